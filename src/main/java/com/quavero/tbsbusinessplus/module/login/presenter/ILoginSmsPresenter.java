/*
 * Declares one call whose request parameters come as a string-keyed map.
 */
package com.quavero.tbsbusinessplus.module.login.presenter;

import java.util.Map;

public interface ILoginSmsPresenter {

    void LoginSms(Map<String, Object> map);//登录 (验证码登录接口)
}
