/*
 * Binds Act_Forget_Pswd's annotated fields in ButterKnife's generated style. The constructor finds
 * each view by id in the source view, which is the window's decor view by default, and assigns it
 * to the activity. It routes btn_true clicks through a DebouncingOnClickListener to onViewClicked.
 * unbind undoes this once; a second call throws.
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

public class Act_Forget_Pswd_ViewBinding implements Unbinder {
  private Act_Forget_Pswd target;

  private View btnTrueView;

  public Act_Forget_Pswd_ViewBinding(Act_Forget_Pswd target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act_Forget_Pswd_ViewBinding(final Act_Forget_Pswd target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPswd = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'etPswd'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_true, "field 'btnTrue' and method 'onViewClicked'");
    target.btnTrue = Utils.castView(view, R.id.btn_true, "field 'btnTrue'", Button.class);
    // The button is kept here so unbind can remove its click listener after the activity's field
    // has been cleared.
    btnTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Act_Forget_Pswd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
    target.etPswd = null;
    target.btnTrue = null;

    btnTrueView.setOnClickListener(null);
    btnTrueView = null;
  }
}
