/*
 * Counts the messages from a set of senders across several mailboxes, with one server count
 * request per mailbox, in order, each made as that mailbox's login. onExecute sums the positive
 * counts and collects the logins they came from into a Result wrapped in an OK status. It stops at
 * the first failure or cancellation, so a partial total is never returned.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Counts the messages from the given senders in the given mailboxes (or in the current account
 * only), asking the server mailbox by mailbox. The status is OK with a {@link Result}: the total and
 * the mailboxes that hold such messages; the first failed count ends the group with its status.
 */
public class CountAllMessagesCommandGroup extends StatusCommandGroup<Void> {
    private final Context context;
    private final List<String> senders;
    private final List<String> mailboxes;

    /**
     * @param senders   the senders' addresses
     * @param mailboxes the logins of the mailboxes to count in
     * @param forCurrent count in the context's account only
     */
    public CountAllMessagesCommandGroup(Context context, MailboxContext mailboxContext, List<String> senders,
                                        List<String> mailboxes, boolean forCurrent) {
        super(null);
        this.context = context;
        // Senders are copied so changes the caller makes after construction don't alter the
        // requests.
        this.senders = new ArrayList<>(senders);
        // With forCurrent the mailboxes argument is ignored, and only the context's own login is
        // asked.
        this.mailboxes = forCurrent ? Collections.singletonList(MailboxContextUtil.getLogin(mailboxContext))
                : new ArrayList<>(mailboxes);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        int total = 0;
        final List<String> withMessages = new ArrayList<>();
        for (String login : mailboxes) {
            // Checked before each request, so cancellation takes effect between mailboxes, not
            // during one.
            if (isCancelled()) {
                return new CommandStatus.ERROR<>();
            }
            final CommandStatus<?> status = runCommand(new CountRequest(context, new CountRequest.Params(login, senders)), selector);
            if (!NetworkCommand.statusOK(status)) {
                // A null status becomes a plain ERROR, so callers always get a status object.
                return status != null ? status : new CommandStatus.ERROR<>();
            }
            // Only reached on OK, where the data is the int parsed from "count".
            final int count = (Integer) status.getData();
            // Mailboxes with zero matches are left out. For example, logins a, b and c with counts
            // 3, 0 and 2 give a total of 5 and mailIds [a, c]. An empty mailbox list gives OK with
            // 0 and an empty array.
            if (count > 0) {
                total += count;
                withMessages.add(login);
            }
        }
        return new CommandStatus.OK<>(new Result(total, withMessages.toArray(new String[0])));
    }

    /**
     * How many messages were found, and in which mailboxes.
     */
    public static class Result {
        private final int messagesCount;
        private final String[] mailIds;

        public Result(int messagesCount, String[] mailIds) {
            this.messagesCount = messagesCount;
            this.mailIds = mailIds;
        }

        public int getMessagesCount() {
            return messagesCount;
        }

        /**
         * The logins of the mailboxes that hold messages from the senders.
         */
        public String[] getMailIds() {
            return mailIds;
        }
    }

    /**
     * "messages/count" with the senders as a JSON array; answered with {"count": n}.
     */
    @UrlPath(pathSegments = {"messages", "count"})
    static class CountRequest extends MailServerCommand<CountRequest.Params, Integer> {

        CountRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected Integer onJsonResult(JSONObject json) throws JSONException {
            // A missing or non-numeric "count" throws JSONException and fails that mailbox's
            // request.
            return json.getInt("count");
        }

        static class Params extends ServerCommandBaseParams {
            @Param(name = "senders", method = HttpMethod.GET)
            private final String senders;

            Params(String login, List<String> senders) {
                // The request is made as the given login's account, which is what lets one group
                // query several mailboxes.
                super(new AccountInfo(login), null);
                this.senders = new JSONArray(senders).toString();
            }
        }
    }
}
