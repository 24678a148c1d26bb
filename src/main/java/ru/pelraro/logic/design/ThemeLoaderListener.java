/*
 * Callback that ThemeManager calls with a ThemeBean built from the account's theme name and the
 * requested background.
 */
package ru.pelraro.logic.design;

import androidx.annotation.NonNull;

import ru.pelraro.portal.kit.theme.ThemeBean;

/**
 * A screen that is given the theme loaded for the active account.
 */
public interface ThemeLoaderListener {

    void applyTheme(@NonNull ThemeBean bean);
}
