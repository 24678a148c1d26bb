package ru.pelraro.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * What differs between Android versions, and window flags screens set.
 */
public final class SdkUtils {

    private SdkUtils() {
    }

    /**
     * Keeps the screen's content out of screenshots and the recent apps preview while on.
     */
    public static void setScreenProtection(@NonNull Activity activity, boolean enabled) {
        // Applies only to this activity's window, so each screen that needs protection must call
        // this itself.
        if (enabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Whether file:// URIs may not be handed to other apps (Android 7 and later).
     */
    public static boolean hasFileUriRestriction() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
