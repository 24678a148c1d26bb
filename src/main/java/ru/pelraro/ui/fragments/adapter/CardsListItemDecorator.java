/*
 * Converts an 8 dp gap to pixels at construction and sets it on the left of every card but the
 * first; applyTo keeps one list from holding this decorator twice.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.utils.ViewUtils;

/**
 * Keeps a gap between the cards of a horizontal card list.
 */
public class CardsListItemDecorator extends RecyclerView.ItemDecoration {
    private static final float GAP_DP = 8f;

    private final int gap;

    public CardsListItemDecorator(@NonNull Context context) {
        gap = ViewUtils.dpToPx(GAP_DP, context);
    }

    /**
     * Puts the gaps in the list, once.
     */
    public void applyTo(@NonNull RecyclerView list) {
        // Compared by identity, so another decorator instance is still added; a duplicate entry
        // would apply the offset twice, because RecyclerView sums the offsets of its decorations.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) == this) {
                return;
            }
        }
        list.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Position 0 and an unknown position (-1) get no gap, and outRect is left as given.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = gap;
        }
    }
}
