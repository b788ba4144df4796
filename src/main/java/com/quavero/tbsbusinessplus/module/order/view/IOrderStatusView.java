/*
 * Receives an order-status result together with the list position it belongs to.
 */
package com.quavero.tbsbusinessplus.module.order.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface IOrderStatusView extends ICommonView {
    void OrderStatus(BaseObject<String> baseObject, int position);
}
