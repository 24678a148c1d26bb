/*
 * Sends a login and a password to the sign-in endpoint and returns the response's "token" string
 * as its result.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Signs an account in: "auth/login" with its login and, in the "X-Password" header (kept out of the
 * URL and the log), its password, made for no account (no session is sent). The server opens a session of the account and answers its token
 * ({"token", "expires_in"}), the data of the OK status; a wrong login or password is an ERROR
 * with the code "invalid_credentials".
 */
@UrlPath(pathSegments = {"auth", "login"})
public class SignInCommand extends MailServerCommand<SignInCommand.Params, String> {
    public static final String ERROR_INVALID_CREDENTIALS = "invalid_credentials";

    public SignInCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String onJsonResult(JSONObject json) throws JSONException {
        // Only "token" is read; a response without it throws JSONException.
        return json.getString("token");
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "login", method = HttpMethod.GET)
        private final String login;
        /**
         * Annotated as a header, unlike the login, which is a query parameter. There is no getter,
         * so the password leaves this object only through the request.
         */
        @Param(name = "X-Password", method = HttpMethod.HEADER_SET)
        private final String password;

        public Params(String login, String password) {
            // Neither account info nor folder state is passed, since no account is signed in yet.
            super(null, null);
            this.login = login;
            this.password = password;
        }

        public String getLogin() {
            return login;
        }
    }
}
