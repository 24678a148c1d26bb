/*
 * Offers a static install hook for an activity; its body is empty, so calling it changes nothing.
 */
package ru.pelraro.config.translations;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Puts the strings that the configuration translates over the app's own resources into a screen
 * before its views are inflated. The configuration of this build carries no translations, so a
 * screen keeps its own strings.
 */
public final class DynamicStringsFactoryInstaller {

    /**
     * Cannot be instantiated; only the static method is used.
     */
    private DynamicStringsFactoryInstaller() {
    }

    public static void install(@NonNull Activity activity) {
    }
}
