/*
 * Holds a toolbar configuration and applies it to an optional Toolbar; of the configuration, only
 * the navigation icon is set on the toolbar here. updateToolbar applies the icon again and asks
 * the held activity to rebuild its options menu, and attach replaces the activity used for that.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

/**
 * Keeps a screen's toolbar in the look of its configuration: its navigation icon.
 */
public class ToolbarManager {
    @Nullable
    private Activity activity;
    private final ThemeToolbarConfiguration configuration;
    @Nullable
    private final Toolbar toolbar;

    public ToolbarManager(@NonNull Activity activity, @NonNull ThemeToolbarConfiguration configuration,
                          @Nullable Toolbar toolbar) {
        this.activity = activity;
        this.configuration = configuration;
        this.toolbar = toolbar;
    }

    public void attach(@NonNull Activity activity) {
        this.activity = activity;
    }

    @NonNull
    public ThemeToolbarConfiguration getToolbarConfiguration() {
        return configuration;
    }

    /**
     * Puts the configuration on the toolbar; nothing happens without one.
     */
    public void applyConfiguration() {
        if (toolbar == null) {
            return;
        }
        int navigationIcon = configuration.getNavigationIcon();
        // A navigation icon of 0 leaves the toolbar's current icon as it is rather than clearing
        // it.
        if (navigationIcon != 0) {
            toolbar.setNavigationIcon(navigationIcon);
        }
    }

    /**
     * Applies the configuration again and rebuilds the screen's menu.
     */
    public void updateToolbar() {
        applyConfiguration();
        // The null check guards only the menu step; the icon is applied whether or not an activity
        // is held.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
