package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the settings screens; also reads the settings they store.
 */
public abstract class BaseSettingsActivity extends AppCompatActivity {

    public static final String PREF_NOTIFICATIONS_ENABLED = "notifications_enabled";

    /**
     * Whether the user has mail notifications on in the app's settings (on until turned off).
     */
    public static boolean isNotificationsEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_NOTIFICATIONS_ENABLED, true);
    }
}
