/*
 * Connects Act_Store_License's view fields and click handler to the inflated layout in
 * ButterKnife's style. The constructor finds each required view by id, stores it in the activity's
 * field, and sends clicks on tv_right and ll_license_time to onViewClicked through debouncing
 * listeners. unbind reverses all of this.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.ClearEditText;

public class Act_Store_License_ViewBinding implements Unbinder {
  private Act_Store_License target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View tvRightView;

  private View llLicenseTimeView;

  /**
   * Looks up views under the window's decor view, which is available once setContentView has run.
   */
  public Act_Store_License_ViewBinding(Act_Store_License target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type fails with the given description, which names the
   * field or method involved.
   */
  public Act_Store_License_ViewBinding(final Act_Store_License target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the confirm
    // text counts as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvLicenseTime = Utils.findRequiredViewAsType(source, R.id.tv_license_time, "field 'tvLicenseTime'", TextView.class);
    target.etLicenseRegnum = Utils.findRequiredViewAsType(source, R.id.et_license_regnum, "field 'etLicenseRegnum'", ClearEditText.class);
    target.etLicenseNumname = Utils.findRequiredViewAsType(source, R.id.et_license_numname, "field 'etLicenseNumname'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_license_time, "method 'onViewClicked'");
    llLicenseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws because target is already null. The first call nulls every bound field
   * and removes both click listeners.
   */
  @Override
  public void unbind() {
    Act_Store_License target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvRight = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.tvLicenseTime = null;
    target.etLicenseRegnum = null;
    target.etLicenseNumname = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llLicenseTimeView.setOnClickListener(null);
    llLicenseTimeView = null;
  }
}
