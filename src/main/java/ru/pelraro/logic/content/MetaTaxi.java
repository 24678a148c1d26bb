/*
 * Holds a mail's taxi data as two non-null strings that are set once in the constructor and only
 * read afterwards.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

/**
 * The taxi data of a mail: the address as the user reads it and the locale it is written in.
 */
public class MetaTaxi {
    private final String readableAddress;
    private final String locale;

    /**
     * Nothing here checks the values, so the NonNull contract rests on the caller.
     */
    public MetaTaxi(@NonNull String readableAddress, @NonNull String locale) {
        this.readableAddress = readableAddress;
        this.locale = locale;
    }

    @NonNull
    public String getReadableAddress() {
        return readableAddress;
    }

    @NonNull
    public String getLocale() {
        return locale;
    }
}
