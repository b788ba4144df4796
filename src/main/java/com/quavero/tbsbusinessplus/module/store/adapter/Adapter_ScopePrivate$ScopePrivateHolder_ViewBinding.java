/*
 * Fills the tvItemName field of an Adapter_ScopePrivate row holder from its row view, and clears
 * it again on unbind. The holder's ButterKnife.bind call reaches this class by name.
 */
package com.quavero.tbsbusinessplus.module.store.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_ScopePrivate$ScopePrivateHolder_ViewBinding implements Unbinder {
  private Adapter_ScopePrivate.ScopePrivateHolder target;

  public Adapter_ScopePrivate$ScopePrivateHolder_ViewBinding(
      Adapter_ScopePrivate.ScopePrivateHolder target, View source) {
    this.target = target;

    // Lookup fails at once if the row layout has no tv_item_name view or it is not a TextView.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_ScopePrivate.ScopePrivateHolder target = this.target;
    // Because target is cleared before the field, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
  }
}
