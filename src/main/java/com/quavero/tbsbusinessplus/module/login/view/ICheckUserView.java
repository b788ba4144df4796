/*
 * Callback contract: an implementing view gets a BaseObject<String> result through CheckUser.
 */
package com.quavero.tbsbusinessplus.module.login.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface ICheckUserView extends ICommonView {
    void CheckUser(BaseObject<String> data);
}
