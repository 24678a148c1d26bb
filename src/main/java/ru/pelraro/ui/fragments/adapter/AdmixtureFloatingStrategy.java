/*
 * Spreads extra items through the mail list at a fixed stride from a first index, and only once
 * the list holds enough mails.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the first item at the first position and each next one after the given number of mails;
 * nothing is shown while the list has fewer mails than the letter injection minimum.
 */
public class AdmixtureFloatingStrategy implements AdmixtureStrategy {
    private final int firstPosition;
    private final int interval;
    private final int letterInjectionMin;

    public AdmixtureFloatingStrategy(int firstPosition, int interval, int letterInjectionMin) {
        this.firstPosition = firstPosition;
        this.interval = interval;
        this.letterInjectionMin = letterInjectionMin;
    }

    @NonNull
    @Override
    public List<Integer> getPositions(int primaryCount, int itemCount) {
        List<Integer> positions = new ArrayList<>();
        if (primaryCount < letterInjectionMin) {
            return positions;
        }
        for (int i = 0; i < itemCount; i++) {
            // The step is interval + 1, which leaves interval slots between two items: first 2 and
            // interval 5 give 2, 8, 14.
            positions.add(firstPosition + i * (interval + 1));
        }
        return positions;
    }
}
