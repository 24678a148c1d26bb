/*
 * Supplies the app's commands for loading mails and sending local changes. The legacy load is a
 * group where the sync of the account's local changes is added before the page load, while the
 * plain load is the page load alone. syncActiveAccountChanges sends the active account's pending
 * changes through the request arbiter when that account has a login.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SyncLocalChangesCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.utils.Locator;

/**
 * The app's sync command builder.
 */
public class DefaultSyncCommandBuilder extends SyncCommandBuilder {
    private final Context context;

    public DefaultSyncCommandBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The builder registered in the app's locator, which is this kind.
     */
    public static DefaultSyncCommandBuilder from(Context context) {
        // The cast throws ClassCastException if the builder registered in the locator is of
        // another kind.
        return (DefaultSyncCommandBuilder) SyncCommandBuilder.from(context);
    }

    @Override
    public CommandGroup buildLegacyLoadMails(LoadMailsParams<Long> params) {
        final CommandGroup group = new CommandGroup();
        // Added first, so the group holds the local-change sync ahead of the load of the same
        // mailbox.
        group.addCommand(buildSyncLocalChanges(params.getMailboxContext()));
        group.addCommand(new LoadMailsCmd(context, params));
        return group;
    }

    @Override
    public CommandGroup buildLoadMails(LoadMailsParams<Long> params) {
        return new LoadMailsCmd(context, params);
    }

    @Override
    public SyncLocalChangesCommand buildSyncLocalChanges(MailboxContext mailboxContext) {
        return new SyncLocalChangesCommand(context, mailboxContext);
    }

    /**
     * Once the data manager is ready, sends the changes the active account made while it was not.
     */
    public void syncActiveAccountChanges() {
        final MailboxContext mailboxContext = CommonDataManager.getInstance(context).getActiveContext();
        // With no active account, or one without a login, nothing runs; the command is not
        // observed, so its result is not read here.
        if (MailboxContextUtil.getLogin(mailboxContext) != null) {
            buildSyncLocalChanges(mailboxContext).execute(Locator.locate(context, RequestArbiter.class));
        }
    }
}
