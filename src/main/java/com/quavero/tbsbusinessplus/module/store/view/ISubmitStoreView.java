/*
 * View callback that receives the string result of a store submission, wrapped in BaseObject.
 */
package com.quavero.tbsbusinessplus.module.store.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface ISubmitStoreView extends ICommonView {

    void SubmitStore(BaseObject<String> data);
}
