/*
 * Declares the request entry point for submitting store data given as a parameter map.
 */
package com.quavero.tbsbusinessplus.module.store.presenter;

import java.util.Map;

public interface ISubmitStorePresenter {

    void SubmitStore(Map<String, Object> map);
}
