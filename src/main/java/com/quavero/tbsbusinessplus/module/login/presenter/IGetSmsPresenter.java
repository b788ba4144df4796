/*
 * Declares one call that receives request parameters in a string-keyed map.
 */
package com.quavero.tbsbusinessplus.module.login.presenter;

import java.util.Map;

public interface IGetSmsPresenter {

    void GetSms(Map<String, Object> map);//发送验证码
}
