/*
 * Sends a phone, a target and a code to the tokens send endpoint for the mailbox's account, and
 * parses the answer with TokenResult.from.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Asks the server to send a confirmation code to a phone for an action on the account; the
 * answer is the token of that code, the phone and how long the code lasts.
 */
@UrlPath(pathSegments = {"tokens", "send"})
public class TokensSendCommand extends AccountServerCommand<TokensSendCommand.Params, TokenResult> {

    public TokensSendCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected TokenResult onJsonResult(JSONObject json) throws JSONException {
        return TokenResult.from(json);
    }

    /**
     * The action the code is for.
     */
    public enum Target {
        CHANGE_PHONE,
        CHECK_PHONE;

        String getName() {
            // Locale.ROOT keeps the lowercasing the same in every device locale, so CHANGE_PHONE
            // always becomes "change_phone".
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public static class Params extends MailboxServerParams {
        @Param(name = "phone", method = HttpMethod.GET)
        private final String phone;
        @Param(name = "target", method = HttpMethod.GET)
        private final String target;
        @Param(name = "code", method = HttpMethod.GET)
        private final String code;

        public Params(MailboxContext mailboxContext, CommonDataManager dataManager, String phone, Target target, String code) {
            super(mailboxContext, dataManager);
            this.phone = phone;
            // Only the lowercased name is kept, not the enum. A null target throws
            // NullPointerException here.
            this.target = target.getName();
            this.code = code;
        }
    }
}
