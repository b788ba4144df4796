/*
 * Binds Frag_Order's toolbar, tab layout and pager by id and sends clicks on ll_order_toolbar to
 * onViewClicked through a DebouncingOnClickListener. unbind() nulls the fields, removes the click
 * listener and throws if it is called a second time.
 */
package com.quavero.tbsbusinessplus.module.main.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quavero.tbsbusinessplus.R;

public class Frag_Order_ViewBinding implements Unbinder {
  private Frag_Order target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View llOrderToolbarView;

  public Frag_Order_ViewBinding(final Frag_Order target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    // The quoted method name goes into the error thrown when ll_order_toolbar is missing from the
    // layout.
    llOrderToolbarView = Utils.findRequiredView(source, R.id.ll_order_toolbar, "method 'onViewClicked'");
    llOrderToolbarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    Frag_Order target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tablayout = null;
    target.viewpager = null;

    // Removing the listener drops its reference to target, so a later click cannot reach a
    // fragment whose views are gone.
    llOrderToolbarView.setOnClickListener(null);
    llOrderToolbarView = null;
  }
}
