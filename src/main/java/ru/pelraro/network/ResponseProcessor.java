/*
 * A subclass implements process, reading getResponse and calling the delegate's onResponseOk,
 * onUnauthorized or onResponseError. NetworkCommand.onExecute creates one processor per response
 * and returns whatever process gives.
 */
package ru.pelraro.network;

import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Reads a server response in the way of one server API and turns it, through the command's
 * delegate, into the command's status.
 */
public abstract class ResponseProcessor {
    private final NetworkCommand.Response response;
    /**
     * Bound to the command that made it, so its methods call back into that command.
     */
    private final NetworkCommand<?, ?>.NetworkCommandBaseDelegate delegate;

    protected ResponseProcessor(NetworkCommand.Response response, NetworkCommand<?, ?>.NetworkCommandBaseDelegate delegate) {
        this.response = response;
        this.delegate = delegate;
    }

    protected NetworkCommand.Response getResponse() {
        return response;
    }

    protected NetworkCommand<?, ?>.NetworkCommandBaseDelegate getDelegate() {
        return delegate;
    }

    public abstract CommandStatus<?> process();
}
