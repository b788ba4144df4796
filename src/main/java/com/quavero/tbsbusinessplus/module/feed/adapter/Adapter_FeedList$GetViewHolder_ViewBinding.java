/*
 * Looks up the received-feedback text view in the given item view and stores it in the holder.
 * unbind clears both that field and the stored holder.
 */
package com.quavero.tbsbusinessplus.module.feed.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_FeedList$GetViewHolder_ViewBinding implements Unbinder {
  private Adapter_FeedList.GetViewHolder target;

  public Adapter_FeedList$GetViewHolder_ViewBinding(Adapter_FeedList.GetViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView, so the field is never left
    // null by this lookup.
    target.tvFeedbackGet = Utils.findRequiredViewAsType(source, R.id.tv_feedback_get, "field 'tvFeedbackGet'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_FeedList.GetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackGet = null;
  }
}
