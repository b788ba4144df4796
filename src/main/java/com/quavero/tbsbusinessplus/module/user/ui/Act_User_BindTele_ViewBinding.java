/*
 * Fills Act_User_BindTele's view fields and sends clicks on the SMS and bind buttons to its
 * onViewClicked, following ButterKnife's binding pattern. The constructor looks up each view by id
 * under the given root and fails if one is missing or of the wrong type. unbind clears the fields
 * and click listeners, and it may run only once because a second call throws.
 */
package com.quavero.tbsbusinessplus.module.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.ClearEditText;

public class Act_User_BindTele_ViewBinding implements Unbinder {
  private Act_User_BindTele target;

  private View btnSmsView;

  private View btnBindView;

  public Act_User_BindTele_ViewBinding(Act_User_BindTele target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public Act_User_BindTele_ViewBinding(final Act_User_BindTele target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onViewClicked'");
    target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", Button.class);
    btnSmsView = view;
    // Debounced, so a repeated tap that arrives before the first is handled does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Act_User_BindTele target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
    target.etAccount = null;
    target.etSms = null;
    target.btnSms = null;
    target.btnBind = null;

    // Removing the listeners drops their references to the activity.
    btnSmsView.setOnClickListener(null);
    btnSmsView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
