/*
 * Receives the string result of a request to close the disclaimer.
 */
package com.quavero.tbsbusinessplus.module.order.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface ICloseDisclaimerView extends ICommonView {
    void CloseDisclaimer(BaseObject<String> baseObject);
}
