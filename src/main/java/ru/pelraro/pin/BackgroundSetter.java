/*
 * Holds the Context given to its constructor in a final field, set once and never replaced.
 */
package ru.pelraro.pin;

import android.content.Context;

/**
 * Sets the background of the PIN screens.
 */
public class BackgroundSetter {
    private final Context context;

    public BackgroundSetter(Context context) {
        this.context = context;
    }
}
