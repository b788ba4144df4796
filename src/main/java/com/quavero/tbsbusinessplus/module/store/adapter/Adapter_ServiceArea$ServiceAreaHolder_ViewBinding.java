/*
 * Looks up tvItemName for an Adapter_ServiceArea row holder in its row view, then releases it on
 * unbind. The holder reaches this class through ButterKnife.bind.
 */
package com.quavero.tbsbusinessplus.module.store.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_ServiceArea$ServiceAreaHolder_ViewBinding implements Unbinder {
  private Adapter_ServiceArea.ServiceAreaHolder target;

  public Adapter_ServiceArea$ServiceAreaHolder_ViewBinding(Adapter_ServiceArea.ServiceAreaHolder target,
      View source) {
    this.target = target;

    // Throws right away if the row lacks a TextView with id tv_item_name.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_ServiceArea.ServiceAreaHolder target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
  }
}
