/*
 * Declares a single call whose request parameters arrive as a string-keyed map.
 */
package com.quavero.tbsbusinessplus.module.login.presenter;

import java.util.Map;

public interface IForgetPswdPresenter {

    void ForgetPswd(Map<String, Object> map);//忘记密码
}
