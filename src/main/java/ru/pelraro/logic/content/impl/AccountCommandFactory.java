/*
 * Command factory shared by all mailbox contexts; it holds no state, and each call builds a new
 * command from the context and profile or mailbox context it is given.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.data.cmd.server.RefreshUserDataCmd;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.SwitchTransportCleanupCommand;
import ru.pelraro.logic.content.MailboxCommandFactory;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;

/**
 * The account commands of a mailbox context: the cleanup drops the mail stored for the
 * profile's account, the account settings come with the user data from the mail server.
 */
class AccountCommandFactory implements MailboxCommandFactory {

    @Override
    public Command<?, ?> createProfileCleanupCommand(Context context, MailboxProfile profile) {
        // A new command on every call; nothing is cached between calls.
        return new SwitchTransportCleanupCommand(context, profile);
    }

    @Override
    public Command<?, ?> createAccountSettingsCommand(Context context, MailboxContext mailboxContext) {
        // Built over the whole mailbox context, not only its profile.
        return new RefreshUserDataCmd(context, mailboxContext);
    }
}
