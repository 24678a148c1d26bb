package ru.pelraro.ui;

/**
 * A screen told that adding or switching an account was cancelled by the user.
 */
public interface AccountCanceledListener {
}
