/*
 * Caches whether the application is debuggable; isDebugBuild returns false until init has run.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether this is a debug build of the app: a debuggable application, known once {@link #init} has
 * seen it.
 */
public final class DebugUtils {
    /**
     * Volatile so that a value written by init on one thread is seen by readers on others.
     */
    private static volatile boolean debugBuild;

    private DebugUtils() {
    }

    public static void init(Context context) {
        debugBuild = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugBuild() {
        return debugBuild;
    }
}
