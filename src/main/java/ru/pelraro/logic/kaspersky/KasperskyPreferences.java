/*
 * Keeps the context it is given; the class shown stores nothing else and has no methods.
 */
package ru.pelraro.logic.kaspersky;

import android.content.Context;

/**
 * The preferences of the Kaspersky feature.
 */
public class KasperskyPreferences {
    private final Context context;

    public KasperskyPreferences(Context context) {
        this.context = context;
    }
}
