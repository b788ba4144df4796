/*
 * Callback contract extending ICommonView: an implementing view gets a BaseObject carrying a User
 * through LoginWX.
 */
package com.quavero.tbsbusinessplus.module.login.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.wolf.frame.bean.BaseObject;

public interface ILoginWXView extends ICommonView {
    void LoginWX (BaseObject<User> data);
}
