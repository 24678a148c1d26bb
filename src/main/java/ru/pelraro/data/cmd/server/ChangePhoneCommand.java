/*
 * Sends the old and new password to user/password in request headers. The server's answer is read
 * into a TokenResult. Server errors come back as ERROR through AccountServerCommand, and the
 * account comes from MailboxServerParams built from the mailbox context and data manager.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Changes the account's password, given the old one (both go in headers, kept out of the URL and
 * the log). The server ends the account's other
 * sessions and answers with a new session token, the account's phone and how long the token lasts.
 */
@UrlPath(pathSegments = {"user", "password"})
public class ChangePhoneCommand extends AccountServerCommand<ChangePhoneCommand.Params, TokenResult> {

    public ChangePhoneCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected TokenResult onJsonResult(JSONObject json) throws JSONException {
        // TokenResult.from reads the JSON answer; a missing field surfaces as JSONException.
        return TokenResult.from(json);
    }

    public static class Params extends MailboxServerParams {
        /**
         * Sent as a header to be set rather than a query parameter.
         */
        @Param(name = "X-Old-Password", method = HttpMethod.HEADER_SET)
        private final String oldPassword;
        @Param(name = "X-New-Password", method = HttpMethod.HEADER_SET)
        private final String newPassword;

        /**
         * Both passwords are stored as given, with no check that they differ or are non-empty.
         */
        public Params(MailboxContext mailboxContext, CommonDataManager dataManager, String oldPassword, String newPassword) {
            super(mailboxContext, dataManager);
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }
    }
}
