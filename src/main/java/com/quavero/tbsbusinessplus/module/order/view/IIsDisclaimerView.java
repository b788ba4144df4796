/*
 * Receives the result of a disclaimer query, carried as a Disclaimer inside a BaseObject.
 */
package com.quavero.tbsbusinessplus.module.order.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.order.bean.Disclaimer;
import com.wolf.frame.bean.BaseObject;

public interface IIsDisclaimerView extends ICommonView {
    void IsDisclaimer(BaseObject<Disclaimer> baseObject);
}
