/*
 * Declares one call that takes request parameters as a string-keyed map.
 */
package com.quavero.tbsbusinessplus.module.login.presenter;

import java.util.Map;

public interface ICheckSmsPresenter {

    void CheckSms(Map<String, Object> map);//验证手机验证码
}
