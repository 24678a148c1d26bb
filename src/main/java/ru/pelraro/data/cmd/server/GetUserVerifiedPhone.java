/*
 * Parses the answer and, in the same step, writes the phone into the account's user data, so by
 * the time a successful command hands back its result the phone is already stored.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the account's confirmed phone from the server and keeps it in the account's data under
 * {@link #KEY_VERIFIED_PHONE} (empty when the account has none).
 */
@UrlPath(pathSegments = {"user", "phone"})
public class GetUserVerifiedPhone extends MailServerCommand<ServerCommandEmailParams, String> {
    public static final String KEY_VERIFIED_PHONE = "verified_phone";

    public GetUserVerifiedPhone(Context context, ServerCommandEmailParams params) {
        super(context, params);
    }

    @Override
    protected String onJsonResult(JSONObject json) throws JSONException {
        // getString requires the "phone" key; when it is missing the JSONException ends the
        // command as an error and nothing is stored.
        final String phone = json.getString("phone");
        Authenticator.getAccountManager(getContext()).setUserData(
                new Account(getParams().getAccountInfo().getLogin(), ACCOUNT_TYPE), KEY_VERIFIED_PHONE, phone);
        return phone;
    }
}
