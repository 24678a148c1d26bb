/*
 * Inherits the params, parsing and error handling of ChangePhoneConfirmCommand; only the path
 * annotation differs.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.network.UrlPath;

/**
 * Checks the code sent to a phone to check it; the server answers with the phone as it holds it.
 * Params and answer are those of {@link ChangePhoneConfirmCommand}, at a path of its own.
 */
@UrlPath(pathSegments = {"phone", "check_confirm"})
public class CheckPhoneConfirmCommand extends ChangePhoneConfirmCommand {

    public CheckPhoneConfirmCommand(Context context, DeleteAccountConfirmCommand.Params params) {
        super(context, params);
    }
}
