/*
 * Binds and clears the title text and toolbar of an Act_User_Killme. The one-argument constructor
 * searches the activity's whole window from its decor view, so it must run after the content view
 * is set. Unbind nulls both fields and throws if called twice.
 */
package com.quavero.tbsbusinessplus.module.setting.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Act_User_Killme_ViewBinding implements Unbinder {
  private Act_User_Killme target;

  public Act_User_Killme_ViewBinding(Act_User_Killme target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act_User_Killme_ViewBinding(Act_User_Killme target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    Act_User_Killme target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
  }
}
