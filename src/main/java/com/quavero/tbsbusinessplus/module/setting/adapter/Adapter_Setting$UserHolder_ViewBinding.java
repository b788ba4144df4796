/*
 * Binds the four views of one settings row into an Adapter_Setting.UserHolder and releases them
 * again. Each field is looked up by ID under the row view. The remind marker stays a plain View
 * while the others are cast to their types, and a missing view raises an exception naming its
 * field.
 */
package com.quavero.tbsbusinessplus.module.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_Setting$UserHolder_ViewBinding implements Unbinder {
  private Adapter_Setting.UserHolder target;

  public Adapter_Setting$UserHolder_ViewBinding(Adapter_Setting.UserHolder target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
    target.viewItemRemind = Utils.findRequiredView(source, R.id.view_item_remind, "field 'viewItemRemind'");
    target.ivItemRight = Utils.findRequiredViewAsType(source, R.id.iv_item_right, "field 'ivItemRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    Adapter_Setting.UserHolder target = this.target;
    // A second unbind call throws, because the target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvItemDesc = null;
    target.viewItemRemind = null;
    target.ivItemRight = null;
  }
}
