/*
 * Builds a server request for the login's clicker token under the annotated URL path, and turns
 * the JSON answer into the token string.
 */
package ru.pelraro.logic.navigation;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Gets from the mail server the account's clicker token, which the links of its mail are opened
 * with. OK carries the token.
 */
@UrlPath(pathSegments = {"clicker", "token"})
public class GetClickerTokenCommand extends MailServerCommand<ServerCommandBaseParams, String> {

    public GetClickerTokenCommand(Context context, String login) {
        // Only the login is known here, so the second parameter is left null.
        super(context, new ServerCommandBaseParams(new AccountInfo(login), null));
    }

    @Override
    protected String onJsonResult(JSONObject json) throws JSONException {
        // getString throws JSONException when the answer has no token field, and that exception
        // leaves this method.
        return json.getString("token");
    }
}
