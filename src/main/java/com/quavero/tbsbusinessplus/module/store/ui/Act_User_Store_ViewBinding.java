package com.quavero.tbsbusinessplus.module.store.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

/**
 * Binds the views and click handlers of Act_User_Store. The view7f… fields below exist only so
 * that unbind can detach the listeners later.
 */
public class Act_User_Store_ViewBinding implements Unbinder {
  private Act_User_Store target;

  private View view7f0800fa;

  private View view7f0800fd;

  private View view7f080106;

  private View view7f080105;

  private View view7f0800f9;

  private View view7f08010a;

  private View view7f0800ff;

  private View view7f080100;

  private View view7f0800f7;

  private View view7f0800fc;

  private View view7f0800fb;

  private View view7f08005d;

  /**
   * Binds against the activity's decor view, so the content view must already be set, or the
   * required lookups fail.
   */
  public Act_User_Store_ViewBinding(Act_User_Store target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id or a view of the wrong type throws at once, and
   * the message names the field.
   */
  public Act_User_Store_ViewBinding(final Act_User_Store target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCompanyFullname = Utils.findRequiredViewAsType(source, R.id.tv_company_fullname, "field 'tvCompanyFullname'", TextView.class);
    target.tvCompanySimplename = Utils.findRequiredViewAsType(source, R.id.tv_company_simplename, "field 'tvCompanySimplename'", TextView.class);
    target.tvLogoOnline = Utils.findRequiredViewAsType(source, R.id.tv_logo_online, "field 'tvLogoOnline'", TextView.class);
    target.tvLogoBrand = Utils.findRequiredViewAsType(source, R.id.tv_logo_brand, "field 'tvLogoBrand'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvServiceArea = Utils.findRequiredViewAsType(source, R.id.tv_service_area, "field 'tvServiceArea'", TextView.class);
    target.tvDecorationScope = Utils.findRequiredViewAsType(source, R.id.tv_decoration_scope, "field 'tvDecorationScope'", TextView.class);
    target.tvDecorationStyle = Utils.findRequiredViewAsType(source, R.id.tv_decoration_style, "field 'tvDecorationStyle'", TextView.class);
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
    target.tvCompanyPhoto = Utils.findRequiredViewAsType(source, R.id.tv_company_photo, "field 'tvCompanyPhoto'", TextView.class);
    target.tvCompanyHonor = Utils.findRequiredViewAsType(source, R.id.tv_company_honor, "field 'tvCompanyHonor'", TextView.class);
    target.llExpandInfo = Utils.findRequiredViewAsType(source, R.id.ll_expand_info, "field 'llExpandInfo'", LinearLayout.class);
    // The submit button is both a field and a click source, so it is looked up once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f08005d = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled. A quick double tap on submit therefore runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The button and every row share one onViewClicked, which has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // The rows from here on are click targets only. No field on the target holds them.
    view = Utils.findRequiredView(source, R.id.ll_company_fullname, "method 'onViewClicked'");
    view7f0800fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_simplename, "method 'onViewClicked'");
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logo_online, "method 'onViewClicked'");
    view7f080106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logo_brand, "method 'onViewClicked'");
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_address, "method 'onViewClicked'");
    view7f0800f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_area, "method 'onViewClicked'");
    view7f08010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration_scope, "method 'onViewClicked'");
    view7f0800ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration_style, "method 'onViewClicked'");
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_license, "method 'onViewClicked'");
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_photo, "method 'onViewClicked'");
    view7f0800fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_honor, "method 'onViewClicked'");
    view7f0800fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can run only once, and a second call throws. The fields are cleared so the activity no longer
   * holds its views.
   */
  @Override
  public void unbind() {
    Act_User_Store target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail the null check above
    // rather than touch views that were already released.
    this.target = null;

    target.tvToolbar = null;
    target.toolbar = null;
    target.tvCompanyFullname = null;
    target.tvCompanySimplename = null;
    target.tvLogoOnline = null;
    target.tvLogoBrand = null;
    target.tvCompanyAddress = null;
    target.tvServiceArea = null;
    target.tvDecorationScope = null;
    target.tvDecorationStyle = null;
    target.tvBusinessLicense = null;
    target.tvCompanyPhoto = null;
    target.tvCompanyHonor = null;
    target.llExpandInfo = null;
    target.btnSubmit = null;
    target.emptyLayout = null;

    // Each listener refers to the target, so it is removed before the view reference is dropped.
    view7f08005d.setOnClickListener(null);
    view7f08005d = null;
    view7f0800fa.setOnClickListener(null);
    view7f0800fa = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f0800fc.setOnClickListener(null);
    view7f0800fc = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
  }
}
