/*
 * Contract for submitting feedback built from a map of request fields.
 */
package com.quavero.tbsbusinessplus.module.setting.presenter;

import java.util.Map;

public interface IAddSuggestPresenter {

    void AddSuggest(Map<String, Object> map);
}
