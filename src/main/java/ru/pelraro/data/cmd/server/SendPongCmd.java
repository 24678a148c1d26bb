/*
 * Sends a pong to the URL carried by its host provider. Any JSON answer counts as success and is
 * not read; errors are left to the base command.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.network.HostProvider;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Answers a ping push: a request to the pong URL that the push named (given as the host
 * provider), which tells the server the push arrived.
 */
public class SendPongCmd extends MailServerCommand<SendPongCmd.PongCommandParams, Void> {

    public SendPongCmd(Context context, PongCommandParams params, HostProvider hostProvider) {
        super(context, params, hostProvider);
    }

    @Override
    protected boolean isSpecialRequest() {
        return true;
    }

    @Override
    protected Void onJsonResult(JSONObject json) {
        // The response body is ignored, so the Void result is always null.
        return null;
    }

    /**
     * The pong URL; a pong is made for no account.
     */
    public static class PongCommandParams extends ServerCommandBaseParams {
        private final PongUrl pongUrl;

        public PongCommandParams(PongUrl pongUrl) {
            // No account info and no folder state are passed, so the request is tied to no
            // mailbox.
            super(null, null);
            this.pongUrl = pongUrl;
        }

        public PongUrl getPongUrl() {
            return pongUrl;
        }
    }
}
