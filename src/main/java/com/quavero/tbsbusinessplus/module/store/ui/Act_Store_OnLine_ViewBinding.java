/*
 * Connects the activity's annotated fields to views found by id under a root view, and routes
 * clicks on tv_right to onViewClicked. unbind later clears those fields and the listener again.
 * The required-view lookups fail for a missing id, naming the field in the message.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Act_Store_OnLine_ViewBinding implements Unbinder {
  private Act_Store_OnLine target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvRightView;

  public Act_Store_OnLine_ViewBinding(Act_Store_OnLine target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public Act_Store_OnLine_ViewBinding(final Act_Store_OnLine target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    // One lookup serves both the tvRight field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on confirm does not
    // start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTipmsg = Utils.findRequiredViewAsType(source, R.id.tv_tipmsg, "field 'tvTipmsg'", TextView.class);
  }

  @Override
  public void unbind() {
    Act_Store_OnLine target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvRight = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.tvTipmsg = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
