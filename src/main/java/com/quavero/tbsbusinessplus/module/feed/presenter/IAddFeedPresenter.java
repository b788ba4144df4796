/*
 * Contract for submitting one feedback message from its parameters and text.
 */
package com.quavero.tbsbusinessplus.module.feed.presenter;

import java.util.Map;

public interface IAddFeedPresenter {

    void AddFeed(Map<String, Object> params, String content);
}
