/*
 * View callback that receives a string result wrapped in BaseObject.
 */
package com.quavero.tbsbusinessplus.module.store.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface IGetCityView extends ICommonView {

    void GetCity(BaseObject<String> data);
}
