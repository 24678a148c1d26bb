/*
 * Runs the server's pay request as a nested command and turns its outcome into a Result. onExecute
 * starts PayRequest with the same params, waits for its status, and splits it: an OK status
 * becomes Success carrying the state text, and any other status, an interruption or a failure
 * inside the request becomes Failure carrying a CommandStatus.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutionException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Hands a Google Play purchase of an order to the mail server, which checks it and pays the order.
 * The result is {@link Result.Success} with the payment state the server reports, or
 * {@link Result.Failure} with the status of the request that failed.
 */
public class GooglePayCmd extends Command<GooglePayCmd.Params, Result<String, CommandStatus<?>>> {
    private final Context context;

    public GooglePayCmd(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected Result<String, CommandStatus<?>> onExecute(ExecutorSelector selector) {
        // The nested request shares this command's params, so every field of Params is sent to
        // "payments/google".
        final PayRequest request = new PayRequest(context, getParams());
        final CommandStatus<?> status;
        try {
            // getOrThrow waits for the request to finish. An interruption arrives as
            // InterruptedException, and a failure inside the request arrives as
            // ExecutionException.
            status = request.execute(selector).getOrThrow();
        } catch (InterruptedException e) {
            // Catching the interruption clears the thread's flag, so it is set again before this
            // command cancels itself. Code further up can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
            cancel();
            return new Result.Failure<>(new CommandStatus.ERROR<>(e));
        } catch (ExecutionException e) {
            // The cause is unwrapped, so the ERROR carries the request's own exception rather than
            // the wrapper.
            return new Result.Failure<>(new CommandStatus.ERROR<>(e.getCause()));
        }
        if (NetworkCommand.statusOK(status)) {
            // On OK, the data is the "state" text read in onJsonResult.
            return new Result.Success<>((String) status.getData());
        }
        // A non-OK status, for example a server error, is passed on as it is inside Failure.
        return new Result.Failure<>(status);
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The command waits on a nested command, so it runs on the "COMMAND_GROUP" executor.
        return selector.getExecutor("COMMAND_GROUP");
    }

    /**
     * The order, the purchase as Google Play gave it (its JSON and signature), the payer, the
     * order's meta information and insurance, and the account paying.
     */
    public static class Params extends ServerCommandBaseParams {
        /**
         * All eight fields are sent as query parameters under the names given in their
         * annotations.
         */
        @Param(name = "order", method = HttpMethod.GET)
        private final String orderId;
        @Param(name = "login", method = HttpMethod.GET)
        private final String login;
        @Param(name = "signature", method = HttpMethod.GET)
        private final String signature;
        @Param(name = "purchase", method = HttpMethod.GET)
        private final String originJson;
        @Param(name = "email", method = HttpMethod.GET)
        private final String email;
        @Param(name = "meta", method = HttpMethod.GET)
        private final String metaInfo;
        @Param(name = "insurance_number", method = HttpMethod.GET)
        private final String insuranceNumber;
        @Param(name = "insurer", method = HttpMethod.GET)
        private final String insurerId;

        public Params(String orderId, String login, String signature, String originJson, String email, String metaInfo,
                      String insuranceNumber, String insurerId, AccountInfo accountInfo) {
            // No folder state is given, because a payment is not tied to a folder.
            super(accountInfo, null);
            this.orderId = orderId;
            this.login = login;
            this.signature = signature;
            this.originJson = originJson;
            this.email = email;
            this.metaInfo = metaInfo;
            this.insuranceNumber = insuranceNumber;
            this.insurerId = insurerId;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    /**
     * "payments/google": the server checks the purchase and pays the order; answered with
     * {"state": text}, the payment's state.
     */
    @UrlPath(pathSegments = {"payments", "google"})
    static class PayRequest extends MailServerCommand<Params, String> {

        PayRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected String onJsonResult(JSONObject json) throws JSONException {
            // An answer without "state" throws JSONException and so fails the request.
            return json.getString("state");
        }
    }
}
