/*
 * Turns the HTTP status of a legacy API response into a command status, handing each case to one
 * of three delegate callbacks. The delegate decides what each outcome returns.
 */
package ru.pelraro.serverapi;

import java.net.HttpURLConnection;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.ResponseProcessor;

/**
 * Reads a legacy API response by its HTTP status: 2xx and 304 are answered by the command, 401 is
 * not authorized, anything else an error.
 */
public class LegacyResponseProcessor extends ResponseProcessor {

    public LegacyResponseProcessor(NetworkCommand.Response response, NetworkCommand<?, ?>.NetworkCommandBaseDelegate delegate) {
        super(response, delegate);
    }

    @Override
    public CommandStatus<?> process() {
        int code = getResponse().getStatusCode();
        // Any 2xx counts as success, and so does 304: for example, 200 and 204 both go to
        // onResponseOk, and 304 goes there too. 401 goes to onUnauthorized, and every other code,
        // such as 403 or 500, goes to onResponseError.
        if ((code >= 200 && code < 300) || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            return getDelegate().onResponseOk(getResponse());
        }
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return getDelegate().onUnauthorized(getResponse());
        }
        return getDelegate().onResponseError(getResponse());
    }
}
