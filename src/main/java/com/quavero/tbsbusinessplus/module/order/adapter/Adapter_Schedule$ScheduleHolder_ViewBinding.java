/*
 * Wires the six row views of an Adapter_Schedule.ScheduleHolder and later releases them. The
 * constructor looks up each view by id in the inflated row and stores it on the holder. unbind
 * clears those fields, so it can only follow construction and may run just once per binding.
 */
package com.quavero.tbsbusinessplus.module.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_Schedule$ScheduleHolder_ViewBinding implements Unbinder {
  private Adapter_Schedule.ScheduleHolder target;

  public Adapter_Schedule$ScheduleHolder_ViewBinding(Adapter_Schedule.ScheduleHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when the id is absent from the row
    // layout, so a layout missing any of these ids breaks on the first bind.
    target.viewDetailUp = Utils.findRequiredView(source, R.id.view_detail_up, "field 'viewDetailUp'");
    // The AsType variant also casts the found view to ImageView, so an id placed on a different
    // widget type fails here instead of later.
    target.ivDetailCheck = Utils.findRequiredViewAsType(source, R.id.iv_detail_check, "field 'ivDetailCheck'", ImageView.class);
    target.viewDetailDown = Utils.findRequiredView(source, R.id.view_detail_down, "field 'viewDetailDown'");
    target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_status, "field 'tvDetailStatus'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.viewDetailDotted = Utils.findRequiredView(source, R.id.view_detail_dotted, "field 'viewDetailDotted'");
  }

  @Override
  public void unbind() {
    Adapter_Schedule.ScheduleHolder target = this.target;
    // A second unbind reaches this check because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so any later call hits the check above.
    this.target = null;

    target.viewDetailUp = null;
    target.ivDetailCheck = null;
    target.viewDetailDown = null;
    target.tvDetailStatus = null;
    target.tvDetailTime = null;
    target.viewDetailDotted = null;
  }
}
