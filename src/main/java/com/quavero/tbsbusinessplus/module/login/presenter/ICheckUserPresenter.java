/*
 * Declares one call that takes its request parameters in a string-keyed map.
 */
package com.quavero.tbsbusinessplus.module.login.presenter;

import java.util.Map;

public interface ICheckUserPresenter {

    void CheckUser(Map<String, Object> map);//验证该手机号是否注册
}
