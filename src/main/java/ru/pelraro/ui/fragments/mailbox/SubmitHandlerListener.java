/*
 * A single-method callback, so callers may pass a lambda or a method reference.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Told when a form in a mail page is submitted.
 */
public interface SubmitHandlerListener {

    void onSubmitClick();
}
