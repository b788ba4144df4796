/*
 * Connects Act_Store_Honor's view fields to the views in its layout and routes taps on tv_right to
 * onViewClicked. Each lookup fails with the field named in its message if the view is missing or
 * has the wrong type. unbind clears those fields and the click listener, and a second call throws.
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

public class Act_Store_Honor_ViewBinding implements Unbinder {
  private Act_Store_Honor target;

  private View tvRightView;

  /**
   * Binds against the activity window's decor view, so the layout must already be set.
   */
  public Act_Store_Honor_ViewBinding(Act_Store_Honor target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act_Store_Honor_ViewBinding(final Act_Store_Honor target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Taps in quick succession are debounced into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvPicnum = Utils.findRequiredViewAsType(source, R.id.tv_picnum, "field 'tvPicnum'", TextView.class);
    target.tvTipmsg = Utils.findRequiredViewAsType(source, R.id.tv_tipmsg, "field 'tvTipmsg'", TextView.class);
  }

  @Override
  public void unbind() {
    Act_Store_Honor target = this.target;
    // target also serves as the bound flag. It is nulled right after this check, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvRight = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.tvPicnum = null;
    target.tvTipmsg = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
