/*
 * Declares the request entry point for loading store data from a parameter map.
 */
package com.quavero.tbsbusinessplus.module.store.presenter;

import java.util.Map;

public interface IMyStorePresenter {

    void MyStore(Map<String, Object> map);
}
