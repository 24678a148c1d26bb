package ru.pelraro.logic.helpers;

import ru.pelraro.logic.content.MailboxContext;

/**
 * The mailbox helpers of the accounts: changes go to the server and, once it takes them, into the
 * local store.
 */
public interface HelpersRepository {

    /**
     * Applies the change to the account's helper; the listener hears how it ended, on the main
     * thread.
     */
    void update(MailboxContext mailboxContext, HelperUpdateTransaction transaction, UpdateOperationListener listener);

    /**
     * Told how one helper change ended.
     */
    interface UpdateOperationListener {
        void onSuccess();

        void onError();
    }
}
