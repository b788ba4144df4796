/*
 * Binds Act_Order_FeedBack's widgets and click handlers, and later releases them. The constructor
 * looks up each view by id under the given root and stores it in the activity's fields; the two
 * clickable views route taps to onViewClicked. unbind nulls those fields and removes the
 * listeners, and may run only once.
 */
package com.quavero.tbsbusinessplus.module.feed.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Act_Order_FeedBack_ViewBinding implements Unbinder {
  private Act_Order_FeedBack target;

  private View tvRightView;

  private View tvFeedbackSendView;

  public Act_Order_FeedBack_ViewBinding(Act_Order_FeedBack target) {
    // With no root given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public Act_Order_FeedBack_ViewBinding(final Act_Order_FeedBack target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has another type, naming the field in the
    // message.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The view is kept so unbind can remove its listener after the field has been nulled.
    tvRightView = view;
    // DebouncingOnClickListener drops repeated taps that arrive too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.etFeedbackInput = Utils.findRequiredViewAsType(source, R.id.et_feedback_input, "field 'etFeedbackInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_send, "field 'tvFeedbackSend' and method 'onViewClicked'");
    target.tvFeedbackSend = Utils.castView(view, R.id.tv_feedback_send, "field 'tvFeedbackSend'", TextView.class);
    tvFeedbackSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    Act_Order_FeedBack target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvRight = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.etFeedbackInput = null;
    target.tvFeedbackSend = null;
    target.emptyLayout = null;

    // Listeners are removed through the kept views, since the activity's fields are already null.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvFeedbackSendView.setOnClickListener(null);
    tvFeedbackSendView = null;
  }
}
