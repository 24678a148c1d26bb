/*
 * Implemented by registration fields such as BirthdayView: the form sets a ValueChecker and later
 * asks checkValue.
 */
package ru.pelraro.registration.ui;

/**
 * A registration field whose value is checked by the checker set on it.
 */
public interface Checkable<T> {
    void setValueChecker(ValueChecker<T> valueChecker);

    /**
     * Whether the field's value passes its checker; true while no checker is set.
     */
    boolean checkValue();
}
