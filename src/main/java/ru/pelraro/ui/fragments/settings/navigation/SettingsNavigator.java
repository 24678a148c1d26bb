/*
 * Starts settings screens by an implicit intent action limited to the app's own package, so no
 * other app can answer it, and logs a warning instead of crashing when no screen handles the
 * action.
 */
package ru.pelraro.ui.fragments.settings.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Opens the sections of the app's settings; each is started by its intent action within the app.
 */
@LogConfig(logLevel = Level.D, logTag = "SettingsNavigator")
public final class SettingsNavigator {
    private static final Log LOG = Log.getLog(SettingsNavigator.class);

    public static final String ACTION_QUICK_ACTIONS_SETTINGS = "ru.pelraro.action.QUICK_ACTIONS_SETTINGS";

    private SettingsNavigator() {
    }

    public static void openQuickActionsSettings(FragmentActivity activity) {
        // setPackage restricts the match to activities of this app's package that declare the
        // action.
        Intent intent = new Intent(ACTION_QUICK_ACTIONS_SETTINGS).setPackage(activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.w("No screen of the app shows the quick action settings", e);
        }
    }
}
