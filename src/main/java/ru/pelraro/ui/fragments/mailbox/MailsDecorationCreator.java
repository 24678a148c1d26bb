/*
 * Supplies the list's MailsDecoration; create is marked as never returning null.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

/**
 * Makes the decoration of the mail list for the way the list is drawn.
 */
public interface MailsDecorationCreator {

    @NonNull
    MailsDecoration create();
}
