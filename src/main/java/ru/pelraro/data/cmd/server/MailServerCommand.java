/*
 * Sets up every mail server command. Before sending, prepareService looks up the session token and
 * keeps it in a field; getParamValues then reads that field to build the header, so it relies on
 * prepareService having run first on the same instance. After the answer, onPostExecuteRequest
 * turns a success body into JSON for the subclass's onJsonResult, and JsonDelegate turns an error
 * body into a status through onServerError. Subclasses only choose a path, params and a result
 * parser.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.GetServerRequest;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * A command to the mail server: one plain JSON-over-HTTP request. Every server command has this
 * shape:
 * <ul>
 * <li>The request is a GET to the mail API (the base URL is the "new_mail_api" preference, unless a
 * host provider is given) at the command's {@code @UrlPath}; its params are a
 * {@link ServerCommandBaseParams} whose fields marked {@code @Param(method = HttpMethod.GET)} become
 * query parameters ({@code PATH} fill "{name}" segments of the path; {@code HEADER_SET} ones,
 * headers: passwords go there, out of the URL and the log).</li>
 * <li>The session: when the params name an account ({@link ServerCommandBaseParams#getAccountInfo()}),
 * the request carries that account's session token, the AccountManager auth token of type
 * {@link #SESSION_TOKEN_TYPE} of the account (login, "com.my.mail"), as the header
 * "Authorization: Bearer &lt;token&gt;". An account without a token ends the command with
 * {@code NetworkCommandStatus.BAD_SESSION} before anything is sent. Params without an account
 * send no session.</li>
 * <li>The answer is a JSON object. A 2xx answer is read by {@link #onJsonResult}, whose value
 * becomes the data of {@code CommandStatus.OK} (a JSONException turns into
 * {@code CommandStatus.ERROR} with a {@code PostExecuteException}); an empty body reads as
 * {}. A 401 answer is {@code NetworkCommandStatus.NO_AUTH} (an unknown or ended session). Any
 * other answer is an error whose body is {"error": code, "description": text}: it goes to
 * {@link #onServerError}, which by default gives {@code CommandStatus.ERROR} with the code string
 * (with the HTTP status code as Integer when the body names no error); commands on the account
 * whose errors the user is told of extend {@link AccountServerCommand}, whose ERROR holds the code
 * and description. I/O failures are retried,
 * then give {@code NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED}.</li>
 * <li>It runs on the "NETWORK" executor.</li>
 * </ul>
 * Params made for a mailbox extend {@link MailboxServerParams}; those made from an address and
 * auth params, {@code ServerCommandEmailParams}. A list goes as one parameter holding a JSON
 * array. A command whose answer is a file rather than JSON (an attachment) reads the body in
 * {@code getResponseData} and gives its result from {@link #onJsonResult}, whose JSON is then
 * empty. A request to a URL the server handed out, rather than to a path of the mail API, takes a
 * {@link UrlHostProvider}.
 * <p>
 * The stand-in of the mail server that the tests start ({@code standin.mailserver.MailServerStandIn}
 * under stubs/) serves each command's path from its own state; a new command adds its route there.
 */
public abstract class MailServerCommand<P extends ServerCommandBaseParams, R> extends GetServerRequest<P, R> {
    /**
     * The auth token type under which an account's session token is kept in the AccountManager.
     */
    public static final String SESSION_TOKEN_TYPE = "ru.pelraro";
    /**
     * Paired with a login, this names the Android account whose tokens and user data these
     * commands read and write.
     */
    public static final String ACCOUNT_TYPE = "com.my.mail";

    @Nullable
    private String sessionToken;

    protected MailServerCommand(Context context, P params) {
        this(context, params, null);
    }

    protected MailServerCommand(Context context, P params, @Nullable HostProvider hostProvider) {
        super(context, params, hostProvider);
    }

    /**
     * The session token of the account, or null when it has none.
     */
    @Nullable
    public static String getSessionToken(Context context, String login) {
        // peekAuthToken only reads the cached token and never prompts the user, so it returns null
        // when none is stored.
        return AccountManager.get(context).peekAuthToken(new Account(login, ACCOUNT_TYPE), SESSION_TOKEN_TYPE);
    }

    @Override
    protected void prepareService(NetworkService service) throws NetworkCommandWithSession.BadSessionException {
        // Cleared first so a token from an earlier run of this instance is never sent, even when
        // this run has no account.
        sessionToken = null;
        AccountInfo accountInfo = getParams().getAccountInfo();
        // No account means an unauthenticated request: returning without an exception lets it go
        // out with no Authorization header.
        if (accountInfo == null) {
            return;
        }
        String login = accountInfo.getLogin();
        // An empty login skips the lookup, leaving the token null so the check below fails the
        // command.
        if (!TextUtils.isEmpty(login)) {
            sessionToken = getSessionToken(getContext(), login);
        }
        // A missing and an empty token both throw, so an empty string stored as the token counts
        // as no session.
        if (TextUtils.isEmpty(sessionToken)) {
            throw new NetworkCommandWithSession.BadSessionException("no session for " + login);
        }
    }

    @Override
    protected Map<String, String> getParamValues(HttpMethod method) {
        Map<String, String> values = super.getParamValues(method);
        // The token is added only to the header values, so it doesn't go into the query
        // parameters; for a token "abc" the header reads "Bearer abc".
        if (method == HttpMethod.HEADER_SET && sessionToken != null) {
            values.put("Authorization", "Bearer " + sessionToken);
        }
        return values;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Every command of this kind runs on the executor named "NETWORK", whatever its path.
        return selector.getExecutor("NETWORK");
    }

    @Override
    protected NetworkCommandBaseDelegate getCustomDelegate() {
        // A new delegate each call; being an inner class, it reaches this command's onServerError,
        // including a subclass's override.
        return new JsonDelegate();
    }

    @Override
    protected R onPostExecuteRequest(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
        try {
            // A JSONException from the body or from the subclass's parser is wrapped in
            // PostExecuteException, the checked type this override may throw.
            return onJsonResult(readJson(response));
        } catch (JSONException e) {
            throw new NetworkCommand.PostExecuteException(e);
        }
    }

    /**
     * Reads the result from the JSON object of a successful answer.
     */
    protected abstract R onJsonResult(JSONObject json) throws JSONException;

    /**
     * The status of an error answer that names its error; description may be empty.
     */
    protected CommandStatus<?> onServerError(int statusCode, String error, String description) {
        // The default keeps only the error code string; statusCode and description are dropped
        // unless a subclass overrides this.
        return new CommandStatus.ERROR<>(error);
    }

    private static JSONObject readJson(NetworkCommand.Response response) throws JSONException {
        String body = response.getResponseString();
        // A null or empty body reads as {}, so commands that ignore the body, such as
        // EditMessagesCommand, succeed on an empty 2xx answer.
        return TextUtils.isEmpty(body) ? new JSONObject() : new JSONObject(body);
    }

    /**
     * Reads the error body of a failed answer.
     */
    public class JsonDelegate extends LegacyDelegate {
        @Override
        public CommandStatus<?> onResponseError(NetworkCommand.Response response) {
            try {
                JSONObject json = readJson(response);
                // optString gives "" for a missing key, so a body without "error" falls through to
                // the status-code handling below; a missing description likewise arrives as "".
                String error = json.optString("error");
                if (!TextUtils.isEmpty(error)) {
                    return onServerError(response.getStatusCode(), error, json.optString("description"));
                }
            } catch (JSONException e) {
                // not a JSON body: the status code tells the error
            }
            // Reached for bodies that are not JSON or name no error; the inherited handling then
            // decides the status from the response.
            return super.onResponseError(response);
        }
    }
}
