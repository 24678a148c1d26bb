/*
 * Remembers the default night mode at construction; update compares it with the current mode and
 * recreates the activity when they differ.
 */
package ru.pelraro.util;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Keeps a screen in step with the app's dark theme setting: a screen made under another setting is
 * made again when it comes back.
 */
public class DarkThemeStateHandler {
    private final Activity activity;
    private int nightMode;

    public DarkThemeStateHandler(@NonNull Activity activity) {
        this.activity = activity;
        this.nightMode = AppCompatDelegate.getDefaultNightMode();
    }

    /**
     * Recreates the screen when the setting changed since it was made.
     */
    public void update() {
        int current = AppCompatDelegate.getDefaultNightMode();
        if (current != nightMode) {
            // Stored before recreating, so each change recreates the screen once and not on every
            // later update.
            nightMode = current;
            activity.recreate();
        }
    }
}
