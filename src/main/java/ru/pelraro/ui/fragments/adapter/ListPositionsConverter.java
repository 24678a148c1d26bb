package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

/**
 * Maps the rows of a composite list to the adapters it is made of.
 */
public interface ListPositionsConverter {

    /**
     * The rows of the whole list.
     */
    int getItemCount();

    /**
     * Which adapter shows the row, and which of its items it is.
     */
    @NonNull
    PositionInfoFactory.PositionInfo getPositionInfo(int position);

    /**
     * A stable id of the row, from the custom id its adapter gives the item.
     */
    long getItemId(int position);

    /**
     * Forgets the rows worked out so far; they are worked out again from the adapters on the next
     * question.
     */
    void reset();
}
