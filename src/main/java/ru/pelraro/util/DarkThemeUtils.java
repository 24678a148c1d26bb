package ru.pelraro.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().applyDayNight();
        }
    }

    public static boolean isNightMode(@NonNull Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
