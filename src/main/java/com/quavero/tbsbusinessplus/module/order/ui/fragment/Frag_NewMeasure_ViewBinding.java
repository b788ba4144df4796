/*
 * Fills the three view fields of Frag_NewMeasure from the inflated layout by id, failing when a
 * required view is missing or has the wrong type, and clears them again on unbind.
 */
package com.quavero.tbsbusinessplus.module.order.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Frag_NewMeasure_ViewBinding implements Unbinder {

    private Frag_NewMeasure target;

    public Frag_NewMeasure_ViewBinding(Frag_NewMeasure frag_newMeasure, View source) {
        this.target = frag_newMeasure;

        frag_newMeasure.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'",
                RecyclerView.class);
        frag_newMeasure.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'",
                EmptyLayout.class);
        frag_newMeasure.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'",
                SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        Frag_NewMeasure target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerview = null;
        target.emptyLayout = null;
        target.swiperefresh = null;
    }
}
