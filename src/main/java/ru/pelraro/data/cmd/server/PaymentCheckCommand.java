/*
 * Sends an order's id and signature together with a login as query parameters, authenticates with
 * a separately given account, and reads the fee and total back as strings. Keeping the amounts as
 * text leaves their formatting to the server.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Checks a payment order (its id, with the signature it came with, for the account it is paid
 * from) with the payment server; the result is the order's fee and its total.
 */
@UrlPath(pathSegments = {"payments", "check"})
public class PaymentCheckCommand extends MailServerCommand<PaymentCheckCommand.Params, PaymentCheckCommand.Result> {

    public PaymentCheckCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected Result onJsonResult(JSONObject json) throws JSONException {
        // Both keys are required; if either is missing the parse throws and the command ends with
        // an error rather than a partial Result.
        return new Result(json.getString("fee"), json.getString("total"));
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "login", method = HttpMethod.GET)
        private final String login;
        @Param(name = "signature", method = HttpMethod.GET)
        private final String signature;
        @Param(name = "id", method = HttpMethod.GET)
        private final String id;

        public Params(String login, String signature, String id, AccountInfo accountInfo) {
            // The login parameter and accountInfo are independent: the session token comes from
            // accountInfo, while login is only sent as a query value.
            super(accountInfo, null);
            this.login = login;
            this.signature = signature;
            this.id = id;
        }
    }

    /**
     * The fee and the total of the order, as amounts the server formats.
     */
    public static class Result {
        private final String fee;
        private final String total;

        public Result(String fee, String total) {
            this.fee = fee;
            this.total = total;
        }

        public String getFee() {
            return fee;
        }

        public String getTotal() {
            return total;
        }
    }
}
