/*
 * Sends the new auth type as a lowercase parameter on the user auth_type path and parses the
 * server's reply back into the enum.
 */
package ru.pelraro.logic.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.auth.request.AuthType;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Changes how the account confirms its sign-in (password or SMS code) on the server; the result
 * is the auth type the server now holds.
 */
@UrlPath(pathSegments = {"user", "auth_type"})
public class ChangeAuthTypeCommand extends MailServerCommand<ChangeAuthTypeCommand.Params, AuthType> {

    public ChangeAuthTypeCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected AuthType onJsonResult(JSONObject json) throws JSONException {
        try {
            // Locale.ROOT keeps the case mapping independent of the device language, so a reply of
            // abc maps to the constant ABC. A missing key makes getString throw JSONException.
            return AuthType.valueOf(json.getString("auth_type").toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            // An unknown value is rethrown as JSONException, so callers see the same failure as
            // for a malformed reply.
            throw new JSONException("unknown auth type " + json.getString("auth_type"));
        }
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "auth_type", method = HttpMethod.GET)
        private final String authType;

        public Params(String login, AuthType authType) {
            super(new AccountInfo(login), null);
            // The enum name is lowercased the same way, so a constant ABC is sent as abc.
            this.authType = authType.name().toLowerCase(Locale.ROOT);
        }
    }
}
