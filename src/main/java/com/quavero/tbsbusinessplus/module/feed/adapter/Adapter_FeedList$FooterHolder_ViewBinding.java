/*
 * Looks up the footer's progress bar and load text in the given item view and stores them in the
 * holder. unbind clears both fields and may run only once.
 */
package com.quavero.tbsbusinessplus.module.feed.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_FeedList$FooterHolder_ViewBinding implements Unbinder {
  private Adapter_FeedList.FooterHolder target;

  public Adapter_FeedList$FooterHolder_ViewBinding(Adapter_FeedList.FooterHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view with that id is missing or has another type, so the layout
    // must contain both views.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_FeedList.FooterHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.tvLoad = null;
  }
}
