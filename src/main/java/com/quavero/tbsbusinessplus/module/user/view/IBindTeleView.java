package com.quavero.tbsbusinessplus.module.user.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

/**
 * View callback that receives the phone binding result.
 */
public interface IBindTeleView extends ICommonView {
    void BindTele(BaseObject<String> baseObject);
}
