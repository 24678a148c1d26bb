/*
 * Converts a fixed dp gap to pixels once and sets it as the left offset of every attachment except
 * the one at position 0.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the attachments of a mail in their row: a gap between items and none before the first.
 */
public class AttachmentsInReadMailDecorator extends RecyclerView.ItemDecoration {
    private static final int GAP_DP = 8;

    private final int gap;

    public AttachmentsInReadMailDecorator(Context context) {
        // At density 2.625, 8 dp becomes 21 px after rounding.
        gap = Math.round(GAP_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view with an unknown position (-1) also gets the gap, since only position 0 is exempt.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : gap;
    }
}
