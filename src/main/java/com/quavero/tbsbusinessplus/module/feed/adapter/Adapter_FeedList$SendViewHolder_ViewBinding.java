/*
 * Looks up the sent-feedback text view in the given item view and stores it in the holder field.
 * unbind clears the field and drops the holder reference.
 */
package com.quavero.tbsbusinessplus.module.feed.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_FeedList$SendViewHolder_ViewBinding implements Unbinder {
  private Adapter_FeedList.SendViewHolder target;

  public Adapter_FeedList$SendViewHolder_ViewBinding(Adapter_FeedList.SendViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception when the id is missing or the view is not a TextView, rather than
    // leaving the field null.
    target.tvFeedbackSend = Utils.findRequiredViewAsType(source, R.id.tv_feedback_send, "field 'tvFeedbackSend'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_FeedList.SendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackSend = null;
  }
}
