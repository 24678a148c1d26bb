package com.xiaofeng.flowlayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the flow layout manager library (not served by any registry): lays the items of
 * a list out in rows, left to right, starting a new row when an item does not fit.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private boolean autoMeasureEnabled;

    public void setAutoMeasureEnabled(boolean autoMeasureEnabled) {
        this.autoMeasureEnabled = autoMeasureEnabled;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasureEnabled;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Every item is laid out in one pass, and canScrollVertically is not overridden, so the list
     * never scrolls in this stub, unlike the library's manager, which scrolls vertically.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(view);
            int childHeight = getDecoratedMeasuredHeight(view);
            if (x > 0 && x + childWidth > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            layoutDecoratedWithMargins(view, left, y, left + childWidth, y + childHeight);
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
