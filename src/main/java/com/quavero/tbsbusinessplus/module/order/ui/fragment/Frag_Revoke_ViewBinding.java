/*
 * Fills and clears the three view fields of a Frag_Revoke from an inflated layout. The constructor
 * looks up each view by ID under source and casts it to the field's type, and fails with an
 * exception that names the field when a view is missing. Unbind then nulls the same fields, so the
 * fragment stops holding its views.
 */
package com.quavero.tbsbusinessplus.module.order.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Frag_Revoke_ViewBinding implements Unbinder {
  private Frag_Revoke target;

  public Frag_Revoke_ViewBinding(Frag_Revoke target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Frag_Revoke target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyLayout = null;
    target.swiperefresh = null;
  }
}
