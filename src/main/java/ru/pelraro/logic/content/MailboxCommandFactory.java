package ru.pelraro.logic.content;

import android.content.Context;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.Command;

/**
 * Makes the commands whose kind depends on an account's transport.
 */
public interface MailboxCommandFactory {

    /**
     * Removes what is stored for the profile's account when it leaves the app.
     */
    Command<?, ?> createProfileCleanupCommand(Context context, MailboxProfile profile);

    /**
     * Loads the settings of the context's account from the mail server.
     */
    Command<?, ?> createAccountSettingsCommand(Context context, MailboxContext mailboxContext);
}
