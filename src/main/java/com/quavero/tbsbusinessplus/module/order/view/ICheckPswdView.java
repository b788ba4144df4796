/*
 * Receives a password-check result along with the type and list position the check was for.
 */
package com.quavero.tbsbusinessplus.module.order.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface ICheckPswdView extends ICommonView {
    void CheckPswd(BaseObject<String> baseObject, int type, int position);
}
