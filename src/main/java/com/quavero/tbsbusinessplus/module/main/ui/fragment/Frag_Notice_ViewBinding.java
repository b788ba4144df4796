/*
 * Binds Frag_Notice's five view fields and clears them again. ButterKnife.bind(this, view) in
 * Frag_Notice.initView builds this with the inflated view, and each field is looked up by id.
 * unbind() sets every field back to null and then refuses a second call.
 */
package com.quavero.tbsbusinessplus.module.main.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Frag_Notice_ViewBinding implements Unbinder {
  private Frag_Notice target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing or its view has another type, and the
   * quoted field name goes into that error message.
   */
  public Frag_Notice_ViewBinding(Frag_Notice target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Frag_Notice target = this.target;
    // target is cleared on the first unbind, so a second call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.emptyLayout = null;
    target.swiperefresh = null;
  }
}
