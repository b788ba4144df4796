/*
 * Stand-in for the app framework's com.wolf.frame.widget.RecyclerScrollBottom (no registry
 * serves it). Written from the project's callers: lists load their next page when their end
 * comes into view.
 */
package com.wolf.frame.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore() when the adapter's last item comes into view. It calls it once per arrival:
 * again only after the item count changed or the last item left the view and came back.
 */
public abstract class RecyclerScrollBottom extends RecyclerView.OnScrollListener {

    /** The item count when onLoadMore() last fired while the last item stayed in view; -1 none. */
    private int firedAtCount = -1;

    public RecyclerScrollBottom() {
    }

    /**
     * Asked when the last item comes into view.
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
        if (count > 0 && lastVisiblePosition(recyclerView, manager) == count - 1) {
            if (firedAtCount != count) {
                firedAtCount = count;
                onLoadMore();
            }
        } else {
            firedAtCount = -1;
        }
    }

    /** The highest adapter position in view. */
    private static int lastVisiblePosition(RecyclerView recyclerView,
                                           RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            last = Math.max(last, recyclerView.getChildAdapterPosition(child));
        }
        return last;
    }
}
