/*
 * Fills Frag_User's view fields from the inflated root by id, throwing if a view is absent or of
 * the wrong type, and routes taps on ll_user to onViewClicked through a debouncing listener.
 * unbind undoes this once: it nulls the fields, detaches the listener and marks the binder
 * cleared.
 */
package com.quavero.tbsbusinessplus.module.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Frag_User_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a second unbind is detected.
   */
  private Frag_User target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is nulled.
   */
  private View llUserView;

  public Frag_User_ViewBinding(final Frag_User target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // Fetched untyped first because the same view serves both the llUser field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    Frag_User target = this.target;
    // A second unbind fails loudly instead of nulling fields that may belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
    target.ivUserhead = null;
    target.tvUsername = null;
    target.ivVip = null;
    target.llUser = null;
    target.recyclerview = null;
    target.emptyLayout = null;

    llUserView.setOnClickListener(null);
    llUserView = null;
  }
}
