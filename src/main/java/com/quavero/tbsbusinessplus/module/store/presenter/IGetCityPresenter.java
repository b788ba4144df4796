/*
 * Declares the request entry point for loading city data from a parameter map.
 */
package com.quavero.tbsbusinessplus.module.store.presenter;

import java.util.Map;

public interface IGetCityPresenter {

    void GetCity(Map<String, Object> map);
}
