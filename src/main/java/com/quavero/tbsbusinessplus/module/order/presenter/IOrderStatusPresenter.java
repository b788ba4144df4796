/*
 * Contract for an order status request tied to a list position.
 */
package com.quavero.tbsbusinessplus.module.order.presenter;

import java.util.Map;

public interface IOrderStatusPresenter {
    void OrderStatus(Map<String, Object> map, int position);
}
