/*
 * Sends a phone and code to phone/confirm using DeleteAccountConfirmCommand's params. The answer's
 * "phone" becomes the result.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.UrlPath;

/**
 * Confirms a new phone of the account with the code sent to it; the server makes it the
 * account's phone and answers with it.
 */
@UrlPath(pathSegments = {"phone", "confirm"})
public class ChangePhoneConfirmCommand extends AccountServerCommand<DeleteAccountConfirmCommand.Params, ChangePhoneConfirmCommand.Result> {

    public ChangePhoneConfirmCommand(Context context, DeleteAccountConfirmCommand.Params params) {
        super(context, params);
    }

    @Override
    protected Result onJsonResult(JSONObject json) throws JSONException {
        // getString throws JSONException if "phone" is absent, so the result always holds a phone
        // string.
        return new Result(json.getString("phone"));
    }

    public static class Result {
        private final String phone;

        public Result(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }
}
