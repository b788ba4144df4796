/*
 * Connects Act_Store_FullName's four bound fields and its confirm click handler to views found
 * under a root view, and clears them again in unbind.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.ClearEditText;

public class Act_Store_FullName_ViewBinding implements Unbinder {
  private Act_Store_FullName target;

  private View tvRightView;

  @UiThread
  public Act_Store_FullName_ViewBinding(Act_Store_FullName target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Store_FullName_ViewBinding(final Act_Store_FullName target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, naming the field.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The confirm view is kept so unbind can remove its click listener.
    tvRightView = view;
    // Debounced so a quick double tap does not return the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFullname = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'etFullname'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Store_FullName target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvRight = null;
    target.toolbar = null;
    target.etFullname = null;

    // Removing the listener means the view no longer holds a reference back to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
