package ru.pelraro.ui.fragments.mailbox;

/**
 * Where the screens that delete a user's account take what they need from.
 */
public interface DeleteAccountRepository {
}
