/*
 * Keeps two preferences, the last counted day and the count; update adds one only when today
 * differs from the stored day.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * Counts the days on which the app was used: each new day the app is opened adds one.
 */
public final class DaysOfUsageCounter {
    private static final String PREF_DAYS = "days_of_usage";
    private static final String PREF_LAST_DAY = "days_of_usage_last_day";

    private DaysOfUsageCounter() {
    }

    public static void update(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Whole days since the epoch in UTC, so the day changes at UTC midnight, not at local
        // midnight.
        long today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
        // The -1 default makes the first call count; with a stored day of 5 and today 5, nothing
        // changes, while today 6 stores 6 and raises the count.
        if (prefs.getLong(PREF_LAST_DAY, -1) != today) {
            prefs.edit()
                    .putLong(PREF_LAST_DAY, today)
                    .putInt(PREF_DAYS, prefs.getInt(PREF_DAYS, 0) + 1)
                    .apply();
        }
    }
}
