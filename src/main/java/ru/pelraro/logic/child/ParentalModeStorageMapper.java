/*
 * Converts a stored string back to a ParentalMode by matching enum names case-insensitively, and
 * answers OFF for anything that doesn't match.
 */
package ru.pelraro.logic.child;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads the parental mode kept in an account's data, where it is stored by its name.
 */
public final class ParentalModeStorageMapper {

    private ParentalModeStorageMapper() {
    }

    /**
     * The mode stored under the value; an account with no stored mode, or an unknown one, is
     * {@link ParentalMode#OFF}.
     */
    @NonNull
    public static ParentalMode toParentalMode(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return ParentalMode.OFF;
        }
        for (ParentalMode mode : ParentalMode.values()) {
            // For example, "child" and "CHILD" both give CHILD, while "kid" matches nothing and
            // falls through to OFF.
            if (mode.name().equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return ParentalMode.OFF;
    }
}
