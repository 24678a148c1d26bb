/*
 * Routes an ad server response to the command's delegate by status code and returns whatever
 * status the delegate makes.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.ResponseProcessor;

/**
 * Reads an ad server response: 200 is a configuration to parse, any other status an error.
 */
public class RequestRbProcessor extends ResponseProcessor {

    public RequestRbProcessor(NetworkCommand.Response response, NetworkCommand<?, ?>.NetworkCommandBaseDelegate delegate) {
        super(response, delegate);
    }

    @Override
    public CommandStatus<?> process() {
        // Only exactly 200 goes to onResponseOk; any other code, even 204, goes to
        // onResponseError.
        if (getResponse().getStatusCode() == 200) {
            return getDelegate().onResponseOk(getResponse());
        }
        return getDelegate().onResponseError(getResponse());
    }
}
