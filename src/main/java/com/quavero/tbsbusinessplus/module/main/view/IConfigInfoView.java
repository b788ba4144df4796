/*
 * Extends ICommonView with a single callback, ConfigInfo, which receives a BaseObject that wraps a
 * ConfigInfo bean as its result.
 */
package com.quavero.tbsbusinessplus.module.main.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.main.bean.ConfigInfo;
import com.wolf.frame.bean.BaseObject;

public interface IConfigInfoView extends ICommonView {
    void ConfigInfo(BaseObject<ConfigInfo> baseObject);
}
