package ru.pelraro.logic.sync;

import android.content.Context;

import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SyncLocalChangesCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.utils.Locator;

/**
 * Builds the commands that bring an account's mail and the server in step; found through the
 * app's locator.
 */
public abstract class SyncCommandBuilder {

    public static SyncCommandBuilder from(Context context) {
        return Locator.locate(context, SyncCommandBuilder.class);
    }

    /**
     * The load of a page of a folder's mails the legacy way: the account's local changes go to
     * the server first, then the page is loaded.
     */
    public abstract CommandGroup buildLegacyLoadMails(LoadMailsParams<Long> params);

    /**
     * The load of a page of a folder's mails; local changes go to the server on their own.
     */
    public abstract CommandGroup buildLoadMails(LoadMailsParams<Long> params);

    /**
     * Sends the account's changes made on the device to the server.
     */
    public abstract SyncLocalChangesCommand buildSyncLocalChanges(MailboxContext mailboxContext);
}
