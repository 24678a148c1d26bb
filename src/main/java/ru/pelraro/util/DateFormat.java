package ru.pelraro.util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Formats mail dates for display in the user's locale.
 */
public class DateFormat {
    private static final DateFormat INSTANCE = new DateFormat();

    public static DateFormat getInstance() {
        return INSTANCE;
    }

    /**
     * The date and time of a moment in milliseconds.
     */
    public String format(long time, Context context) {
        return DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }
}
