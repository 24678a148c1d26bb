/*
 * Lets screens open, close and query drawers by DrawerType without knowing how they are shown.
 */
package ru.pelraro.ui.navigation;

import androidx.annotation.NonNull;

import ru.pelraro.ui.portal.DrawerType;

/**
 * Opens and closes the drawers of the mail app.
 */
public interface DrawerDelegate {

    void openDrawer(@NonNull DrawerType type);

    void closeDrawer(boolean isAnimated);

    boolean isDrawerOpened(@NonNull DrawerType type);
}
