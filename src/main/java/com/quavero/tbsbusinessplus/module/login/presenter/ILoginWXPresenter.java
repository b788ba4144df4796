/*
 * Declares a single call that takes request parameters in a string-keyed map.
 */
package com.quavero.tbsbusinessplus.module.login.presenter;

import java.util.Map;

public interface ILoginWXPresenter {

    void LoginWX(Map<String, Object> map);//登录 (微信登录接口)
}
