/*
 * Finds the three required views by id in the inflated layout and stores them in the fragment's
 * package-private fields. unbind clears them again, and Frag_All calls it in onDestroyView through
 * the Unbinder it gets from ButterKnife.bind.
 */
package com.quavero.tbsbusinessplus.module.order.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Frag_All_ViewBinding implements Unbinder {
  private Frag_All target;

  public Frag_All_ViewBinding(Frag_All target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Frag_All target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyLayout = null;
    target.swiperefresh = null;
  }
}
