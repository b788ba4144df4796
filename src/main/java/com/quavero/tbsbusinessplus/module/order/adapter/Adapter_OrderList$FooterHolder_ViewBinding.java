/*
 * Fills the progress bar and the status text of an Adapter_OrderList.FooterHolder from the footer
 * view by id, and nulls both in unbind. The footer layout must contain both ids, or construction
 * fails.
 */
package com.quavero.tbsbusinessplus.module.order.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_OrderList$FooterHolder_ViewBinding implements Unbinder {
  private Adapter_OrderList.FooterHolder target;

  public Adapter_OrderList$FooterHolder_ViewBinding(Adapter_OrderList.FooterHolder target,
      View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_OrderList.FooterHolder target = this.target;
    // A binding can be cleared only once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.tvLoad = null;
  }
}
