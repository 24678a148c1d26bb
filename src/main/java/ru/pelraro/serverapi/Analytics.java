/*
 * Holds the Context it is built with, in a final field that the constructor sets once.
 */
package ru.pelraro.serverapi;

import android.content.Context;

/**
 * The analytics of the server requests of the authorization.
 */
public class Analytics {
    private final Context context;

    public Analytics(Context context) {
        this.context = context;
    }
}
