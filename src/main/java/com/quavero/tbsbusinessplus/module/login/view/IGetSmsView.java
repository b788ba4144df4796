/*
 * Callback contract: an implementing view gets a BaseObject<String> result through GetSms.
 */
package com.quavero.tbsbusinessplus.module.login.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface IGetSmsView extends ICommonView {
    void GetSms(BaseObject<String> data);
}
