/*
 * Calls the sessions terminate endpoint for one account and ignores the response body, so the Void
 * result is always null.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Ends every session of the account on the server, the one of this request too.
 */
@UrlPath(pathSegments = {"sessions", "terminate"})
public class TerminateSessionsCommand extends MailServerCommand<TerminateSessionsCommand.Params, Void> {

    public TerminateSessionsCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected Void onJsonResult(JSONObject json) {
        return null;
    }

    public static class Params extends ServerCommandBaseParams {

        public Params(String email, ServerCommandBaseParams authParams) {
            // Only the folder state is taken from authParams; the account info is built afresh
            // from the email.
            super(new AccountInfo(email), authParams.getFolderState());
        }
    }
}
