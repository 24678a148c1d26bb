/*
 * Requests a translation of one message, by id, into a language. It reads the translated body and
 * the source language from the answer. The host provider goes to the base command unchanged and
 * may be null.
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
 * Asks the server for a message translated into a language; the result is the translated body and
 * the language it was written in.
 */
@UrlPath(pathSegments = {"messages", "translate"})
public class TranslateLetterCommand extends MailServerCommand<TranslateLetterCommand.Params, TranslateLetterCommand.Result> {

    public TranslateLetterCommand(Context context, Params params, @Nullable HostProvider hostProvider) {
        super(context, params, hostProvider);
    }

    @Override
    protected Result onJsonResult(JSONObject json) throws JSONException {
        // Both "body" and "source_language" are required. If either is missing, JSONException is
        // thrown instead of a partial Result being built.
        return new Result(json.getString("body"), json.getString("source_language"));
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "id", method = HttpMethod.GET)
        private final String messageId;
        @Param(name = "language", method = HttpMethod.GET)
        private final String language;

        public Params(AccountInfo accountInfo, String messageId, String language) {
            // No folder state is passed; the account info alone names the account.
            super(accountInfo, null);
            this.messageId = messageId;
            this.language = language;
        }
    }

    public static class Result {
        private final String body;
        private final String sourceLanguage;

        public Result(String body, String sourceLanguage) {
            this.body = body;
            this.sourceLanguage = sourceLanguage;
        }

        public String getBody() {
            return body;
        }

        public String getSourceLanguage() {
            return sourceLanguage;
        }
    }
}
