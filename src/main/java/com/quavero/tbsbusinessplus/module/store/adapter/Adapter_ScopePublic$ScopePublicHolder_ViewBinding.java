/*
 * Sets the tvItemName field of an Adapter_ScopePublic row holder from its row view and nulls it on
 * unbind. ButterKnife.bind in the holder finds this class by name.
 */
package com.quavero.tbsbusinessplus.module.store.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_ScopePublic$ScopePublicHolder_ViewBinding implements Unbinder {
  private Adapter_ScopePublic.ScopePublicHolder target;

  public Adapter_ScopePublic$ScopePublicHolder_ViewBinding(Adapter_ScopePublic.ScopePublicHolder target,
      View source) {
    this.target = target;

    // Fails immediately if tv_item_name is missing from the row or is not a TextView.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_ScopePublic.ScopePublicHolder target = this.target;
    // target is nulled before the field is cleared, so a repeated unbind throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
  }
}
