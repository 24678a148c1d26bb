/*
 * Checks that the activity an operation works on still exists, and throws an access failure
 * otherwise.
 */
package ru.pelraro.logic.content;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Access to the screen an operation works on: it must be there and not closing.
 */
public class ActivityAccess {
    @Nullable
    private final Activity activity;

    public ActivityAccess(@Nullable Activity activity) {
        this.activity = activity;
    }

    public void checkAccess() throws ActivityAccessException {
        // A null activity counts as gone, and a finishing or destroyed one also fails, so no work
        // is done on a screen that is going away.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            throw new ActivityAccessException();
        }
    }

    /**
     * Thrown when the screen is gone or closing.
     */
    public static class ActivityAccessException extends AccessibilityException {
        public ActivityAccessException() {
            super("The screen is gone or closing");
        }
    }
}
