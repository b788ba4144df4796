/*
 * Extends ICommonView with UpdateInfo, a callback that takes a BaseObject wrapping an UpdateInfo
 * bean.
 */
package com.quavero.tbsbusinessplus.module.main.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.main.bean.UpdateInfo;
import com.wolf.frame.bean.BaseObject;

public interface IUpdateInfoView extends ICommonView {
    void UpdateInfo(BaseObject<UpdateInfo> baseObject);
}
