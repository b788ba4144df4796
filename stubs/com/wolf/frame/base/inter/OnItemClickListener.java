/*
 * Stand-in for the app framework's com.wolf.frame.base.inter.OnItemClickListener (no registry
 * serves it). Written from the project's callers: adapters and dialogs report a tapped row.
 */
package com.wolf.frame.base.inter;

import android.view.View;

/**
 * Callback for a tapped row or item: the tapped view and its index.
 */
public interface OnItemClickListener {

    void OnItemClick(View view, Integer position);
}
