package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.logic.cmd.AbstractFileReceiver;
import ru.pelraro.logic.cmd.AttachFileReceiver;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Downloads an attachment from its URI into a file: by default the attachment's file in the
 * app's attachment folder, with progress told to that receiver's observers. The answer's body is
 * the file's content rather than JSON; the result is the file. An attachment the server does not
 * have ends it with ERROR_ATTACH_NOT_FOUND.
 */
public class AttachRequestCommand extends MailServerCommand<AttachRequestCommand.Params, AttachRequest.Result> {
    /**
     * Receives the body for 2xx answers and names the file returned as the result.
     */
    private final AbstractFileReceiver receiver;

    public AttachRequestCommand(Context context, Params params) {
        // The default receiver is an AttachFileReceiver for the login and these params.
        this(context, params, new AttachFileReceiver(context, params.getLogin(), params));
    }

    public AttachRequestCommand(Context context, Params params, AbstractFileReceiver receiver) {
        // The host comes from the attachment's own URI through UrlHostProvider, not from a fixed
        // server.
        super(context, params, new UrlHostProvider(context, Uri.parse(params.getAttach().getUri())));
        this.receiver = receiver;
    }

    public AbstractFileReceiver getReceiver() {
        return receiver;
    }

    @Override
    protected byte[] getResponseData(InputStream stream) throws IOException {
        // The code is read before the body is touched, to choose where the body goes.
        final int code = getNetworkService().getResponseCode();
        // Any 2xx code counts, e.g. 200 or 206; 300 and above do not.
        if (code >= HttpURLConnection.HTTP_OK && code < HttpURLConnection.HTTP_MULT_CHOICE) {
            receiver.receive(stream);
            // The body has been used up by the receiver, so an empty array stands in for it.
            return new byte[0];
        }
        // Error answers are read by the parent so their status can be worked out.
        return super.getResponseData(stream);
    }

    /**
     * The body went into the file; there is no JSON to read.
     */
    @Override
    protected AttachRequest.Result onJsonResult(JSONObject json) {
        // The JSON argument is ignored; the result is only the file the receiver wrote.
        return new AttachRequest.Result(receiver.getFile());
    }

    @Override
    protected CommandStatus<?> onServerError(int statusCode, String error, String description) {
        // Only 404 is special; every other error code falls through to MailServerCommand's
        // handling.
        if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            return new MailCommandStatus.ERROR_ATTACH_NOT_FOUND<>(getParams().getAttach());
        }
        return super.onServerError(statusCode, error, description);
    }

    public static class Params extends ServerCommandBaseParams implements AttachRequest.Params {
        private final String msgId;
        private final String from;
        private final AttachInformation attach;

        public Params(String login, String msgId, String from, AttachInformation attach) {
            // No folder state is needed to fetch by URI, so null is passed.
            super(new AccountInfo(login), null);
            this.msgId = msgId;
            // AttachesDownloadCmd creates these params with null msgId and from.
            this.from = from;
            this.attach = attach;
        }

        public String getLogin() {
            return getAccountInfo().getLogin();
        }

        @Override
        public AttachInformation getAttach() {
            return attach;
        }

        @Override
        public String getMsgId() {
            return msgId;
        }

        @Override
        public String getFrom() {
            return from;
        }
    }
}
