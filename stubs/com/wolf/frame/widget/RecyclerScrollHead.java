/*
 * Stand-in for the app framework's com.wolf.frame.widget.RecyclerScrollHead (no registry serves
 * it). Written from the project's callers: a reverse-layout thread (newest at the bottom) loads
 * older pages when its top comes into view.
 */
package com.wolf.frame.widget;

/**
 * For a reverse-layout list, whose last adapter item is drawn at the top: calls onLoadMore() when
 * that item comes into view, once per arrival. LinearLayoutManager keeps its children in adapter
 * order in a reverse layout too, so RecyclerScrollBottom's test of the highest adapter position
 * in view is the same test here.
 */
public abstract class RecyclerScrollHead extends RecyclerScrollBottom {
}
