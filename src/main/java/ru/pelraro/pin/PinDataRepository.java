/*
 * Stores the Context passed to its constructor in its one final field.
 */
package ru.pelraro.pin;

import android.content.Context;

/**
 * Keeps the data of the app's PIN.
 */
public class PinDataRepository {
    private final Context context;

    public PinDataRepository(Context context) {
        this.context = context;
    }
}
