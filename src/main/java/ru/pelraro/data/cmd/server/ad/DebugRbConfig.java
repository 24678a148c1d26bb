/*
 * Reads one string from the default shared preferences; the private constructor leaves the static
 * getter as the only way in.
 */
package ru.pelraro.data.cmd.server.ad;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * An ad configuration stored on the device for debug builds, in the "debug_rb_config" preference;
 * empty when none is stored.
 */
public final class DebugRbConfig {
    private static final String PREF_KEY = "debug_rb_config";

    private DebugRbConfig() {
    }

    public static String getConfig(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_KEY, "");
    }
}
