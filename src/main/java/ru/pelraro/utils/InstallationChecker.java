/*
 * Checks that the app's base APK and every split APK named in its ApplicationInfo exist on disk,
 * and gives false as soon as one of them is missing.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Tells whether the app's installation is whole: its package and every split of it are in place,
 * as they are not while the app is being updated or removed.
 */
public final class InstallationChecker {

    private InstallationChecker() {
    }

    public static boolean check(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info.sourceDir == null || !new File(info.sourceDir).exists()) {
            return false;
        }
        // splitSourceDirs is null when the app has no splits, and then only the base APK is
        // checked.
        if (info.splitSourceDirs != null) {
            for (String split : info.splitSourceDirs) {
                if (!new File(split).exists()) {
                    return false;
                }
            }
        }
        return true;
    }
}
