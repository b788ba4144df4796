/*
 * Binds a list row holder's name and description TextViews from its item view by ID, and clears
 * them on unbind. A missing or mistyped view throws during binding.
 */
package com.quavero.tbsbusinessplus.module.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_Info$UserHolder_ViewBinding implements Unbinder {
  private Adapter_Info.UserHolder target;

  public Adapter_Info$UserHolder_ViewBinding(Adapter_Info.UserHolder target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_Info.UserHolder target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvItemDesc = null;
  }
}
