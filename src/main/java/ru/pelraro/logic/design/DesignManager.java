/*
 * Creates one ThemeManager at construction and hands out that same instance, so every caller
 * shares its preferences handle.
 */
package ru.pelraro.logic.design;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The app's look, found through the {@code Locator}: it gives the theme manager, which knows
 * each account's theme.
 */
public class DesignManager {

    @NonNull
    private final ThemeManager themeManager;

    /**
     * The context is passed on, and ThemeManager keeps only its application context.
     */
    public DesignManager(@NonNull Context context) {
        this.themeManager = new ThemeManager(context);
    }

    @NonNull
    public ThemeManager getThemeManager() {
        return themeManager;
    }
}
