/*
 * Wraps a UserDataValidator. check returns false for a null value without calling the validator,
 * and otherwise returns the validator's verdict.
 */
package ru.pelraro.registration.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.pelraro.registration.validator.UserDataValidator;

/**
 * Checks a field's value on a registration screen against a rule; an empty field fails.
 */
public class ValueChecker<T> {
    private final UserDataValidator<T> validator;

    /**
     * The screen is the registration screen the field is on.
     */
    public ValueChecker(UserDataValidator<T> validator, Fragment screen) {
        this.validator = validator;
    }

    public boolean check(@Nullable T value) {
        // The null test comes first, so the validator never receives null.
        return value != null && validator.isValid(value);
    }
}
