/*
 * Reads the device's configuration and package manager to classify the screen (small, landscape,
 * tablet, wide) and to detect TV features.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * What the device is: its screen size class and what kind of device it is.
 */
public final class SystemUtils {
    /**
     * Screens at least this wide (in dp, the smallest width) count as tablets.
     */
    private static final int TABLET_MIN_WIDTH_DP = 600;
    /**
     * Screens at least this wide (in dp, the current width) count as wide.
     */
    private static final int WIDE_MIN_WIDTH_DP = 720;

    private SystemUtils() {
    }

    public static boolean isSmallScreen(@NonNull Context context) {
        // The mask keeps only the size bits of screenLayout; other layout bits share the same int.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean isLandscape(@NonNull Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * smallestScreenWidthDp does not change with rotation. A phone 411 dp wide stays a non-tablet
     * in landscape, while a screen 600 dp or wider is a tablet either way.
     */
    public static boolean isTablet(@NonNull Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /**
     * screenWidthDp is the current width, so it changes with rotation. For example, a phone that
     * is 411 dp wide in portrait may be 891 dp in landscape and then counts as wide without being
     * a tablet.
     */
    public static boolean isWide(@NonNull Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= WIDE_MIN_WIDTH_DP;
    }

    /**
     * Checks FEATURE_LEANBACK, the feature that TV devices declare.
     */
    public static boolean hasLeanBack(@NonNull Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /**
     * Checks FEATURE_TELEVISION, a separate feature from leanback.
     */
    public static boolean hasTv(@NonNull Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }
}
