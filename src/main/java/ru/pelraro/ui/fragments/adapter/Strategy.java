package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Decides where the items of one adapter of a composite list go among the rows of its primary
 * (mail) adapter.
 */
public interface Strategy {

    /**
     * The positions in the whole list of the adapter's items, in order: the i-th item goes at the
     * i-th position. Items beyond the positions returned are not shown; a position past the end of
     * the list is not shown either.
     *
     * @param primaryCount the rows of the primary adapter
     * @param itemCount    the items of the adapter
     */
    @NonNull
    List<Integer> getPositions(int primaryCount, int itemCount);
}
