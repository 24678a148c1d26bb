/*
 * Lets a screen's fragments reach its ToolbarManager, which may be null.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import androidx.annotation.Nullable;

/**
 * A screen that gives its toolbar's manager to its fragments.
 */
public interface ToolbarManagerResolver {

    @Nullable
    ToolbarManager getToolbarManager();
}
