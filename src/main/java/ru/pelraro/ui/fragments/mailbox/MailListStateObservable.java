/*
 * Lets an observer register for the state changes of a mail list.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

/**
 * A mail list whose state changes can be observed.
 */
public interface MailListStateObservable {

    void addObserver(@NonNull MailListStateObserver observer);
}
