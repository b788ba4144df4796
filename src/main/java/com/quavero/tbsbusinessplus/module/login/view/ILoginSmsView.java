/*
 * Callback contract extending ICommonView: an implementing view gets a BaseObject carrying a User
 * through LoginSms.
 */
package com.quavero.tbsbusinessplus.module.login.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.wolf.frame.bean.BaseObject;

public interface ILoginSmsView extends ICommonView {
    void LoginSms(BaseObject<User> data);
}
