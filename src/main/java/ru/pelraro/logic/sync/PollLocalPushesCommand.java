/*
 * Walks the device's accounts of one AccountManager type and runs a small inbox page load for each
 * on the caller's selector, adding up the mails each load returns. Loads run one after another,
 * and a failed account does not stop the rest.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.StatusCommandGroup;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Polls the server for new mail where no push comes: for each account on the device, the inbox's
 * first page is asked for and the mails not stored yet are taken in. The status is OK with the
 * number of new mails, or the failure of the last account that failed.
 */
public class PollLocalPushesCommand extends StatusCommandGroup<Void> {
    /**
     * AccountManager type whose accounts are polled; accounts of other types are never visited.
     */
    static final String ACCOUNT_TYPE = "com.my.mail";
    static final int POLL_PAGE_SIZE = 10;

    private final Context context;

    public PollLocalPushesCommand(Context context) {
        super(null);
        this.context = context.getApplicationContext();
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final CommonDataManager dataManager = CommonDataManager.getInstance(context);
        final SyncCommandBuilder builder = SyncCommandBuilder.from(context);
        int newMails = 0;
        CommandStatus<?> failure = null;
        for (Account account : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
            // Cancellation is checked before each account, so a cancel stops before the next
            // request and the status covers only the accounts already polled.
            if (isCancelled()) {
                break;
            }
            final LoadMailsParams<Long> params = new LoadMailsParams<>(
                    new BaseMailboxContext(new MailboxProfile(account.name)), dataManager,
                    OfflineSyncCommand.INBOX_FOLDER_ID, 0, POLL_PAGE_SIZE, 0L, false, false, true);
            final Object result = runCommand(builder.buildLoadMails(params), selector);
            if (NetworkCommand.statusOK(result)) {
                // The data of an OK status is read as a List and its size is counted; e.g.
                // accounts returning 2, 0 and 5 mails give OK(7), and no accounts give OK(0).
                newMails += ((List<?>) ((CommandStatus<?>) result).getData()).size();
            } else {
                // Only the last failure is kept, and when one is set, the counts of the accounts
                // that succeeded are not returned.
                failure = result instanceof CommandStatus ? (CommandStatus<?>) result : new CommandStatus.ERROR<>();
            }
        }
        return failure != null ? failure : new CommandStatus.OK<>(newMails);
    }
}
