/*
 * Lets a view receive the check reply, on top of ICommonView's callbacks.
 */
package com.quavero.tbsbusinessplus.module.welcome.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface ICheckInfoView extends ICommonView {

    void CheckInfo(BaseObject<String> baseObject);
}
