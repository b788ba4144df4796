/*
 * Contract for requesting one page of the feedback list from parameters.
 */
package com.quavero.tbsbusinessplus.module.feed.presenter;

import java.util.Map;

public interface IFeedListPresenter {

    void FeedList(Map<String, Object> params);
}
