/*
 * Sends the value of a chosen AdChoices action to the ad server host as the "action" query
 * parameter, and ignores the response body.
 */
package ru.pelraro.data.cmd.server.ad;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.cmd.server.RbHostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Tells the ad server (the host of the "pubnative_cmd" preference) which action the user chose in
 * a banner's AdChoices menu, by the action's value.
 */
@UrlPath(pathSegments = {"adchoices", "action"})
public class AdChoicesActionCommand extends MailServerCommand<AdChoicesActionCommand.Params, Void> {

    public AdChoicesActionCommand(Context context, Params params) {
        // The host provider gets the application context, so it keeps no shorter-lived context,
        // such as an Activity, alive.
        super(context, params, new RbHostProvider(context.getApplicationContext(), "pubnative_cmd"));
    }

    @Override
    protected Void onJsonResult(JSONObject json) {
        return null;
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "action", method = HttpMethod.GET)
        private final String value;

        public Params(String value) {
            // No account info or folder state is passed, so the request is tied to no mailbox.
            super(null, null);
            this.value = value;
        }
    }
}
