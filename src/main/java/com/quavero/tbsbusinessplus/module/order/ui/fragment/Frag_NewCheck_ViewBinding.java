/*
 * Fills the fragment's three view fields by id from the inflated layout and sets them back to null
 * on unbind.
 */
package com.quavero.tbsbusinessplus.module.order.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Frag_NewCheck_ViewBinding implements Unbinder {
  private Frag_NewCheck target;

  public Frag_NewCheck_ViewBinding(Frag_NewCheck target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or its view has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Frag_NewCheck target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyLayout = null;
    target.swiperefresh = null;
  }
}
