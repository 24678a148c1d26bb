package ru.pelraro.pin;

import android.content.Context;

/**
 * Checks a PIN entered against the one kept.
 */
public class PinValidationService {
    private final Context context;

    public PinValidationService(Context context) {
        this.context = context;
    }
}
