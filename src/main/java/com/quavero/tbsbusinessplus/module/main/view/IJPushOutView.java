/*
 * Extends ICommonView with one callback, JPushOut, which takes a BaseObject holding a String.
 */
package com.quavero.tbsbusinessplus.module.main.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface IJPushOutView extends ICommonView {
    void JPushOut(BaseObject<String> baseObject);
}
