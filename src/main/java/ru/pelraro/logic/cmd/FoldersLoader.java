/*
 * Refreshes the account's folder list in two chained steps inside one command group: a server load
 * and, only when it succeeds, a transactional replace of the stored folders. onExecuteCommand
 * checks each finished command, and an OK load queues a StoreFoldersCommand with the parsed
 * folders. The store's database response is turned back into a CommandStatus, so the group's
 * result is a status. A failed load queues nothing, and its status ends the group.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Loads the account's folders from the server and puts them in place of the stored ones. The
 * result is OK with the stored folders, the server's status when the load failed, or ERROR with
 * the database failure.
 */
public class FoldersLoader extends CommandGroup {
    private final Context context;
    private final String login;

    public FoldersLoader(Context context, MailboxContext mailboxContext) {
        this.context = context;
        // Resolved once so that the request, each parsed folder and the delete in the store step
        // all use the same login.
        this.login = MailboxContextUtil.getLogin(mailboxContext);
        addCommand(new LoadFoldersCommand(context, new ServerCommandBaseParams(new AccountInfo(login), null)));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        final T result = super.onExecuteCommand(command, selector);
        if (command instanceof LoadFoldersCommand && NetworkCommand.statusOK(result)) {
            final List<MailBoxFolder> folders = (List<MailBoxFolder>) ((CommandStatus<?>) result).getData();
            // Added while the group is running, so it executes right after this load.
            addCommand(new StoreFoldersCommand(context, login, folders));
        } else if (command instanceof StoreFoldersCommand) {
            final AsyncDbHandler.CommonResponse<?, ?> response = (AsyncDbHandler.CommonResponse<?, ?>) result;
            // OK carries the stored folder list; ERROR wraps the exception the database step
            // reported.
            return (T) (response.isOk() ? new CommandStatus.OK<>(response.getItemList())
                    : new CommandStatus.ERROR<>(response.getException()));
        }
        return result;
    }

    /**
     * Asks the server for the account's folders: "folders", answered with
     * {"folders": [{"id": n, "name": text, "unread": n}, ...]}.
     */
    @UrlPath(pathSegments = {"folders"})
    public static class LoadFoldersCommand extends MailServerCommand<ServerCommandBaseParams, List<MailBoxFolder>> {

        public LoadFoldersCommand(Context context, ServerCommandBaseParams params) {
            super(context, params);
        }

        @Override
        protected List<MailBoxFolder> onJsonResult(JSONObject json) throws JSONException {
            // Folders are assigned to the login the request was made for, read from the request's
            // own parameters.
            final String login = getParams().getAccountInfo().getLogin();
            final JSONArray array = json.getJSONArray("folders");
            final List<MailBoxFolder> folders = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                final JSONObject item = array.getJSONObject(i);
                final MailBoxFolder folder = new MailBoxFolder();
                folder.setId(item.getLong("id"));
                folder.setAccountName(login);
                folder.setName(item.getString("name"));
                // optInt gives 0 when "unread" is absent, while a missing id or name throws
                // JSONException and fails the whole load. For example, {"id": 5, "name": "Inbox"}
                // becomes folder 5, named Inbox, with 0 unread.
                folder.setUnreadCount(item.optInt("unread"));
                folders.add(folder);
            }
            return folders;
        }
    }

    /**
     * Replaces the stored folders of the account by the given ones, in one transaction.
     */
    static class StoreFoldersCommand extends DatabaseCommandBase<List<MailBoxFolder>, MailBoxFolder, Integer> {
        private final String login;

        StoreFoldersCommand(Context context, String login, List<MailBoxFolder> folders) {
            super(context, MailBoxFolder.class, folders);
            this.login = login;
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(@NonNull final Dao<MailBoxFolder, Integer> dao) throws SQLException {
            // The delete and the inserts run in one transaction, so a failed insert rolls back the
            // delete and the previous folders remain.
            TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
                final DeleteBuilder<MailBoxFolder, Integer> delete = dao.deleteBuilder();
                delete.where().eq(MailBoxFolder.COL_ACCOUNT, login);
                delete.delete();
                for (MailBoxFolder folder : getParams()) {
                    // Uses create, not createOrUpdate: every folder is inserted as a new row after
                    // the delete.
                    dao.create(folder);
                }
                return null;
            });
            // The response holds the list as passed in, not a fresh read from the database.
            return new AsyncDbHandler.CommonResponse<>(getParams());
        }
    }
}
