/*
 * Contract for loading one order's detail from a parameter map.
 */
package com.quavero.tbsbusinessplus.module.order.presenter;

import java.util.Map;

public interface IOrderDetailPresenter {
    void OrderDetail(Map<String, Object> map);
}
