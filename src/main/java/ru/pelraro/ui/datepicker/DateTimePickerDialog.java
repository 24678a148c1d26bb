/*
 * Holds only the observer contract through which a screen learns that the picker opened or closed,
 * and which moment was chosen.
 */
package ru.pelraro.ui.datepicker;

import java.util.Date;

/**
 * The dialog that picks a date and time.
 */
public class DateTimePickerDialog {

    /**
     * Told of the picker's state and of the moment picked.
     */
    public interface DateTimePickerObserver {

        /**
         * The picker was shown (true) or closed (false).
         */
        void onDatePickerChanged(boolean state);

        void onDateTimeSelected(Date fullDateTime, Date date, String timeString);
    }
}
