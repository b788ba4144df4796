/*
 * View callback that receives a MyStore record wrapped in BaseObject, alongside the ICommonView
 * methods.
 */
package com.quavero.tbsbusinessplus.module.store.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.wolf.frame.bean.BaseObject;

public interface IMyStoreView extends ICommonView {

    void MyStore(BaseObject<MyStore> data);
}
