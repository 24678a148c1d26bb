/*
 * Lets toolbar code read its look from one implementation per theme. The shadow value is a View
 * visibility constant, the colour a packed ARGB int, and the others resource ids.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;

/**
 * How a screen's toolbar looks in the current theme: its shadow, navigation icon, menu and icon
 * colours.
 */
public interface ThemeToolbarConfiguration {

    /**
     * The visibility of the shadow under the toolbar (View.VISIBLE or View.GONE).
     */
    int getShadowVisibility();

    /**
     * The portal implementation returns 0 here, the empty resource id, for no icon.
     */
    @DrawableRes
    int getNavigationIcon();

    @MenuRes
    int getMenuResId();

    /**
     * The colour of the toolbar's icons; the accent colour for a highlighted one.
     */
    @ColorInt
    int getIconColor(boolean highlighted);
}
