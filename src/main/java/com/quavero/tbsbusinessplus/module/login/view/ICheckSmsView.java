/*
 * Callback contract: an implementing view gets a BaseObject<String> result through CheckSms.
 */
package com.quavero.tbsbusinessplus.module.login.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface ICheckSmsView extends ICommonView {
    void CheckSms(BaseObject<String> data);
}
