package ru.pelraro.utils;

import android.content.Context;

/**
 * Time helpers.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The system clock as a {@link TimeProvider}.
     */
    public static class Time implements TimeProvider {

        /**
         * The app's time provider.
         */
        public static TimeProvider from(Context context) {
            return Locator.locate(context, TimeProvider.class);
        }

        @Override
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
