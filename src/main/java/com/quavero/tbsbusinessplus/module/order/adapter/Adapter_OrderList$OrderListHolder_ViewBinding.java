/*
 * Fills the eleven view fields of an Adapter_OrderList.OrderListHolder by id from one order row,
 * and nulls them all in unbind. Each lookup is required and checks the type, so the row layout
 * must contain every id with the matching widget type.
 */
package com.quavero.tbsbusinessplus.module.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_OrderList$OrderListHolder_ViewBinding implements Unbinder {
  private Adapter_OrderList.OrderListHolder target;

  public Adapter_OrderList$OrderListHolder_ViewBinding(Adapter_OrderList.OrderListHolder target,
      View source) {
    this.target = target;

    // Every field is bound here, before the holder is first bound to an order, because
    // onBindViewHolder writes to all of them.
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // The only ImageView; onBindViewHolder toggles its visibility instead of setting text.
    target.ivOrderCoupons = Utils.findRequiredViewAsType(source, R.id.iv_order_coupons, "field 'ivOrderCoupons'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderRegion = Utils.findRequiredViewAsType(source, R.id.tv_order_region, "field 'tvOrderRegion'", TextView.class);
    target.tvOrderArea = Utils.findRequiredViewAsType(source, R.id.tv_order_area, "field 'tvOrderArea'", TextView.class);
    target.tvOrderShape = Utils.findRequiredViewAsType(source, R.id.tv_order_shape, "field 'tvOrderShape'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderResidential = Utils.findRequiredViewAsType(source, R.id.tv_order_residential, "field 'tvOrderResidential'", TextView.class);
    target.tvOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_order_contact, "field 'tvOrderContact'", TextView.class);
    target.tvOrderError = Utils.findRequiredViewAsType(source, R.id.tv_order_error, "field 'tvOrderError'", TextView.class);
    target.tvOrderOper = Utils.findRequiredViewAsType(source, R.id.tv_order_oper, "field 'tvOrderOper'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_OrderList.OrderListHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so the holder must not be bound to data again.
    target.tvOrderTime = null;
    target.ivOrderCoupons = null;
    target.tvOrderState = null;
    target.tvOrderRegion = null;
    target.tvOrderArea = null;
    target.tvOrderShape = null;
    target.tvOrderType = null;
    target.tvOrderResidential = null;
    target.tvOrderContact = null;
    target.tvOrderError = null;
    target.tvOrderOper = null;
  }
}
