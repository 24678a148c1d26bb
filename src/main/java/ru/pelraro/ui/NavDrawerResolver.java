/*
 * Drawer control that a screen offers to its fragments. The boolean arguments choose between an
 * animated and an immediate change, and getDrawerDelegate exposes the drawer logic behind it.
 */
package ru.pelraro.ui;

import ru.pelraro.ui.navigation.DrawerDelegate;

/**
 * Opens and closes the drawers of a screen (folders, accounts, new actions).
 */
public interface NavDrawerResolver {

    void onNavDrawerToggle(boolean isAnimated);

    void closeNavDrawer();

    void closeDrawer(boolean isAnimated);

    /**
     * The header of the folders drawer was clicked, once the drawer is closed.
     */
    void onFoldersHeaderClicked();

    DrawerDelegate getDrawerDelegate();
}
