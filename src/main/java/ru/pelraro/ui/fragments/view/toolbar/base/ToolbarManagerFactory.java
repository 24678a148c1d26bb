/*
 * Wraps the ToolbarManager constructor and passes its three arguments straight through.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

/**
 * Makes the manager of a screen's toolbar.
 */
public class ToolbarManagerFactory {

    /**
     * Without a toolbar the manager only keeps the configuration.
     */
    @NonNull
    public ToolbarManager create(@NonNull Activity activity, @NonNull ThemeToolbarConfiguration configuration,
                                 @Nullable Toolbar toolbar) {
        // A null toolbar is passed on unchanged. applyConfiguration then does nothing, while
        // updateToolbar still invalidates the menu.
        return new ToolbarManager(activity, configuration, toolbar);
    }
}
