/*
 * Wires a notice-list footer holder to its layout. The constructor looks up the progress bar and
 * load text by id and stores them in the holder, and unbind nulls them again so the holder no
 * longer references those views.
 */
package com.quavero.tbsbusinessplus.module.main.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_NoticeList$FooterHolder_ViewBinding implements Unbinder {
  private Adapter_NoticeList.FooterHolder target;

  @UiThread
  public Adapter_NoticeList$FooterHolder_ViewBinding(Adapter_NoticeList.FooterHolder target,
      View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_NoticeList.FooterHolder target = this.target;
    // A second unbind fails instead of passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.tvLoad = null;
  }
}
