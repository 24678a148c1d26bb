/*
 * Does what LoadSmartReplyCmd does, but for the thread path and with the action id as a second
 * query parameter, and reuses its toResult and readReplies so both commands answer in the same
 * form.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Loads the replies the server suggests in a message's thread after an action (of the given id)
 * was taken on it. The result is a {@link ru.pelraro.mailbox.cmd.Result}, as of
 * {@link LoadSmartReplyCmd}.
 */
public class LoadThreadSmartReplyCmd extends CommandGroup {

    public LoadThreadSmartReplyCmd(Context context, MailboxContext mailboxContext, String messageId, String actionId) {
        // As in the message command, the data manager comes from CommonDataManager.getInstance so
        // the params can find the mailbox's account.
        addCommand(new Request(context, new Request.Params(mailboxContext, CommonDataManager.getInstance(context), messageId, actionId)));
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        // Converting here means callers of either command get a Result rather than a raw status.
        return LoadSmartReplyCmd.toResult(super.onExecute(selector));
    }

    @UrlPath(pathSegments = {"threads", "smart_replies"})
    static class Request extends MailServerCommand<Request.Params, SmartReplyInfo> {

        Request(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected SmartReplyInfo onJsonResult(JSONObject json) throws JSONException {
            // Sharing the parser keeps the reply format the same for messages and threads; a
            // change to readReplies changes both.
            return LoadSmartReplyCmd.readReplies(json);
        }

        static class Params extends MailboxServerParams {
            @Param(name = "id", method = HttpMethod.GET)
            private final String messageId;
            @Param(name = "action_id", method = HttpMethod.GET)
            private final String actionId;

            Params(MailboxContext mailboxContext, CommonDataManager dataManager, String messageId, String actionId) {
                super(mailboxContext, dataManager);
                this.messageId = messageId;
                this.actionId = actionId;
            }
        }
    }
}
