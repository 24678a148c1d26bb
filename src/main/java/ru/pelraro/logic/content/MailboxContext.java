/*
 * MailFeature.isEnabled reads the profile and treats a null profile or empty login as every
 * feature off. MailboxContextUtil turns the login and folder id into server command arguments.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The mailbox the app works in: the account's profile (null when no account is signed in) and the
 * folder open in it.
 */
public interface MailboxContext {

    @Nullable
    MailboxProfile getProfile();

    /**
     * MailboxContextUtil.getFolderState passes it unchanged into FolderState.
     */
    long getFolderId();

    /**
     * Makes the commands whose kind depends on the context's account (its transport).
     */
    MailboxCommandFactory getCommandFactory();

    /**
     * Whether the feature is on for this context.
     */
    <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params);

    /**
     * Whether the account settings of the context's account are to be loaded again: the context
     * was switched to another profile since they were last asked for.
     */
    boolean isSettingsReloadNeeded();

    /**
     * Takes back the request to load the account settings again (see {@link #isSettingsReloadNeeded()}).
     */
    void clearSettingsReloadNeeded();
}
