/*
 * onExecute takes the static semaphore of SyncLockTask and reads the account's actions through
 * SelectPendingActions. For each action it runs SendActionRequest and then DeleteAction, every
 * step as a child through runCommand. The lock is released in the finally block. The nested
 * classes are package-private steps used only by this command.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import org.json.JSONObject;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.sync.PendingSyncAction;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Sends the changes the account's mail took on the device ({@link PendingSyncAction}s) to the
 * server, in the order they were made, holding the sync lock meanwhile; each change the server
 * takes is removed. The first change the server does not take stops the sync, so that the order
 * is kept; it and the ones after it stay for the next sync. The status is OK with the number of
 * changes sent, or the failure.
 */
public class SyncLocalChangesCommand extends StatusCommandGroup<MailboxContext> {
    private final Context context;

    public SyncLocalChangesCommand(Context context, MailboxContext mailboxContext) {
        super(mailboxContext);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final String login = MailboxContextUtil.getLogin(getParams());
        try {
            // The lock is taken before the actions are read, so while a SyncLockTask holds it,
            // this sync does not start. If the wait is interrupted, ERROR is returned, and nothing
            // is released because nothing was taken.
            SyncLockTask.acquireSyncLock();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new CommandStatus.ERROR<>(e);
        }
        try {
            final AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> pending =
                    runCommand(new SelectPendingActions(context, login), selector);
            // A null response means the wait was interrupted. A failed response hands its
            // exception to ERROR.
            if (pending == null || pending.isFailed()) {
                return new CommandStatus.ERROR<>(pending == null ? null : pending.getException());
            }
            int sent = 0;
            final List<PendingSyncAction> actions = pending.getItemList();
            // A null list means there is nothing to send. isCancelled is checked before each
            // action, so a cancel stops the loop between actions, and OK is returned with the
            // count so far.
            for (int i = 0; actions != null && i < actions.size() && !isCancelled(); i++) {
                final PendingSyncAction action = actions.get(i);
                final CommandStatus<?> status = runCommand(new SendActionRequest(context, new SendActionRequest.Params(action)), selector);
                if (!NetworkCommand.statusOK(status)) {
                    // The loop stops at the first action that is not OK. That action and the later
                    // ones stay stored: with 5 actions and the third failing, 2 are deleted, the
                    // status is returned, and the next sync starts at the third.
                    return status != null ? status : new CommandStatus.ERROR<>();
                }
                // An action is removed only after the server answered OK for it. It is counted as
                // sent whatever the delete step returns.
                runCommand(new DeleteAction(context, action.getId()), selector);
                sent++;
            }
            return new CommandStatus.OK<>(sent);
        } finally {
            // The release sits in finally, so it runs for every return and exception after the
            // acquire.
            SyncLockTask.releaseSyncLock();
        }
    }

    /**
     * The account's stored changes, oldest first.
     */
    static class SelectPendingActions extends DatabaseCommandBase<String, PendingSyncAction, Integer> {

        SelectPendingActions(Context context, String login) {
            super(context, PendingSyncAction.class, login);
        }

        @Override
        public AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> request(@NonNull Dao<PendingSyncAction, Integer> dao) throws SQLException {
            // Actions are sorted by creation time, and _id breaks ties. Two actions with the same
            // COL_CREATED value are sent lower id first.
            return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder()
                    .orderBy(PendingSyncAction.COL_CREATED, true)
                    .orderBy("_id", true)
                    .where().eq(PendingSyncAction.COL_ACCOUNT, getParams())
                    .query());
        }
    }

    /**
     * Removes a change the server took.
     */
    static class DeleteAction extends DatabaseCommandBase<Integer, PendingSyncAction, Integer> {

        DeleteAction(Context context, int id) {
            super(context, PendingSyncAction.class, id);
        }

        @Override
        public AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> request(@NonNull Dao<PendingSyncAction, Integer> dao) throws SQLException {
            // The count is the number of rows deleteById removed: 1, or 0 when the action was
            // already gone.
            return new AsyncDbHandler.CommonResponse<>(null, dao.deleteById(getParams()));
        }
    }

    /**
     * "sync/actions" with the change's kind and its data (the JSON object of the kind's fields);
     * answered with {} once the server has applied it.
     */
    @UrlPath(pathSegments = {"sync", "actions"})
    static class SendActionRequest extends MailServerCommand<SendActionRequest.Params, Void> {

        SendActionRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected Void onJsonResult(JSONObject json) {
            // The answer's body is not read; an OK status alone means the server applied the
            // action.
            return null;
        }

        static class Params extends ServerCommandBaseParams {
            @Param(name = "type", method = HttpMethod.GET)
            private final String type;
            @Param(name = "data", method = HttpMethod.GET)
            private final String data;

            Params(PendingSyncAction action) {
                // The AccountInfo comes from the action's own account, so every request is made
                // for the account that recorded the change.
                super(new AccountInfo(action.getAccount()), null);
                // The type is sent as the enum constant's name.
                type = action.getType().name();
                data = action.getData();
            }
        }
    }
}
