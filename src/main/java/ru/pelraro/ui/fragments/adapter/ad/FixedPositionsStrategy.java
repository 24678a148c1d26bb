/*
 * A Strategy that gives ad slots at preset list positions. getPositions takes the first itemCount
 * presets in their given order and keeps those at or above fromIndex. An empty list gets no slots
 * unless showOnEmptyList was set.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.ui.fragments.adapter.Strategy;

/**
 * Puts the items at fixed positions of the list, those before the first allowed position left
 * out. Unless told otherwise, nothing is shown while the list has no mails.
 */
public class FixedPositionsStrategy implements Strategy {
    private final int fromIndex;
    @NonNull
    private final List<Integer> positions;
    private final boolean showOnEmptyList;

    public FixedPositionsStrategy(int fromIndex, @NonNull List<Integer> positions) {
        this(fromIndex, positions, false);
    }

    public FixedPositionsStrategy(int fromIndex, @NonNull List<Integer> positions, boolean showOnEmptyList) {
        this.fromIndex = fromIndex;
        this.positions = positions;
        this.showOnEmptyList = showOnEmptyList;
    }

    @NonNull
    @Override
    public List<Integer> getPositions(int primaryCount, int itemCount) {
        List<Integer> result = new ArrayList<>();
        // Zero primary items gives an empty result, unless showOnEmptyList is set.
        if (primaryCount == 0 && !showOnEmptyList) {
            return result;
        }
        // Only the first itemCount presets are considered, and then they are filtered. For
        // example, positions [1, 4, 9] with fromIndex 3 and itemCount 2 give [4]: 9 is never
        // reached and 1 is below fromIndex.
        for (int i = 0; i < Math.min(itemCount, positions.size()); i++) {
            if (positions.get(i) >= fromIndex) {
                result.add(positions.get(i));
            }
        }
        return result;
    }
}
