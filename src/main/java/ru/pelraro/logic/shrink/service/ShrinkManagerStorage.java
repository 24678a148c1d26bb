/*
 * Persists one number, the time of the last shrink in milliseconds, in a private preferences file;
 * a fresh install or cleared app data reads as 0.
 */
package ru.pelraro.logic.shrink.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the state of the database shrink: when the last one ran, in the "shrink" preferences.
 */
public class ShrinkManagerStorage {
    private static final String PREFS_NAME = "shrink";
    private static final String KEY_LAST_SHRINK_TIME = "last_shrink_time";

    private final Context context;

    public ShrinkManagerStorage(Context context) {
        this.context = context;
    }

    /**
     * When the last shrink ran, in milliseconds; 0 when none has.
     */
    public long getLastShrinkTime() {
        return preferences().getLong(KEY_LAST_SHRINK_TIME, 0L);
    }

    public void setLastShrinkTime(long time) {
        // apply writes to disk in the background, but the in-memory preferences hold the new value
        // at once, so a read right after setLastShrinkTime already sees it.
        preferences().edit().putLong(KEY_LAST_SHRINK_TIME, time).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
