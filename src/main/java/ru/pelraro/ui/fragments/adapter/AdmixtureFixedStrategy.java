/*
 * Places extra items as one consecutive run from a fixed index, and only once the mail list has
 * reached a minimum length.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts all the items one after another from the given position, once the list has at least the
 * given number of mails.
 */
public class AdmixtureFixedStrategy implements AdmixtureStrategy {
    private final int position;
    private final int letterInjectionMin;

    public AdmixtureFixedStrategy(int position, int letterInjectionMin) {
        this.position = position;
        this.letterInjectionMin = letterInjectionMin;
    }

    @NonNull
    @Override
    public List<Integer> getPositions(int primaryCount, int itemCount) {
        List<Integer> positions = new ArrayList<>();
        // Below the minimum the result is an empty list, never null.
        if (primaryCount < letterInjectionMin) {
            return positions;
        }
        // Position 3 with 2 items gives [3, 4]; a zero or negative item count leaves the list
        // empty.
        for (int i = 0; i < itemCount; i++) {
            positions.add(position + i);
        }
        return positions;
    }
}
