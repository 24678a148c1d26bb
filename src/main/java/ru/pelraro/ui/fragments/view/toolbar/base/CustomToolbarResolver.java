/*
 * Lets a screen hand its CustomToolbar to code that knows it only through this interface.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import ru.pelraro.ui.CustomToolbar;

/**
 * A screen that gives its toolbar.
 */
public interface CustomToolbarResolver {

    CustomToolbar getToolbar();
}
