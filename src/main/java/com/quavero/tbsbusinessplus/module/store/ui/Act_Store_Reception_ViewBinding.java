/*
 * Assigns Act_Store_Reception's annotated fields from views found by id under a root view, and
 * routes clicks on tv_right to onViewClicked through a debouncing listener. unbind() reverses this
 * by nulling those fields and the click listener. A second unbind() call throws
 * IllegalStateException because target is already null.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Act_Store_Reception_ViewBinding implements Unbinder {
  private Act_Store_Reception target;

  private View tvRightView;

  @UiThread
  public Act_Store_Reception_ViewBinding(Act_Store_Reception target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Store_Reception_ViewBinding(final Act_Store_Reception target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing, so the activity's layout must contain
    // all five views.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The view is kept so that unbind can remove the click listener set on it.
    tvRightView = view;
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
  @CallSuper
  public void unbind() {
    Act_Store_Reception target = this.target;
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
