/*
 * Keeps the last applied theme and paints the activity's window with it. applyTheme stores the
 * bean, then resolves the background's color resource and sets that color on the decor view.
 */
package ru.pelraro.portal.kit.theme;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Draws the portal host in a theme: the window takes the theme's background.
 */
public class ThemeController {
    private final Activity activity;
    @Nullable
    private ThemeBean theme;

    public ThemeController(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void applyTheme(@NonNull ThemeBean bean) {
        theme = bean;
        activity.getWindow().getDecorView()
                .setBackgroundColor(ContextCompat.getColor(activity, bean.getBackground().getColorRes()));
    }

    /**
     * Null until applyTheme is first called.
     */
    @Nullable
    public ThemeBean getTheme() {
        return theme;
    }
}
