/*
 * Calls phone/check with only the account's params and reads the answer into a TokenResult.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.UrlPath;

/**
 * Starts the deletion of the account: the server sends a confirmation code to the account's
 * phone and answers with the token of that code, the phone and how long the code lasts.
 */
@UrlPath(pathSegments = {"phone", "check"})
public class CheckPhoneCommand extends AccountServerCommand<DeleteAccountCommand.Params, TokenResult> {

    public CheckPhoneCommand(Context context, DeleteAccountCommand.Params params) {
        super(context, params);
    }

    @Override
    protected TokenResult onJsonResult(JSONObject json) throws JSONException {
        // The answer is parsed the same way as ChangePhoneCommand's.
        return TokenResult.from(json);
    }
}
