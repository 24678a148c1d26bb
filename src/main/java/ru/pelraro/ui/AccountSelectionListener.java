/*
 * Three callbacks for account changes: the two that concern a specific account carry a non-null
 * MailboxProfile, while onAccountSwitch carries none.
 */
package ru.pelraro.ui;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * A screen that switches the app between accounts: picked in a chooser, added anew, or switched to
 * the next one.
 */
public interface AccountSelectionListener {

    void onAccountAdded(@NonNull MailboxProfile mailboxProfile);

    void onProfileSelected(@NonNull MailboxProfile mailboxProfile);

    void onAccountSwitch();
}
