/*
 * Reads and applies the app's night mode: getSetting maps the chosen default mode to three
 * choices, applyDarkTheme has an AppCompat activity apply it, and isNightMode reports what a
 * context's configuration actually shows.
 */
package ru.pelraro.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Whether the app is drawn in its dark theme.
 */
public final class DarkThemeUtils {

    private DarkThemeUtils() {
    }

    /**
     * Draws the screen in the app's day or night mode as it is set now.
     */
    public static void applyDarkTheme(@NonNull Activity activity) {
        // Other activities are left as they are.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().applyDayNight();
        }
    }

    /**
     * The theme the user chose for the app: light, dark, or the system's.
     */
    public enum DarkThemeSetting {
        LIGHT,
        DARK,
        SYSTEM
    }

    @NonNull
    public static DarkThemeSetting getSetting() {
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                return DarkThemeSetting.LIGHT;
            case AppCompatDelegate.MODE_NIGHT_YES:
                return DarkThemeSetting.DARK;
            // Every other mode, such as following the system, battery saver or unspecified, counts
            // as SYSTEM.
            default:
                return DarkThemeSetting.SYSTEM;
        }
    }

    public static boolean isNightMode(@NonNull Context context) {
        // Masks uiMode down to its night bits, so under a SYSTEM setting this reads whatever the
        // device chose.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
