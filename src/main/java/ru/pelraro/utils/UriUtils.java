/*
 * Tells whether a uri is non-null and uses the content scheme. The scheme is compared exactly, so
 * its case must match.
 */
package ru.pelraro.utils;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Checks of uris.
 */
public final class UriUtils {

    private UriUtils() {
    }

    public static boolean isContentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }
}
