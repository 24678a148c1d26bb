/*
 * Base for server commands whose every error answer becomes a plain ERROR with the server's error
 * code and description.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.serverapi.TornadoResponseProcessor;

/**
 * A server command on the user's account whose errors the user is told of: an error answer ends
 * it with ERROR holding the server's error and description, which the data manager turns into a
 * RequestError.
 */
public abstract class AccountServerCommand<P extends ServerCommandBaseParams, R> extends MailServerCommand<P, R> {

    protected AccountServerCommand(Context context, P params) {
        super(context, params);
    }

    @Override
    protected CommandStatus<?> onServerError(int statusCode, String error, String description) {
        return new CommandStatus.ERROR<>(new TornadoResponseProcessor.ErrorForFlurry(error, description));
    }
}
