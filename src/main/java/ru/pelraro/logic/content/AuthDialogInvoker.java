/*
 * Implemented by a screen that can show a sign-in prompt; the profile may be null when the denied
 * account is not known.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * A screen that asks the user to sign in again to an account whose authorization was refused.
 */
public interface AuthDialogInvoker {

    void showSignInDialog(@Nullable MailboxProfile profile);
}
