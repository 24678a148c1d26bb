/*
 * Sends filter ids to filters/delete as one JSON array parameter. The answer body is ignored, so
 * success means only that no server error occurred.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Deletes the account's mail filters of the given ids on the server.
 */
@UrlPath(pathSegments = {"filters", "delete"})
public class DeleteFilter extends MailServerCommand<DeleteFilter.Params, Void> {

    public DeleteFilter(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected Void onJsonResult(JSONObject json) {
        // Nothing is read from the answer; a null result is the success value.
        return null;
    }

    public static class Params extends MailboxServerParams {
        @Param(name = "ids", method = HttpMethod.GET)
        private final String ids;

        public Params(MailboxContext mailboxContext, CommonDataManager dataManager, String... ids) {
            super(mailboxContext, dataManager);
            // E.g. ids "12" and "15" become ["12","15"]; called with no ids it sends "[]".
            this.ids = new JSONArray(Arrays.asList(ids)).toString();
        }
    }
}
