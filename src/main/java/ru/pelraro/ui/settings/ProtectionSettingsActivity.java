/*
 * Holds the two preference keys of screen protection and static readers for them, both read from
 * the app's default shared preferences. The flags are stored separately, so a caller reads both
 * and combines them itself.
 */
package ru.pelraro.ui.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings of the screen protection: while it is on, the app's screens stay out of screenshots
 * and the recent apps preview, unless the protection is suspended for now.
 */
public class ProtectionSettingsActivity extends AppCompatActivity {
    /**
     * A missing key means off, because both readers default to false.
     */
    public static final String PREF_PROTECTION_ENABLED = "protection_enabled";
    public static final String PREF_PROTECTION_SUSPENDED = "protection_suspended";

    public static boolean isProtectionEnabled(@NonNull Activity activity) {
        return getPreferences(activity).getBoolean(PREF_PROTECTION_ENABLED, false);
    }

    public static boolean isProtectionSuspended(@NonNull Activity activity) {
        return getPreferences(activity).getBoolean(PREF_PROTECTION_SUSPENDED, false);
    }

    /**
     * Going through the application context, the result does not depend on which activity asks.
     */
    private static SharedPreferences getPreferences(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    }
}
