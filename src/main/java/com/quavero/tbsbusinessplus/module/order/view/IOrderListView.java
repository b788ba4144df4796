/*
 * Receives a list of orders as a BaseList of OrderItem entries.
 */
package com.quavero.tbsbusinessplus.module.order.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.order.bean.OrderItem;
import com.wolf.frame.bean.BaseList;

public interface IOrderListView extends ICommonView {
    void OrderList(BaseList<OrderItem> baseList);
}
