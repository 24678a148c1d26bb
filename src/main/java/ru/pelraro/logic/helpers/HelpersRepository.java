/*
 * The contract for changing mailbox helpers and hearing of the changes. update sends one
 * HelperUpdateTransaction for an account and reports how it ended to a listener passed for that
 * single call. HelperUpdateListeners are registered per helper index, not per account, and hear
 * every accepted change to that helper in any account.
 */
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
     * The listener hears of each change of the helper of that index that the server takes, on the
     * main thread.
     */
    void addHelperUpdateListener(int helperIndex, HelperUpdateListener listener);

    /**
     * Told how one helper change ended.
     */
    interface UpdateOperationListener {
        void onSuccess();

        void onError();
    }

    /**
     * Keeps what depends on one helper in step with it.
     */
    interface HelperUpdateListener {
        /**
         * The account's helper is now in the given state.
         */
        void onHelperUpdated(MailboxContext mailbox, Helper helper);

        /**
         * Keeps the state of the account's helper where the app reads it.
         */
        void saveHelper(MailboxContext mailbox, Helper helper);
    }
}
