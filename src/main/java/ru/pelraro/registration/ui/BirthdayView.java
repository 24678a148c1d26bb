/*
 * A text view that holds a birthday as epoch milliseconds. A tap opens a DatePickerDialog on the
 * stored day, or on today when none is set, and the chosen date is stored and shown in the default
 * locale's date format. checkValue passes the stored value, null included, to the checker that the
 * form set.
 */
package ru.pelraro.registration.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The birthday field of a registration form: a tap opens a date picker; the value is the chosen
 * day in milliseconds, null until one is chosen.
 */
public class BirthdayView extends AppCompatTextView implements Checkable<Long> {
    @Nullable
    private Long birthday;
    @Nullable
    private ValueChecker<Long> valueChecker;

    public BirthdayView(Context context) {
        this(context, null);
    }

    public BirthdayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> showPicker());
    }

    @Nullable
    public Long getBirthday() {
        return birthday;
    }

    /**
     * The parameter is a primitive long, so once a day is set the field cannot go back to null.
     */
    public void setBirthday(long birthday) {
        this.birthday = birthday;
        setText(DateFormat.getDateInstance().format(new Date(birthday)));
    }

    @Override
    public void setValueChecker(ValueChecker<Long> valueChecker) {
        this.valueChecker = valueChecker;
    }

    @Override
    public boolean checkValue() {
        return valueChecker == null || valueChecker.check(birthday);
    }

    private void showPicker() {
        Calendar shown = Calendar.getInstance();
        if (birthday != null) {
            shown.setTimeInMillis(birthday);
        }
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            // clear drops the current time of day, so the stored value is midnight of the chosen
            // day in the default time zone; picking 5 March gives 5 March 00:00:00.000.
            chosen.clear();
            chosen.set(year, month, day);
            setBirthday(chosen.getTimeInMillis());
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }
}
