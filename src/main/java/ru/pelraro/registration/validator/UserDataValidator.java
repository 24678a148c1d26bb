/*
 * Single check that accepts or rejects one registration form value of type T.
 */
package ru.pelraro.registration.validator;

/**
 * A rule that a value entered on a registration form must meet.
 */
public interface UserDataValidator<T> {
    boolean isValid(T value);
}
