/*
 * Binds the welcome image view into Act_Welcome by id and releases it on unbind. The one-argument
 * constructor searches from the activity's decor view.
 */
package com.quavero.tbsbusinessplus.module.welcome.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Act_Welcome_ViewBinding implements Unbinder {
  private Act_Welcome target;

  public Act_Welcome_ViewBinding(Act_Welcome target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act_Welcome_ViewBinding(Act_Welcome target, View source) {
    this.target = target;

    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    Act_Welcome target = this.target;
    // Because the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcome = null;
  }
}
