/*
 * Starts as a group holding one SearchRequest. When that request succeeds, onExecuteCommand adds
 * one InsertMailsDbCommand per run of mails of the same read state, in the order found. Each
 * insert's result is replaced by OK with every mail stored so far, so the last insert's result
 * holds the whole page. A failed insert drops the remaining commands and becomes ERROR.
 */
package ru.pelraro.logic.search;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.sync.LoadMailsCmd;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Asks the server for a page of the results of a search in the account's mailbox (the mails of a
 * sender, when one is given) and stores the mails found, with their read and flag state and thread, in the app database. The result is OK with the mails
 * stored, the server's status when the search failed, or ERROR with the database failure.
 */
public class SearchMailsCmd extends CommandGroup {
    private final Context context;
    /**
     * Collects the mails stored by every insert. Each OK result gets a copy, so later inserts do
     * not change a result already returned.
     */
    private final List<MailMessage> stored = new ArrayList<>();

    public SearchMailsCmd(Context context, MailboxContext mailboxContext, @Nullable String from, int offset, int limit) {
        this.context = context;
        // Only the login of the mailbox context is passed on to the request.
        addCommand(new SearchRequest(context, new SearchRequest.Params(MailboxContextUtil.getLogin(mailboxContext), from, offset, limit)));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The group runs the command first; its result is then inspected and may be replaced.
        final T result = super.onExecuteCommand(command, selector);
        // A request that failed is returned as it is, and no inserts are added.
        if (command instanceof SearchRequest && NetworkCommand.statusOK(result)) {
            // stored in the order found: one insert per run of mails of the same read state
            for (SearchRequest.Run run : (List<SearchRequest.Run>) ((CommandStatus<?>) result).getData()) {
                // Runs keep the server's order, so mails are inserted in that order for the
                // rowid-ordered select to read. The read flag is the inverse of the run's unread.
                addCommand(new InsertMailsDbCommand(context, new InsertMailsDbCommand.Params(run.messages, !run.unread)));
            }
        } else if (command instanceof InsertMailsDbCommand) {
            final AsyncDbHandler.CommonResponse<MailMessage, String> response = (AsyncDbHandler.CommonResponse<MailMessage, String>) result;
            if (response.isFailed()) {
                // The failure ends the group: removeAllCommands drops the inserts not yet run,
                // while mails from earlier inserts stay stored in their own committed
                // transactions.
                removeAllCommands();
                return (T) new CommandStatus.ERROR<>(response.getException());
            }
            stored.addAll(response.getItemList());
            // For example, runs of 2 unread, 1 read and 1 unread give three inserts, whose results
            // hold 2, 3 and 4 mails.
            return (T) new CommandStatus.OK<>(new ArrayList<>(stored));
        }
        return result;
    }

    /**
     * Asks the server for a page of the search's results: "messages/search" with the sender ("from",
     * none for every mail of the account), offset and limit, answered with {"messages": [{"id": text,
     * "folder_id": n, "from": text, "unread": bool, "flagged": bool, "thread_id": text}, ...]}, read
     * as the list's page is.
     */
    @UrlPath(pathSegments = {"messages", "search"})
    public static class SearchRequest extends MailServerCommand<SearchRequest.Params, List<SearchRequest.Run>> {

        public SearchRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected List<Run> onJsonResult(JSONObject json) throws JSONException {
            // Every mail is tagged with the login of the request's account.
            final String login = getParams().getAccountInfo().getLogin();
            // A missing "messages" array makes getJSONArray throw JSONException, which
            // onJsonResult passes on.
            final JSONArray array = json.getJSONArray("messages");
            final List<Run> runs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                final JSONObject item = array.getJSONObject(i);
                // optBoolean gives false when "unread" is missing, so such a mail counts as read.
                final boolean unread = item.optBoolean("unread");
                // A new run starts at the first item and whenever the unread state changes. For
                // unread, unread, read, unread this gives three runs.
                if (runs.isEmpty() || runs.get(runs.size() - 1).unread != unread) {
                    runs.add(new Run(unread));
                }
                // Each item is read into a MailMessage by LoadMailsCmd.LoadMailsRequest.mail, the
                // same reading the folder list's pages get.
                runs.get(runs.size() - 1).messages.add(LoadMailsCmd.LoadMailsRequest.mail(login, item));
            }
            return runs;
        }

        /**
         * Mails found one after another that are all read or all unread.
         */
        public static class Run {
            final boolean unread;
            final List<MailMessage> messages = new ArrayList<>();

            Run(boolean unread) {
                this.unread = unread;
            }
        }

        public static class Params extends ServerCommandBaseParams {
            @Nullable
            @Param(name = "from", method = HttpMethod.GET)
            private final String from;
            @Param(name = "offset", method = HttpMethod.GET)
            private final int offset;
            @Param(name = "limit", method = HttpMethod.GET)
            private final int limit;

            public Params(String login, @Nullable String from, int offset, int limit) {
                super(new AccountInfo(login), null);
                this.from = from;
                this.offset = offset;
                this.limit = limit;
            }
        }
    }
}
