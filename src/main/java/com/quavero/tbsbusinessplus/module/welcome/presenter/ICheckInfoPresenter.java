/*
 * Declares the call that sends a check request with a map of parameters.
 */
package com.quavero.tbsbusinessplus.module.welcome.presenter;

import java.util.Map;

public interface ICheckInfoPresenter {
    void CheckInfo(Map<String, Object> map);
}
