/*
 * Gives every item the same offsets, in pixels, on all four sides, whatever the item's place in
 * the list.
 */
package ru.pelraro.ui.fragments.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a horizontal and a vertical space around the items of a list.
 */
public class SpacingItemDecorator extends RecyclerView.ItemDecoration {
    private final int horizontalOffset;
    private final int verticalOffset;

    public SpacingItemDecorator(int horizontalOffset, int verticalOffset) {
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Spaces add up between neighbours: a vertical offset of 8 gives 8 above the first item
        // but 16 between two items.
        outRect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
    }
}
