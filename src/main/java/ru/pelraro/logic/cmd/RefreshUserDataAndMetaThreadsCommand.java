/*
 * A two-step group: the user data load, then, only when it succeeds, a sync of the meta-thread
 * option it returned. The load's status is kept in a field, and every later step reports that
 * status in place of its own, so the group's outcome is always the load's.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONException;

import ru.pelraro.data.cmd.server.GetUserDataCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.logic.cmd.metathreads.SyncLocalMetaThreadOptionCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Loads the user's data of the account from the server and keeps the meta-thread option it holds
 * on the device. The result is the load's status: OK with the {@link GetUserDataResult}.
 */
public class RefreshUserDataAndMetaThreadsCommand extends CommandGroup {
    private final Context context;
    private final String login;
    /**
     * The load's status is held here so that later steps can report it in place of their own.
     */
    private Object userDataStatus;

    public RefreshUserDataAndMetaThreadsCommand(Context context, MailboxContext mailboxContext) {
        this.context = context;
        // The login is read once, at construction, and later given to the sync.
        this.login = MailboxContextUtil.getLogin(mailboxContext);
        addCommand(new GetUserDataCommand(context, new GetUserDataCommand.Params(mailboxContext, CommonDataManager.getInstance(context))));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        final T result = super.onExecuteCommand(command, selector);
        if (command instanceof GetUserDataCommand) {
            // The status is kept before it is checked, so a failed load is still what the group
            // reports.
            userDataStatus = result;
            if (NetworkCommand.statusOK(result)) {
                final GetUserDataResult data = (GetUserDataResult) ((CommandStatus<?>) result).getData();
                // The sync is queued only after a successful load and uses the enabled flag and
                // the states from the returned data.
                addCommand(new SyncLocalMetaThreadOptionCommand(context, new SyncLocalMetaThreadOptionCommand.Params(
                        login, data.isMetaThreadsEnabled(), data.getMetaThreadStates())));
            }
            return result;
        }
        // For the sync step, the load's status is returned instead of the sync's, so a sync
        // failure does not change the outcome.
        return (T) userDataStatus;
    }
}
