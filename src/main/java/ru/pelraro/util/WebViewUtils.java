/*
 * Probes whether the system web view loads by touching the cookie manager, logging a warning and
 * answering false if that throws.
 */
package ru.pelraro.util;

import android.webkit.CookieManager;

import ru.pelraro.util.log.Log;

/**
 * Checks of the system web view.
 */
public final class WebViewUtils {
    private static final Log LOG = Log.getLog(WebViewUtils.class);

    private WebViewUtils() {
    }

    /**
     * Whether the web view can be used: a missing or updating web view package makes its first
     * use throw.
     */
    public static boolean isWebViewAvailable() {
        try {
            // The instance itself is not needed; only whether getting it throws.
            CookieManager.getInstance();
            return true;
        } catch (Exception e) {
            LOG.w("Web view is not available", e);
            return false;
        }
    }
}
