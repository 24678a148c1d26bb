/*
 * Returns the default shared preferences for the context it was given; each call asks
 * PreferenceManager again.
 */
package ru.pelraro.util.shared_prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Gives the app's shared preferences.
 */
public class SharedPreferencesProvider {
    private final Context context;

    public SharedPreferencesProvider(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
