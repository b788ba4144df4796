/*
 * Declares a single call taking request parameters as a string-keyed map.
 */
package com.quavero.tbsbusinessplus.module.login.presenter;

import java.util.Map;

public interface ILoginPswdPresenter {

    void LoginPswd(Map<String, Object> map);//登录 (密码登录接口)
}
