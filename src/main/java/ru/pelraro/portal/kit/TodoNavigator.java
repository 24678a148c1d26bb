/*
 * Parses the to-do link once. Opening it does nothing while no route handler is attached.
 */
package ru.pelraro.portal.kit;

import android.net.Uri;

import ru.pelraro.portal.app.adapter.di.Portal;

/**
 * Opens the portal's to-do app.
 */
public final class TodoNavigator {
    private static final Uri TODO = Uri.parse("portal://Todo");

    private TodoNavigator() {
    }

    public static void openTodo() {
        Portal.router().navigate(TODO);
    }
}
