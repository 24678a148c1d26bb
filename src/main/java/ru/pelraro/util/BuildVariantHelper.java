/*
 * Answers fixed questions about the build: each answer is a compile-time constant, so it never
 * changes while the app runs and every method returns it as set here.
 */
package ru.pelraro.util;

/**
 * What the build of the app is. This build is the one that shows ads, loading the Google ones
 * without prebid.
 */
public final class BuildVariantHelper {
    /**
     * With these values, ads are on, prebid is off, the main build is on and debug is off.
     */
    private static final boolean ADVERTISING_BUILD = true;
    private static final boolean PREBID_ENABLED = false;
    private static final boolean MAIN_BUILD = true;
    private static final boolean DEBUG_BUILD = false;

    private BuildVariantHelper() {
    }

    /**
     * Whether this build shows ads.
     */
    public static boolean isAdvertisingBuild() {
        return ADVERTISING_BUILD;
    }

    /**
     * Whether this is the app's main build, with its own texts (not a partner's variant).
     */
    public static boolean isMainBuild() {
        return MAIN_BUILD;
    }

    /**
     * Whether this is a debug build, with checks a release does not run.
     */
    public static boolean isDebug() {
        return DEBUG_BUILD;
    }

    /**
     * Whether the Google ads of this build are requested through prebid.
     */
    public static boolean isPrebidEnabled() {
        return PREBID_ENABLED;
    }
}
