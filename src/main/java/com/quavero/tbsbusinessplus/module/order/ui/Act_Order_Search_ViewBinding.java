/*
 * Connects Act_Order_Search to its layout: it looks up the four annotated views by id and stores
 * them in the activity's fields, and wires the back and search buttons to onViewClicked. unbind
 * undoes all of this.
 */
package com.quavero.tbsbusinessplus.module.order.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.ClearEditText;
import com.wolf.frame.widget.EmptyLayout;

public class Act_Order_Search_ViewBinding implements Unbinder {
  private Act_Order_Search target;

  private View ivBackView;
  private View tvRightView;

  public Act_Order_Search_ViewBinding(Act_Order_Search target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public Act_Order_Search_ViewBinding(final Act_Order_Search target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at once, and the quoted name is used in
    // that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs one
    // search or one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Act_Order_Search target = this.target;
    // A second unbind throws; the first one nulls the activity fields and removes both click
    // listeners so the views no longer call back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.emptyLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
