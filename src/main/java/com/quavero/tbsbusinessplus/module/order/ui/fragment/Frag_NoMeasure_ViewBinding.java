/*
 * Fills the three view fields of Frag_NoMeasure from the inflated layout and sets them back to
 * null on unbind. findRequiredViewAsType throws when a view with the id is missing or has another
 * type. unbind clears its own target first, so a second call throws IllegalStateException.
 */
package com.quavero.tbsbusinessplus.module.order.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.EmptyLayout;

public class Frag_NoMeasure_ViewBinding implements Unbinder {
    private Frag_NoMeasure target;

    public Frag_NoMeasure_ViewBinding(Frag_NoMeasure target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        Frag_NoMeasure target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.emptyLayout = null;
        target.swiperefresh = null;
    }
}
