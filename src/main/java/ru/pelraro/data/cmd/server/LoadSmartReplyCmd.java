/*
 * Wraps one Request to the message's smart-replies path in a command group whose raw status is
 * turned into a Result. The two static helpers are shared with LoadThreadSmartReplyCmd, so both
 * commands read the same reply format and answer in the same Success or Failure shape. The mailbox
 * context supplies the account, so the request carries its session token.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Loads the replies the server suggests to a message. The result is a {@link Result}: Success with
 * the {@link SmartReplyInfo}, or Failure with the status of the failed request.
 */
public class LoadSmartReplyCmd extends CommandGroup {

    public LoadSmartReplyCmd(Context context, MailboxContext mailboxContext, String messageId) {
        // CommonDataManager.getInstance supplies the data manager that MailboxServerParams needs
        // to find the mailbox's account.
        addCommand(new Request(context, new Request.Params(mailboxContext, CommonDataManager.getInstance(context), messageId)));
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        return toResult(super.onExecute(selector));
    }

    /**
     * Success with the replies of an OK status, Failure with any other.
     */
    static Result<SmartReplyInfo, Object> toResult(Object status) {
        if (NetworkCommand.statusOK(status)) {
            // The cast holds because Request's result type is SmartReplyInfo, and only an OK
            // status carries that data.
            return new Result.Success<>((SmartReplyInfo) ((CommandStatus.OK<?>) status).getData());
        }
        // The raw status, such as a bad session or an error code, goes into the Failure unchanged,
        // so callers can tell the causes apart.
        return new Result.Failure<>(status);
    }

    /**
     * Reads the "replies" array of an answer: each reply is its text, or an object with its
     * "text" and whether it is the "default" one.
     */
    static SmartReplyInfo readReplies(JSONObject json) throws JSONException {
        // A missing "replies" key throws and fails the request; an empty array gives an empty
        // list.
        final JSONArray items = json.getJSONArray("replies");
        final List<SmartReply> replies = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            // optJSONObject gives null for a non-object entry, which picks the plain-text branch:
            // in ["Thanks", {"text":"Yes","default":true}] the first becomes "Thanks", not
            // default, and the second "Yes", default.
            final JSONObject item = items.optJSONObject(i);
            replies.add(item != null
                    ? new SmartReply(item.getString("text"), item.optBoolean("default"))
                    : new SmartReply(items.getString(i), false));
        }
        return new SmartReplyInfo(replies, true);
    }

    @UrlPath(pathSegments = {"messages", "smart_replies"})
    static class Request extends MailServerCommand<Request.Params, SmartReplyInfo> {

        Request(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected SmartReplyInfo onJsonResult(JSONObject json) throws JSONException {
            return readReplies(json);
        }

        static class Params extends MailboxServerParams {
            @Param(name = "id", method = HttpMethod.GET)
            private final String messageId;

            Params(MailboxContext mailboxContext, CommonDataManager dataManager, String messageId) {
                super(mailboxContext, dataManager);
                this.messageId = messageId;
            }
        }
    }
}
