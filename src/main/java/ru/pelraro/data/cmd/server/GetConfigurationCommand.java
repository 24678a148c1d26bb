/*
 * Fetches the configuration without any session, because its params name no account, so
 * prepareService returns before looking up a token.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Loads the app's configuration from the mail API; it is made for no mail account. The data of
 * its OK status is the configuration as the answer gives it, the JSON object itself.
 */
@UrlPath(pathSegments = {"config"})
public class GetConfigurationCommand extends MailServerCommand<ServerCommandBaseParams, JSONObject> {

    public GetConfigurationCommand(Context context) {
        // A null account keeps the request free of an Authorization header, and no folder state is
        // given.
        super(context, new ServerCommandBaseParams(null, null));
    }

    @Override
    protected JSONObject onJsonResult(JSONObject json) throws JSONException {
        return json;
    }
}
