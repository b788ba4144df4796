/*
 * Contract for loading a list of order items from a parameter map.
 */
package com.quavero.tbsbusinessplus.module.order.presenter;

import java.util.Map;

public interface IOrderListPresenter {
    void OrderList(Map<String, Object> map);
}
