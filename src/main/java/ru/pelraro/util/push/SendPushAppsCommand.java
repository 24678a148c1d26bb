/*
 * Sends the mail server request at the path pusher/apps for the given login, with the enabled and
 * disabled app id lists as two GET parameters. The reply body is not read, so the command's result
 * is always null.
 */
package ru.pelraro.util.push;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Tells the push server which portal apps send push notifications to the device and which do
 * not; each list is the apps' ids joined by commas.
 */
@UrlPath(pathSegments = {"pusher", "apps"})
public class SendPushAppsCommand extends MailServerCommand<SendPushAppsCommand.Params, Void> {

    public SendPushAppsCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected Void onJsonResult(JSONObject json) {
        return null;
    }

    public static class Params extends ServerCommandBaseParams {
        /**
         * An empty list is sent as an empty string, e.g. when no app is enabled.
         */
        @Param(name = "enabled", method = HttpMethod.GET)
        private final String enabled;
        @Param(name = "disabled", method = HttpMethod.GET)
        private final String disabled;

        public Params(String login, String enabled, String disabled) {
            // The request is made for the account of this login.
            super(new AccountInfo(login), null);
            this.enabled = enabled;
            this.disabled = disabled;
        }
    }
}
