/*
 * Sends the keys of a plate map in one server request and keeps the answers for the keys the
 * server returned, in the map's order. ResolveRequest builds GET parameters from a login, the keys
 * as JSON array text, a readable address and a locale, and passes on only the answer's addresses
 * object. Every failure path, whether a non-OK status, an interrupted wait or a failed wait,
 * yields a Result over what was collected, which is then empty.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.plates.taxi.Result;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Resolves the addresses of a mail's taxi plate into addresses a taxi service takes, asking the
 * mail server with the mail's readable address and locale. The result is a {@link Result} holding,
 * in the order given, each address the server resolved and what it resolved to; it is empty when
 * the request failed.
 */
public class ResolveTaxiPlateInfoCmd extends Command<LinkedHashMap<String, Boolean>, Result> {
    private final Context context;
    private final String login;
    private final String readableAddress;
    private final String locale;

    public ResolveTaxiPlateInfoCmd(BaseMailboxContext mailboxContext, String login, Context context, String readableAddress,
                                   String locale, LinkedHashMap<String, Boolean> plates) {
        // The plates are copied into a new LinkedHashMap, keeping their order; later code reads
        // only the keys, not the Boolean values.
        super(new LinkedHashMap<>(plates));
        this.context = context;
        this.login = login;
        this.readableAddress = readableAddress;
        this.locale = locale;
    }

    @Override
    protected Result onExecute(ExecutorSelector selector) {
        final LinkedHashMap<String, String> resolved = new LinkedHashMap<>();
        try {
            final CommandStatus<?> status = new ResolveRequest(context, new ResolveRequest.Params(login,
                    getParams().keySet(), readableAddress, locale)).execute(selector).getOrThrow();
            if (NetworkCommand.statusOK(status)) {
                final JSONObject answer = (JSONObject) status.getData();
                // Only addresses the answer holds are kept, in plate order, with optString turning
                // each value into text; e.g. plates {A, B} and answer {B: x} give {B: x}.
                for (String address : getParams().keySet()) {
                    if (answer.has(address)) {
                        resolved.put(address, answer.optString(address));
                    }
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that throwing InterruptedException cleared, so code
            // further up the thread can still see the interruption.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // the request failed: nothing resolved
        }
        return new Result(resolved);
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The command's own code runs on the executor named COMMAND_GROUP.
        return selector.getExecutor("COMMAND_GROUP");
    }

    /**
     * "taxi/resolve" with the addresses (a JSON array), the readable address and the locale;
     * answered with {"addresses": {address: resolved, ...}} for the ones the server knows.
     */
    @UrlPath(pathSegments = {"taxi", "resolve"})
    static class ResolveRequest extends MailServerCommand<ResolveRequest.Params, JSONObject> {

        ResolveRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected JSONObject onJsonResult(JSONObject json) throws JSONException {
            // Only the addresses object is passed on; a reply without it makes getJSONObject throw
            // JSONException.
            return json.getJSONObject("addresses");
        }

        static class Params extends ServerCommandBaseParams {
            @Param(name = "addresses", method = HttpMethod.GET)
            private final String addresses;
            @Param(name = "readable", method = HttpMethod.GET)
            private final String readableAddress;
            @Param(name = "locale", method = HttpMethod.GET)
            private final String locale;

            Params(String login, Iterable<String> addresses, String readableAddress, String locale) {
                super(new AccountInfo(login), null);
                // Addresses travel as the text of a JSON array in one GET parameter, e.g.
                // ["x","y"], in the iterable's order.
                final JSONArray array = new JSONArray();
                for (String address : addresses) {
                    array.put(address);
                }
                this.addresses = array.toString();
                this.readableAddress = readableAddress;
                this.locale = locale;
            }
        }
    }
}
