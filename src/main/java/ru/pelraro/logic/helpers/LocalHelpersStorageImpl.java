/*
 * Writes accepted helper states into the app-private "helpers" preferences, under a key made of
 * the login and the helper index.
 */
package ru.pelraro.logic.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The helper states the server has taken, kept on the device per account.
 */
public class LocalHelpersStorageImpl {
    private static final String PREFERENCES = "helpers";

    private final SharedPreferences preferences;

    public LocalHelpersStorageImpl(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void save(String login, int helperIndex, boolean enabled) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putBoolean(key(login, helperIndex), enabled).apply();
    }

    private static String key(String login, int helperIndex) {
        // Example: login "user" and index 1 give the key "user_1".
        return login + "_" + helperIndex;
    }
}
