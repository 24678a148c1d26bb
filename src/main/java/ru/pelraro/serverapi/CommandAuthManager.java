/*
 * Holds the Context it is built with, in a final field that the constructor sets once.
 */
package ru.pelraro.serverapi;

import android.content.Context;

/**
 * Authorizes the server commands of an account.
 */
public class CommandAuthManager {
    private final Context context;

    public CommandAuthManager(Context context) {
        this.context = context;
    }
}
