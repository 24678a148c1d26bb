/*
 * Holds fixed Uri constants for the deeplinks the app sends to itself; the private constructor
 * keeps the class from being instantiated.
 */
package ru.pelraro.deeplink;

import android.net.Uri;

/**
 * The deeplinks the app opens for itself, under the "internal" scheme.
 */
public final class InternalDeeplinkNavigation {

    /**
     * The system web view has to be updated before a mail can be shown.
     */
    public static final Uri WEBVIEW_UPDATE = Uri.parse("internal://webview_update");

    private InternalDeeplinkNavigation() {
    }
}
