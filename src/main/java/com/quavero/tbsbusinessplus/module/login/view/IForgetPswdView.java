/*
 * Callback contract: an implementing view gets a BaseObject<String> result through ForgetPswd.
 */
package com.quavero.tbsbusinessplus.module.login.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface IForgetPswdView extends ICommonView {
    void ForgetPswd(BaseObject<String> data);
}
