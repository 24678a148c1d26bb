package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.UrlPath;

/**
 * Checks the code sent to a phone to check it; the server answers with the phone as it holds it.
 */
@UrlPath(pathSegments = {"phone", "check_confirm"})
public class CheckPhoneConfirmCommand extends AccountServerCommand<DeleteAccountConfirmCommand.Params, CheckPhoneConfirmCommand.Result> {

    public CheckPhoneConfirmCommand(Context context, DeleteAccountConfirmCommand.Params params) {
        super(context, params);
    }

    @Override
    protected Result onJsonResult(JSONObject json) throws JSONException {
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
