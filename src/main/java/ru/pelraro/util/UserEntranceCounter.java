/*
 * Keeps a count of entrances for each login in a private preferences file. Each increment reads
 * the stored count (0 if absent), adds one and saves it asynchronously.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Counts how many times the user has entered each account, in the app's preferences under the
 * account's login.
 */
public class UserEntranceCounter {

    private static final String PREFS_NAME = "user_entrances";

    private final SharedPreferences preferences;

    private UserEntranceCounter(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The counter of the app; all instances share the stored counts.
     */
    public static UserEntranceCounter from(@NonNull Context context) {
        return new UserEntranceCounter(context);
    }

    /**
     * Counts one more entrance into the account.
     */
    public void incrementEntranceCount(@NonNull String login) {
        // Locks on the class rather than the instance because from returns a new counter on every
        // call while all of them share one file; e.g. a stored 2 becomes 3.
        synchronized (UserEntranceCounter.class) {
            preferences.edit().putInt(login, preferences.getInt(login, 0) + 1).apply();
        }
    }
}
