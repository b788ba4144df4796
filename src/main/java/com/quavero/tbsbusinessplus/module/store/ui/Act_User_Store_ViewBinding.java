/*
 * Looks up the store screen's views by resource ID under a root view and stores them in the
 * activity's fields. It also attaches click listeners to the submit button and eleven info rows,
 * and each of them calls the activity's onViewClicked with the clicked view. The constructor does
 * every lookup in one pass, so the activity's fields are usable only after it returns. unbind
 * undoes both halves, nulling the fields and removing the listeners, and can succeed only once per
 * binding instance.
 */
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
 * Binds the views and click handlers of Act_User_Store. The *View fields below exist only so
 * that unbind can detach the listeners later.
 */
public class Act_User_Store_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null first, and that null is also the marker that makes
   * a second unbind throw.
   */
  private Act_User_Store target;

  private View llCompanyFullnameView;

  private View llCompanySimplenameView;

  private View llLogoOnlineView;

  private View llLogoBrandView;

  private View llCompanyAddressView;

  private View llServiceAreaView;

  private View llDecorationScopeView;

  private View llDecorationStyleView;

  private View llBusinessLicenseView;

  private View llCompanyPhotoView;

  private View llCompanyHonorView;

  /**
   * Holds the same view as target.btnSubmit. It is kept separately because unbind nulls the
   * activity field before detaching listeners and still needs this reference to detach the submit
   * listener.
   */
  private View btnSubmitView;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set. Otherwise the first required lookup fails with an exception.
   */
  public Act_User_Store_ViewBinding(Act_User_Store target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act_User_Store_ViewBinding(final Act_User_Store target, View source) {
    this.target = target;

    View view;
    // Each required lookup finds the view by ID and casts it to the given class. If the ID is
    // absent or the type differs it throws, and the quoted description names the field in the
    // error message.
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
    // btn_submit is both a field and a click target. It is found once as a plain View and cast for
    // the field, and that same View gets the listener and is kept in btnSubmitView.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a click that follows another too quickly, so a rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes only the clicked view, so onViewClicked has to tell the twelve
        // click sources apart by the view's ID.
        target.onViewClicked(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // From here on the rows are click targets only. They set no field on the activity, and each
    // View is kept solely in its own field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_company_fullname, "method 'onViewClicked'");
    llCompanyFullnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_simplename, "method 'onViewClicked'");
    llCompanySimplenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logo_online, "method 'onViewClicked'");
    llLogoOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logo_brand, "method 'onViewClicked'");
    llLogoBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_address, "method 'onViewClicked'");
    llCompanyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_area, "method 'onViewClicked'");
    llServiceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration_scope, "method 'onViewClicked'");
    llDecorationScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration_style, "method 'onViewClicked'");
    llDecorationStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_license, "method 'onViewClicked'");
    llBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_photo, "method 'onViewClicked'");
    llCompanyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_honor, "method 'onViewClicked'");
    llCompanyHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Act_User_Store target = this.target;
    // Calling unbind twice throws IllegalStateException. The target is cleared before any field is
    // touched, so even a failure further down leaves this binding marked as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are dropped so it stops holding these views. Code that reads
    // these fields after unbind gets null.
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

    // Removing the listeners stops the twelve views from calling back into the activity once it is
    // unbound.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llCompanyFullnameView.setOnClickListener(null);
    llCompanyFullnameView = null;
    llCompanySimplenameView.setOnClickListener(null);
    llCompanySimplenameView = null;
    llLogoOnlineView.setOnClickListener(null);
    llLogoOnlineView = null;
    llLogoBrandView.setOnClickListener(null);
    llLogoBrandView = null;
    llCompanyAddressView.setOnClickListener(null);
    llCompanyAddressView = null;
    llServiceAreaView.setOnClickListener(null);
    llServiceAreaView = null;
    llDecorationScopeView.setOnClickListener(null);
    llDecorationScopeView = null;
    llDecorationStyleView.setOnClickListener(null);
    llDecorationStyleView = null;
    llBusinessLicenseView.setOnClickListener(null);
    llBusinessLicenseView = null;
    llCompanyPhotoView.setOnClickListener(null);
    llCompanyPhotoView = null;
    llCompanyHonorView.setOnClickListener(null);
    llCompanyHonorView = null;
  }
}
