/*
 * Binds the five view fields of Act_Order_Note by finding their ids in a view tree and casting
 * each view to the field's type, and sets them back to null on unbind.
 * Utils.findRequiredViewAsType throws if a view is missing, with the field name in the message.
 */
package com.quavero.tbsbusinessplus.module.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Act_Order_Note_ViewBinding implements Unbinder {
  private Act_Order_Note target;

  public Act_Order_Note_ViewBinding(Act_Order_Note target) {
    // Without a given view the window's decor view is searched, so the layout must already be set,
    // as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public Act_Order_Note_ViewBinding(Act_Order_Note target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Act_Order_Note target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.emptyLayout = null;
    target.swiperefresh = null;
  }
}
