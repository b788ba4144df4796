/*
 * Receives an order's details, wrapped as an OrderDetail in a BaseObject, once they are loaded.
 */
package com.quavero.tbsbusinessplus.module.order.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.order.bean.OrderDetail;
import com.wolf.frame.bean.BaseObject;

public interface IOrderDetailView extends ICommonView {
    void OrderDetail(BaseObject<OrderDetail> baseObject);
}
