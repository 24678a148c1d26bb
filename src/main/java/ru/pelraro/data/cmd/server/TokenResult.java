/*
 * Holds the three values of a token answer; the from method builds it from JSON for
 * TokensSendCommand.
 */
package ru.pelraro.data.cmd.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the server answers when it sends a confirmation code or issues a token: the token, the
 * phone the code went to and how many seconds it lasts.
 */
public class TokenResult {
    private final String token;
    private final String phone;
    private final int expiration;

    public TokenResult(String token, String phone, int expiration) {
        this.token = token;
        this.phone = phone;
        this.expiration = expiration;
    }

    static TokenResult from(JSONObject json) throws JSONException {
        // "token" and "expires_in" are required and throw JSONException when missing. "phone" is
        // optional: optString gives "" when it is absent, so {"token":"t","expires_in":60} gives
        // phone "" and expiration 60.
        return new TokenResult(json.getString("token"), json.optString("phone"), json.getInt("expires_in"));
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public int getExpiration() {
        return expiration;
    }
}
