/*
 * Connects Act_Main's annotated fields and click handler to real views. The constructor looks up
 * two widgets and four clickable views under the given root, and each click listener forwards to
 * onViewClicked. unbind undoes all of this, and it can be called only once.
 */
package com.quavero.tbsbusinessplus.module.main.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Act_Main_ViewBinding implements Unbinder {
  private Act_Main target;

  private View rbOrderView;
  private View rbNoticeView;
  private View rbUserView;
  private View ivDisclaimerView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  public Act_Main_ViewBinding(Act_Main target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act_Main_ViewBinding(final Act_Main target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing and uses the quoted text in its message.
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    target.llDisclaimer = Utils.findRequiredViewAsType(source, R.id.ll_disclaimer, "field 'llDisclaimer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_order, "method 'onViewClicked'");
    rbOrderView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a rapid
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_notice, "method 'onViewClicked'");
    rbNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_user, "method 'onViewClicked'");
    rbUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_disclaimer, "method 'onViewClicked'");
    ivDisclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Act_Main target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDisclaimer = null;
    target.llDisclaimer = null;

    // Removing the listeners drops their references to target, along with the stored views.
    rbOrderView.setOnClickListener(null);
    rbOrderView = null;
    rbNoticeView.setOnClickListener(null);
    rbNoticeView = null;
    rbUserView.setOnClickListener(null);
    rbUserView = null;
    ivDisclaimerView.setOnClickListener(null);
    ivDisclaimerView = null;
  }
}
