/*
 * Wires a notice row holder to its layout. The constructor finds the order label, time, unread
 * marker and content views by id and assigns them to the holder's fields, and unbind drops its own
 * target and then clears the same four fields.
 */
package com.quavero.tbsbusinessplus.module.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;

public class Adapter_NoticeList$NoticeListHolder_ViewBinding implements Unbinder {
  private Adapter_NoticeList.NoticeListHolder target;

  @UiThread
  public Adapter_NoticeList$NoticeListHolder_ViewBinding(
      Adapter_NoticeList.NoticeListHolder target, View source) {
    this.target = target;

    target.tvNoticeOrderid = Utils.findRequiredViewAsType(source, R.id.tv_notice_orderid, "field 'tvNoticeOrderid'", TextView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
    // The unread marker is bound as a plain View, so no type cast is applied.
    target.viewNoticeRemind = Utils.findRequiredView(source, R.id.view_notice_remind, "field 'viewNoticeRemind'");
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_NoticeList.NoticeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.tvNoticeOrderid = null;
    target.tvNoticeTime = null;
    target.viewNoticeRemind = null;
    target.tvNoticeContent = null;
  }
}
