/*
 * Computes an age in full years from two millisecond instants, and gives the system clock as a
 * TimeProvider. Other code reaches that provider through the Locator, so whatever TimeProvider is
 * registered there replaces it.
 */
package ru.pelraro.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Calendar;

/**
 * Time helpers.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The full years from the birthday to now, both in milliseconds; null when the birthday is
     * after now.
     */
    @Nullable
    public static Integer calculateAge(long now, long birthday) {
        // A birthday later than now gives null.
        if (birthday > now) {
            return null;
        }
        // Both Calendars use the default time zone, so the calendar dates compared are local ones.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birthday);
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // The year difference drops by one while this year's birthday is still ahead. Born 15 May
        // 2000 and now 10 May 2024 gives 24, then 23. A 29 February birthday counts only from 1
        // March in non-leap years.
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * The system clock as a {@link TimeProvider}.
     */
    public static class Time implements TimeProvider {

        /**
         * The app's time provider.
         */
        public static TimeProvider from(Context context) {
            // Throws IllegalStateException when no TimeProvider was registered with the
            // application's Locator.
            return Locator.locate(context, TimeProvider.class);
        }

        @Override
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
