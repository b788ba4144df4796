/*
 * Connects Frag_NewSign's three view fields to views in an inflated layout. The constructor finds
 * each one by id in source and fails if it is missing or of the wrong type, and unbind sets those
 * fields back to null.
 */
package com.quavero.tbsbusinessplus.module.order.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Frag_NewSign_ViewBinding implements Unbinder {
    private Frag_NewSign target;

    public Frag_NewSign_ViewBinding(Frag_NewSign target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        Frag_NewSign target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.emptyLayout = null;
        target.swiperefresh = null;
    }
}
