package com.quavero.tbsbusinessplus.module.user.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

/**
 * View callback that receives the WeChat binding result.
 */
public interface IBindWXView extends ICommonView {
    void BindWX(BaseObject<String> baseObject);
}
