/*
 * Stand-in for the app framework's com.wolf.frame.widget.RecyclerScrollHead (no registry serves
 * it). Written from the project's callers: a reverse-layout thread (newest at the bottom) loads
 * older pages when its top comes into view.
 */
package com.wolf.frame.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For a reverse-layout list, whose last adapter item is drawn at the top: calls onLoadMore() when
 * that item comes into view. It calls it once per arrival: again only after the item count
 * changed or the item left the view and came back.
 */
public abstract class RecyclerScrollHead extends RecyclerView.OnScrollListener {

    /** The item count when onLoadMore() last fired while the top item stayed in view; -1 none. */
    private int firedAtCount = -1;

    public RecyclerScrollHead() {
    }

    /**
     * Asked when the list's top (its last adapter item) comes into view.
     */
    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            check(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        check(recyclerView);
    }

    private void check(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        int count = manager.getItemCount();
        if (count > 0 && highestVisiblePosition(recyclerView, manager) == count - 1) {
            if (firedAtCount != count) {
                firedAtCount = count;
                onLoadMore();
            }
        } else {
            firedAtCount = -1;
        }
    }

    /**
     * The highest adapter position in view. LinearLayoutManager keeps its children in adapter
     * order in a reverse layout too, so its last visible position is the visual top.
     */
    private static int highestVisiblePosition(RecyclerView recyclerView,
                                              RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        int highest = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            highest = Math.max(highest, recyclerView.getChildAdapterPosition(child));
        }
        return highest;
    }
}
