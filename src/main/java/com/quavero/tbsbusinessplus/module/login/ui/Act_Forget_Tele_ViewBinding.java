/*
 * Binds Act_Forget_Tele's annotated fields in ButterKnife's generated style. The constructor finds
 * the toolbar title, toolbar, phone field and code field by id in the source view. Both buttons
 * are wired through DebouncingOnClickListener to the same onViewClicked, which chooses the action
 * by view id. unbind nulls every bound field and removes both listeners; a second call throws
 * IllegalStateException.
 */
package com.quavero.tbsbusinessplus.module.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.ClearEditText;

public class Act_Forget_Tele_ViewBinding implements Unbinder {
  private Act_Forget_Tele target;

  private View btnSmsView;

  private View btnNextView;

  public Act_Forget_Tele_ViewBinding(Act_Forget_Tele target) {
    // With no source view given, lookups run against the window's decor view, so they must happen
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public Act_Forget_Tele_ViewBinding(final Act_Forget_Tele target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onViewClicked'");
    target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", Button.class);
    // Each clickable view is kept so unbind can detach its listener even after the activity field
    // is nulled.
    btnSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Act_Forget_Tele target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other cleanup makes a repeated unbind fail the check above, so
    // listeners are not removed twice.
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
    target.etAccount = null;
    target.etSms = null;
    target.btnSms = null;
    target.btnNext = null;

    btnSmsView.setOnClickListener(null);
    btnSmsView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
