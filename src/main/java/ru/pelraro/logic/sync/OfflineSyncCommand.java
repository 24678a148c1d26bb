/*
 * Runs three child commands on the caller's selector, one after another through runCommand: a
 * local-changes sync, the folder loader, then one page of mails. Only a failed folder load ends
 * the run early, and the page load's status becomes the result.
 */
package ru.pelraro.logic.sync;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.FoldersLoader;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.StatusCommandGroup;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * The offline sync of an account: its local changes go to the server, then its folders and the
 * first page of one folder are loaded and stored. The extras name the account ({@link #EXTRA_ACCOUNT},
 * else the active one) and the folder ({@link #EXTRA_FOLDER}, else the inbox). The status is the
 * first failure, or the page load's.
 */
public class OfflineSyncCommand extends StatusCommandGroup<Bundle> {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_FOLDER = "sync_folder_extra";
    /**
     * Default folder id when the extras hold none; PollLocalPushesCommand uses it too.
     */
    static final long INBOX_FOLDER_ID = 0L;
    /**
     * Page size for the single load here, larger than the 10 used by the poll and push loads.
     */
    static final int PAGE_SIZE = 60;

    private final Context context;

    public OfflineSyncCommand(Context context, Bundle extras) {
        super(extras);
        this.context = context.getApplicationContext();
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final CommonDataManager dataManager = CommonDataManager.getInstance(context);
        String login = getParams().getString(EXTRA_ACCOUNT);
        // isEmpty treats null and empty alike, so either falls back to the default account; when
        // that is empty too, ERROR is returned before any child runs.
        if (TextUtils.isEmpty(login)) {
            login = dataManager.getDefaultAccount();
        }
        if (TextUtils.isEmpty(login)) {
            return new CommandStatus.ERROR<>("no account to sync");
        }
        final MailboxContext mailboxContext = new BaseMailboxContext(new MailboxProfile(login));
        final SyncCommandBuilder builder = SyncCommandBuilder.from(context);
        // This step's status is not read, so a failed local sync does not stop the folder load.
        runCommand(builder.buildSyncLocalChanges(mailboxContext), selector);
        final Object folders = runCommand(new FoldersLoader(context, mailboxContext), selector);
        if (!NetworkCommand.statusOK(folders)) {
            // A result that is not a CommandStatus, such as null, becomes a bare ERROR; the page
            // load's result is handled the same way.
            return folders instanceof CommandStatus ? (CommandStatus<?>) folders : new CommandStatus.ERROR<>();
        }
        final long folderId = getParams().getLong(EXTRA_FOLDER, INBOX_FOLDER_ID);
        final Object page = runCommand(builder.buildLoadMails(new LoadMailsParams<>(mailboxContext, dataManager, folderId,
                0, PAGE_SIZE, 0L, true, false, false)), selector);
        return page instanceof CommandStatus ? (CommandStatus<?>) page : new CommandStatus.ERROR<>();
    }
}
