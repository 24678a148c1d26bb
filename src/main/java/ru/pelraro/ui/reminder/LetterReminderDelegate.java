/*
 * Keeps the reminder time of a mail for one fragment and runs the pick of a new time. reminderTime
 * holds epoch milliseconds and is -1 when unset, and hasReminder counts only a time that is still
 * in the future. showReminderDialog chains a date dialog into a time dialog and hands the result
 * to the fragment if it is a DateTimePickerObserver, without storing it here. The stored time
 * changes only through setReminderTime or onReminderResult.
 */
package ru.pelraro.ui.reminder;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

import ru.pelraro.ui.datepicker.DateTimePickerDialog;

/**
 * The reminder of a mail: when the user is to be reminded of it. The user picks the time in the
 * date and time picker, whose observer (the screen) sets it.
 */
public class LetterReminderDelegate {
    /**
     * Intent extra key whose long value onReminderResult takes as the new reminder time.
     */
    public static final String EXTRA_REMINDER_TIME = "extra_reminder_time";

    @NonNull
    private final Fragment fragment;
    /**
     * -1 means no reminder; hasReminder also reads any past value as none.
     */
    private long reminderTime = -1L;

    public LetterReminderDelegate(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean hasReminder() {
        // Example: a time set an hour ago gives false, just as -1 does.
        return reminderTime > System.currentTimeMillis();
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    /**
     * Lets the user pick the time of the reminder; the screen is told the time picked.
     */
    public void showReminderDialog() {
        // Starts at now, or at the stored time when that is still ahead, so both dialogs open on
        // it.
        final Calendar calendar = Calendar.getInstance();
        if (hasReminder()) {
            calendar.setTimeInMillis(reminderTime);
        }
        // requireContext throws if the fragment is detached when the dialog opens or when the date
        // is picked.
        new android.app.DatePickerDialog(fragment.requireContext(), (view, year, month, day) -> {
            // The same calendar is reused, so the time dialog opens on the hour and minute it held
            // before the date was set.
            calendar.set(year, month, day);
            new android.app.TimePickerDialog(fragment.requireContext(), (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are cleared, so the reminder falls on the exact minute
                // picked.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Only a fragment that is an observer learns of the pick; for any other fragment
                // the chosen time goes nowhere.
                if (fragment instanceof DateTimePickerDialog.DateTimePickerObserver) {
                    ((DateTimePickerDialog.DateTimePickerObserver) fragment)
                            .onDateTimeSelected(calendar.getTime(), calendar.getTime(), "");
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    android.text.format.DateFormat.is24HourFormat(fragment.requireContext())).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The answer of the reminder screen: the time it set.
     */
    public void onReminderResult(@Nullable Intent data) {
        // With no data or no extra, the stored time stays as it was; an extra is taken as it is,
        // even a past value.
        if (data != null && data.hasExtra(EXTRA_REMINDER_TIME)) {
            setReminderTime(data.getLongExtra(EXTRA_REMINDER_TIME, -1L));
        }
    }
}
