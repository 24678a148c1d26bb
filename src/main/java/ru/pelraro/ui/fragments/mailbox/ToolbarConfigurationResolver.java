/*
 * A single non-null getter, so fragments can read the toolbar theme from their host without
 * knowing the host's type.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

/**
 * A screen that gives the look of its toolbar to its fragments.
 */
public interface ToolbarConfigurationResolver {

    @NonNull
    ThemeToolbarConfiguration getToolbarConfiguration();
}
