package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

/**
 * Keeps a screen's toolbar in the look of its configuration: navigation icon and icon colours,
 * and the search action when search is on.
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
        if (navigationIcon != 0) {
            toolbar.setNavigationIcon(navigationIcon);
        }
        View search = toolbar.findViewById(R.id.toolbar_search);
        if (search instanceof android.widget.ImageView) {
            ((android.widget.ImageView) search).setImageTintList(ColorStateList.valueOf(configuration.getIconColor(false)));
        }
    }

    /**
     * Applies the configuration again and rebuilds the screen's menu.
     */
    public void updateToolbar() {
        applyConfiguration();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    public void setSearchEnabled(boolean enabled) {
        if (toolbar != null) {
            View search = toolbar.findViewById(R.id.toolbar_search);
            if (search != null) {
                search.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        }
    }
}
