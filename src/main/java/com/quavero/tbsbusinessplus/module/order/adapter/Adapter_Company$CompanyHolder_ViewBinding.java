/*
 * Fills the two TextView fields of an Adapter_Company.CompanyHolder with views found by id inside
 * the row view, and clears them again in unbind. The constructor does the assignment, so those ids
 * must exist in the row layout or the lookup fails.
 */
package com.quavero.tbsbusinessplus.module.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_Company$CompanyHolder_ViewBinding implements Unbinder {
  private Adapter_Company.CompanyHolder target;

  public Adapter_Company$CompanyHolder_ViewBinding(Adapter_Company.CompanyHolder target,
      View source) {
    this.target = target;

    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyStatus = Utils.findRequiredViewAsType(source, R.id.tv_company_status, "field 'tvCompanyStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_Company.CompanyHolder target = this.target;
    // Unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvCompanyStatus = null;
  }
}
