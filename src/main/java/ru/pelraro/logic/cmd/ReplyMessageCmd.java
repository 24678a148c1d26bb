/*
 * Builds the request from Params. MailboxServerParams carries the mailbox context and the shared
 * data manager, and the two annotated fields add the password header and the new-login query
 * value. onJsonResult turns the answer into the command's String result.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.cmd.server.MailboxServerParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * The change of the account's login that the data manager's {@code changeAccountLogin} runs:
 * "user/login/edit" with the new login and, in the "X-Password" header (kept out of the URL and the
 * log), the account's password, which the server checks. The
 * answer is {"login": text}, the login the account now has, which is the command's data; a taken
 * login is the error "exists".
 */
@UrlPath(pathSegments = {"user", "login", "edit"})
public class ReplyMessageCmd extends MailServerCommand<ReplyMessageCmd.Params, String> {

    // The data manager is the instance from CommonDataManager.getInstance, so callers pass only
    // the context, the mailbox, the password and the wanted login.
    public ReplyMessageCmd(Context context, MailboxContext mailboxContext, String password, String newLogin) {
        super(context, new Params(mailboxContext, CommonDataManager.getInstance(context), password, newLogin));
    }

    @Override
    protected String onJsonResult(JSONObject json) throws JSONException {
        // getString throws JSONException when "login" is missing, so an answer without it fails
        // the command instead of giving null.
        return json.getString("login");
    }

    public static class Params extends MailboxServerParams {
        /**
         * HEADER_SET sends the password as a request header, not as a query parameter.
         */
        @Param(name = "X-Password", method = HttpMethod.HEADER_SET)
        private final String password;
        /**
         * new_login is sent as a GET parameter, next to the mailbox parameters from the base
         * class.
         */
        @Param(name = "new_login", method = HttpMethod.GET)
        private final String newLogin;

        public Params(MailboxContext mailboxContext, CommonDataManager dataManager, String password, String newLogin) {
            super(mailboxContext, dataManager);
            this.password = password;
            this.newLogin = newLogin;
        }
    }
}
