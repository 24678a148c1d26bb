/*
 * Toggles the light-status-bar flag on the activity's decor view, leaving the other system UI
 * flags as they are.
 */
package ru.pelraro.ui.bottomsheet;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Switches the status bar icons of a screen between light and dark, as sheets opened over the
 * screen need.
 */
public class StatusBarIconManager {
    private final Activity activity;

    public StatusBarIconManager(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Dark icons for a light background behind the status bar, light icons otherwise.
     */
    public void setDarkIcons(boolean dark) {
        // The light status bar flag exists from API 23 (M); on older versions the icons stay as
        // they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only that one bit changes: OR sets it, AND with its complement clears it, and the
            // other flags are kept.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
