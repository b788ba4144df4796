/*
 * Assigns tvItemName of an Adapter_Style row holder from its row view and clears it on unbind. The
 * holder finds this class through ButterKnife.bind.
 */
package com.quavero.tbsbusinessplus.module.store.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_Style$StyleHolder_ViewBinding implements Unbinder {
  private Adapter_Style.StyleHolder target;

  public Adapter_Style$StyleHolder_ViewBinding(Adapter_Style.StyleHolder target, View source) {
    this.target = target;

    // Fails at once if tv_item_name is absent or not a TextView.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_Style.StyleHolder target = this.target;
    // target is reset before the field, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
  }
}
