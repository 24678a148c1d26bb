/*
 * Wraps the typed PIN string as a value object. equals and hashCode both use only the string, so
 * two equal PINs act as the same key in a map or a set.
 */
package ru.pelraro.pin;

import androidx.annotation.NonNull;

/**
 * The PIN that locks the app: the digits the user typed. Two PINs are equal when their digits are.
 */
public class PinCode {

    @NonNull
    private final String code;

    public PinCode(@NonNull String code) {
        this.code = code;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof PinCode && code.equals(((PinCode) o).code));
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
