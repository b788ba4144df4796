/*
 * Connects Act_Store_Address's view fields to its layout and routes taps on the confirm text and
 * the region row to onViewClicked. The constructor looks up each id under the given root and
 * assigns the typed view to the activity's field. unbind reverses this by clearing those fields
 * and both click listeners, and it can run only once.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.ClearEditText;

public class Act_Store_Address_ViewBinding implements Unbinder {
    private Act_Store_Address target;

    private View tvRightView;
    private View llAddressCityView;

    public Act_Store_Address_ViewBinding(Act_Store_Address target) {
        // Uses the window's decor view as root, so it works only after setContentView has
        // installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    public Act_Store_Address_ViewBinding(final Act_Store_Address target, View source) {
        this.target = target;

        // Required lookups fail with an exception naming the field when the id is absent or the
        // view has a different type.
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener lets one of several rapid taps through, so a double tap does not
        // open the picker or save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address_city, "field 'llAddressCity' and method 'onViewClicked'");
        target.llAddressCity = Utils.castView(view, R.id.ll_address_city, "field 'llAddressCity'", LinearLayout.class);
        llAddressCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        Act_Store_Address target = this.target;
        // A second unbind throws because the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbar = null;
        target.tvRight = null;
        target.toolbar = null;
        target.tvAddressCity = null;
        target.llAddressCity = null;
        target.etAddressDetail = null;

        // The anonymous listeners capture the activity, so they are detached to stop the views
        // from holding it.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llAddressCityView.setOnClickListener(null);
        llAddressCityView = null;
    }
}
