/*
 * Sends the user's category choice for one message and reads back the category the server reports.
 * The optional host provider lets a caller point the request at a host other than the mail API's
 * base URL.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Tells the server which category a message belongs to, as the user sees it; the result is the
 * category the server now gives the message.
 */
@UrlPath(pathSegments = {"messages", "category_feedback"})
public class MailCategoryFeedbackCommand extends MailServerCommand<MailCategoryFeedbackCommand.Params, MailCategoryFeedbackCommand.Result> {

    public MailCategoryFeedbackCommand(Context context, Params params, @Nullable HostProvider hostProvider) {
        // A null host provider leaves the base URL to the default, the same as the two-argument
        // constructor of MailServerCommand.
        super(context, params, hostProvider);
    }

    @Override
    protected Result onJsonResult(JSONObject json) throws JSONException {
        // The "category" key is required; without it the command ends with an error instead of a
        // Result holding null.
        return new Result(json.getString("category"));
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "id", method = HttpMethod.GET)
        private final String messageId;
        @Param(name = "category", method = HttpMethod.GET)
        private final String category;

        public Params(AccountInfo accountInfo, String messageId, String category) {
            // The caller's account info decides whether a session token is sent; a null one sends
            // none.
            super(accountInfo, null);
            this.messageId = messageId;
            this.category = category;
        }
    }

    public static class Result {
        private final String category;

        public Result(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }
    }
}
