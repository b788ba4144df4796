/*
 * Fills the recyclerview, emptyLayout and swiperefresh fields of a Frag_NoSign from its inflated
 * layout, and nulls them again on unbind. ButterKnife.bind in the fragment's initView creates it,
 * and the fragment's onDestroyView calls unbind.
 */
package com.quavero.tbsbusinessplus.module.order.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Frag_NoSign_ViewBinding implements Unbinder {
  private Frag_NoSign target;

  public Frag_NoSign_ViewBinding(Frag_NoSign target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or holds a view of another type, so
    // the layout must contain all three.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Frag_NoSign target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyLayout = null;
    target.swiperefresh = null;
  }
}
