/*
 * Chains a server load and a database store for one page of mails. The constructor queues only the
 * request, and onExecuteCommand watches each finished command: when the request returns OK it adds
 * a store command with the parsed mails, so the store runs only after a successful load. The
 * store's database response is turned into a command status, which becomes the group's result. The
 * container id picks the target: a Long is a folder id and a String a thread id, and both the
 * request parameters and the refresh delete follow that choice.
 */
package ru.pelraro.logic.sync;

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
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Loads one page of a folder's mail list (or of a thread's mails, for a thread id as the container)
 * from the server and stores it: with refresh the page takes the place of the stored mails of the
 * folder (or thread), with only-new the mails already stored are left as
 * they are. The result is OK with the mails stored, the server's status when the load failed, or
 * ERROR with the database failure.
 */
public class LoadMailsCmd extends CommandGroup {
    private final Context context;
    private final LoadMailsParams<?> params;

    public LoadMailsCmd(Context context, LoadMailsParams<?> params) {
        this.context = context;
        this.params = params;
        // Only the request is queued at first; the store is added later, once there are mails to
        // store.
        addCommand(new LoadMailsRequest(context, new LoadMailsRequest.Params(params)));
    }

    public LoadMailsParams<?> getLoadParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The superclass runs the command; the branches below only react to its result.
        final T result = super.onExecuteCommand(command, selector);
        // Example: the request answers OK with 20 mails, so a store of those 20 is queued; a
        // status that is not OK adds nothing and is passed on as the result.
        if (command instanceof LoadMailsRequest && NetworkCommand.statusOK(result)) {
            // The unchecked cast relies on the request's status carrying the List of MailMessage
            // built by onJsonResult.
            addCommand(new StoreMailsCommand(context, params, (List<MailMessage>) ((CommandStatus<?>) result).getData()));
        } else if (command instanceof StoreMailsCommand) {
            final AsyncDbHandler.CommonResponse<?, ?> response = (AsyncDbHandler.CommonResponse<?, ?>) result;
            // OK carries the mails actually stored, not the whole page, so with only-new it may be
            // shorter; on failure the response's exception becomes the ERROR payload.
            return (T) (response.isOk() ? new CommandStatus.OK<>(response.getItemList())
                    : new CommandStatus.ERROR<>(response.getException()));
        }
        // Every other command's result, the request's included, goes out unchanged.
        return result;
    }

    /**
     * Asks the server for a page of a folder's mails: "messages" with the folder (or the thread),
     * offset, limit, the time the app's copy was last changed, and whether threads or only new mails
     * are wanted; answered with {"messages": [{"id": text, "folder_id": n, "from": text, "date": ms,
     * "unread": bool, "flagged": bool, "thread_id": text}, ...]}, where with threads a mail with a
     * thread id stands for its thread.
     */
    @UrlPath(pathSegments = {"messages"})
    public static class LoadMailsRequest extends MailServerCommand<LoadMailsRequest.Params, List<MailMessage>> {

        public LoadMailsRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected List<MailMessage> onJsonResult(JSONObject json) throws JSONException {
            // Every mail of the page gets the login of the request's account, so the stored rows
            // belong to that account whatever the answer holds.
            final String login = getParams().getAccountInfo().getLogin();
            // getJSONArray throws JSONException when "messages" is missing or not an array, so
            // such an answer fails instead of reading as an empty page; an empty array gives an
            // empty list.
            final JSONArray array = json.getJSONArray("messages");
            final List<MailMessage> messages = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                messages.add(mail(login, array.getJSONObject(i)));
            }
            return messages;
        }

        /**
         * A mail of a page, with its sender, date, read and flag state and its thread.
         */
        public static MailMessage mail(String login, JSONObject item) throws JSONException {
            // id and folder_id are required: getString and getLong throw JSONException when either
            // is absent, and that fails the whole page.
            final MailMessage message = new MailMessage(item.getString("id"), login, item.getLong("folder_id"));
            // The null fallback keeps a missing sender as null.
            message.setFrom(item.optString("from", null));
            // A missing date becomes 0, and a missing unread or flagged becomes false, by the opt
            // defaults.
            message.setDate(item.optLong("date"));
            message.setUnread(item.optBoolean("unread"));
            message.setFlagged(item.optBoolean("flagged"));
            // A null thread id marks a mail that is not part of a thread.
            message.setThreadId(item.optString("thread_id", null));
            return message;
        }

        public static class Params extends ServerCommandBaseParams {
            /**
             * Each annotated field becomes a GET query parameter of the given name.
             */
            @Param(name = "folder", method = HttpMethod.GET)
            private final Long folderId;
            @Param(name = "thread", method = HttpMethod.GET)
            private final String threadId;
            @Param(name = "offset", method = HttpMethod.GET)
            private final int offset;
            @Param(name = "limit", method = HttpMethod.GET)
            private final int limit;
            @Param(name = "since", method = HttpMethod.GET)
            private final long lastModified;
            @Param(name = "threads", method = HttpMethod.GET)
            private final boolean withThreads;

            public Params(LoadMailsParams<?> params) {
                super(new AccountInfo(MailboxContextUtil.getLogin(params.getMailboxContext())),
                        params.getContainerId() instanceof Long ? new FolderState((Long) params.getContainerId()) : null);
                // A Long container sets only folderId and a String container only threadId; a
                // container of any other type leaves both null.
                folderId = params.getContainerId() instanceof Long ? (Long) params.getContainerId() : null;
                threadId = params.getContainerId() instanceof String ? (String) params.getContainerId() : null;
                offset = params.getOffset();
                limit = params.getLimit();
                lastModified = params.getLastModified();
                withThreads = params.isWithThreads();
            }
        }
    }

    /**
     * Stores a loaded page, in one transaction.
     */
    static class StoreMailsCommand extends DatabaseCommandBase<List<MailMessage>, MailMessage, String> {
        /**
         * Kept for the account, the container and the refresh and only-new choices; the mails
         * themselves are the command's params.
         */
        private final LoadMailsParams<?> loadParams;

        StoreMailsCommand(Context context, LoadMailsParams<?> loadParams, List<MailMessage> messages) {
            super(context, MailMessage.class, messages);
            this.loadParams = loadParams;
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull final Dao<MailMessage, String> dao) throws SQLException {
            // The login comes from the load params, not from the mails, so the delete matches the
            // account the load was made for.
            final String login = MailboxContextUtil.getLogin(loadParams.getMailboxContext());
            final List<MailMessage> stored = new ArrayList<>();
            // The delete and the writes share one transaction: if any step throws, the deleted
            // mails come back and none of the page is kept.
            TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
                if (loadParams.isRefresh()) {
                    final DeleteBuilder<MailMessage, String> delete = dao.deleteBuilder();
                    // Example: a refresh of folder 5 for login a deletes every stored mail of a in
                    // folder 5 before the page is written, and for a thread id the thread column
                    // is matched instead; stored mails of that folder that are not on the page are
                    // therefore gone, even those beyond the page's limit.
                    delete.where().eq("account", login).and().eq(loadParams.getContainerId() instanceof String
                            ? MailMessage.COL_THREAD_ID : "folder_id", loadParams.getContainerId());
                    delete.delete();
                }
                for (MailMessage message : getParams()) {
                    // Only-new leaves an existing row untouched, even if the server's flags have
                    // changed, and leaves it out of the result.
                    if (loadParams.isOnlyNew()) {
                        if (!dao.idExists(message.getId())) {
                            dao.create(message);
                            stored.add(message);
                        }
                    } else {
                        // Otherwise each mail is inserted or overwritten by its id, so the
                        // server's read and flag state replaces the stored one.
                        dao.createOrUpdate(message);
                        stored.add(message);
                    }
                }
                return null;
            });
            // stored is filled inside the transaction lambda and is read only after
            // callInTransaction has returned.
            return new AsyncDbHandler.CommonResponse<>(stored);
        }
    }
}
