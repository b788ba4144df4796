/*
 * Connects the order-detail activity's views to its fields and sends taps on four text views to
 * the activity's onViewClicked, then undoes all of this in unbind. The constructor looks up every
 * view by id under one root view and writes it into a field on the target. The binding also keeps
 * its own references to the four clickable views, because unbind nulls the target's fields first
 * and still needs those views to detach their listeners. unbind works once per binding; a second
 * call throws.
 */
package com.quavero.tbsbusinessplus.module.order.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

/**
 * The target field is set only between construction and unbind, so a null target means the
 * bindings were already cleared.
 */
public class Act_Order_Detail_ViewBinding implements Unbinder {

  private Act_Order_Detail target;

  /**
   * Kept apart from target.tvRight so unbind can still reach this view to clear its listener after
   * the target's field has been nulled; the next three fields serve the same purpose.
   */
  private View tvRightView;

  private View tvOrderContactView;

  private View tvOrderErrorView;

  private View tvOrderOperView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * layout. The content view must already be set, or the required lookups fail.
   */
  public Act_Order_Detail_ViewBinding(Act_Order_Detail target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act_Order_Detail_ViewBinding(final Act_Order_Detail target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the given class. The quoted text names the
    // field in the error raised when the id is absent or the type does not match.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    // A clickable view is looked up once, cast for the field, and retained for unbind. The same
    // local variable is reused for the three later clickable views.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // All four listeners call the same onViewClicked, so that method has to tell the views apart
    // by the clicked view. The debouncing listener ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvHouseRegion = Utils.findRequiredViewAsType(source, R.id.tv_house_region, "field 'tvHouseRegion'", TextView.class);
    target.tvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvHouseArea'", TextView.class);
    target.tvHouseShape = Utils.findRequiredViewAsType(source, R.id.tv_house_shape, "field 'tvHouseShape'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvHouseResidential = Utils.findRequiredViewAsType(source, R.id.tv_house_residential, "field 'tvHouseResidential'", TextView.class);
    target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'tvHouseAddress'", TextView.class);
    target.tvDecorationStyle = Utils.findRequiredViewAsType(source, R.id.tv_decoration_style, "field 'tvDecorationStyle'", TextView.class);
    target.tvDecorationKey = Utils.findRequiredViewAsType(source, R.id.tv_decoration_key, "field 'tvDecorationKey'", TextView.class);
    target.tvDecorationReform = Utils.findRequiredViewAsType(source, R.id.tv_decoration_reform, "field 'tvDecorationReform'", TextView.class);
    target.tvDecorationBudget = Utils.findRequiredViewAsType(source, R.id.tv_decoration_budget, "field 'tvDecorationBudget'", TextView.class);
    target.tvDecorationType = Utils.findRequiredViewAsType(source, R.id.tv_decoration_type, "field 'tvDecorationType'", TextView.class);
    target.tvDecorationMeasuretime = Utils.findRequiredViewAsType(source, R.id.tv_decoration_measuretime, "field 'tvDecorationMeasuretime'", TextView.class);
    target.tvDecorationDecorationtime = Utils.findRequiredViewAsType(source, R.id.tv_decoration_decorationtime, "field 'tvDecorationDecorationtime'", TextView.class);
    target.tvDecorationDemand = Utils.findRequiredViewAsType(source, R.id.tv_decoration_demand, "field 'tvDecorationDemand'", TextView.class);
    target.recyclerCompany = Utils.findRequiredViewAsType(source, R.id.recycler_company, "field 'recyclerCompany'", RecyclerView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.recyclerSchedule = Utils.findRequiredViewAsType(source, R.id.recycler_schedule, "field 'recyclerSchedule'", RecyclerView.class);
    // Same pattern as tvRight: find, cast into the field, keep the view, attach a debounced click
    // forwarding.
    view = Utils.findRequiredView(source, R.id.tv_order_contact, "field 'tvOrderContact' and method 'onViewClicked'");
    target.tvOrderContact = Utils.castView(view, R.id.tv_order_contact, "field 'tvOrderContact'", TextView.class);
    tvOrderContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_error, "field 'tvOrderError' and method 'onViewClicked'");
    target.tvOrderError = Utils.castView(view, R.id.tv_order_error, "field 'tvOrderError'", TextView.class);
    tvOrderErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_oper, "field 'tvOrderOper' and method 'onViewClicked'");
    target.tvOrderOper = Utils.castView(view, R.id.tv_order_oper, "field 'tvOrderOper'", TextView.class);
    tvOrderOperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two plain layouts and the empty-state widget have no listeners, so unbind only nulls
    // their fields.
    target.llOrderSelect = Utils.findRequiredViewAsType(source, R.id.ll_order_select, "field 'llOrderSelect'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    Act_Order_Detail target = this.target;
    // A null target means unbind already ran. Failing here stops a second pass from dereferencing
    // the view fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to views that belong to the layout
    // being torn down.
    target.tvToolbar = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvStatus = null;
    target.tvOwnerName = null;
    target.tvHouseRegion = null;
    target.tvHouseArea = null;
    target.tvHouseShape = null;
    target.tvHouseType = null;
    target.tvHouseResidential = null;
    target.tvHouseAddress = null;
    target.tvDecorationStyle = null;
    target.tvDecorationKey = null;
    target.tvDecorationReform = null;
    target.tvDecorationBudget = null;
    target.tvDecorationType = null;
    target.tvDecorationMeasuretime = null;
    target.tvDecorationDecorationtime = null;
    target.tvDecorationDemand = null;
    target.recyclerCompany = null;
    target.llCompany = null;
    target.recyclerSchedule = null;
    target.tvOrderContact = null;
    target.tvOrderError = null;
    target.tvOrderOper = null;
    target.llOrderSelect = null;
    target.emptyLayout = null;

    // Listeners are removed through the binding's own stored views, because the target fields are
    // already null. Each listener captures the target, so clearing it also removes the view's
    // reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvOrderContactView.setOnClickListener(null);
    tvOrderContactView = null;
    tvOrderErrorView.setOnClickListener(null);
    tvOrderErrorView = null;
    tvOrderOperView.setOnClickListener(null);
    tvOrderOperView = null;
  }
}
