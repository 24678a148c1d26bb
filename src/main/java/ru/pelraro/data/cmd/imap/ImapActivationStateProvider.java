/*
 * Declares the calls that set and read the activation flag; an implementation reports true from a
 * start until the following completion.
 */
package ru.pelraro.data.cmd.imap;

/**
 * Knows whether the IMAP transport of the active account is being activated: from the switch of
 * the account to IMAP until its mail has come over the new transport.
 */
public interface ImapActivationStateProvider {

    /**
     * The active account has just been switched to IMAP: its activation starts.
     */
    void onActivationStarted();

    /**
     * The account's mail has come over IMAP: the activation is over.
     */
    void onActivationCompleted();

    boolean isActivationInProgress();
}
