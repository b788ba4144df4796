/*
 * Wires a user list row holder to its layout. The constructor finds the icon, name, description
 * and reminder views by id and assigns them to the holder, and unbind drops the target and then
 * nulls those four fields.
 */
package com.quavero.tbsbusinessplus.module.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_User$UserHolder_ViewBinding implements Unbinder {
  private Adapter_User.UserHolder target;

  @UiThread
  public Adapter_User$UserHolder_ViewBinding(Adapter_User.UserHolder target, View source) {
    this.target = target;

    target.ivItemPic = Utils.findRequiredViewAsType(source, R.id.iv_item_pic, "field 'ivItemPic'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
    // The reminder view is bound as a plain View, with no type cast.
    target.viewItemRemind = Utils.findRequiredView(source, R.id.view_item_remind, "field 'viewItemRemind'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_User.UserHolder target = this.target;
    // Because the first call nulls target, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemPic = null;
    target.tvItemName = null;
    target.tvItemDesc = null;
    target.viewItemRemind = null;
  }
}
