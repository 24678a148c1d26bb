/*
 * Adds a left and top gap to every list item except the first, giving spacing between neighbours
 * in whichever direction the layout runs.
 */
package ru.pelraro.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the items of a list apart: the horizontal distance between neighbours and the vertical
 * one, in pixels; nothing before the first item.
 */
public class DistanceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public DistanceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The first item has position 0, and a view being removed reports NO_POSITION (-1), so
        // neither gets an offset. For example, with (8, 4) the item at position 3 gets left 8 and
        // top 4.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = horizontal;
            outRect.top = vertical;
        }
    }
}
