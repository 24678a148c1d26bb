/*
 * Keeps the Context given at construction in a final field.
 */
package ru.pelraro.timespent.storage;

import android.content.Context;

/**
 * Keeps the time spent in the mini apps.
 */
public class TimeSpentTrackerStorage {
    private final Context context;

    public TimeSpentTrackerStorage(Context context) {
        this.context = context;
    }
}
