/*
 * Binds and clears the title text, toolbar and settings list of an Act_User_Setting. The
 * one-argument constructor looks up views from the activity's decor view, so the whole window is
 * searched. Each lookup casts to the field's type and throws an exception naming the field when
 * the view is missing.
 */
package com.quavero.tbsbusinessplus.module.setting.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Act_User_Setting_ViewBinding implements Unbinder {
  private Act_User_Setting target;

  public Act_User_Setting_ViewBinding(Act_User_Setting target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act_User_Setting_ViewBinding(Act_User_Setting target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Act_User_Setting target = this.target;
    // A repeated unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
    target.recyclerview = null;
  }
}
