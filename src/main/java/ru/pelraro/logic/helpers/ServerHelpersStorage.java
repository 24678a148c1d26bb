/*
 * Builds the server command that changes one helper. The login and the transaction become an
 * UpdateHelperCommand, whose params go out as query parameters to helpers/update and whose JSON
 * answer yields the helper's new state. The command is only created here; the caller runs it.
 */
package ru.pelraro.logic.helpers;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * The helpers as the mail server keeps them: builds the request that changes one helper of an
 * account.
 */
public class ServerHelpersStorage {
    private final Context context;

    public ServerHelpersStorage(Context context) {
        // Only the application context is kept, so the storage holds no reference to an activity
        // it may have been given.
        this.context = context.getApplicationContext();
    }

    /**
     * The request that applies the change; OK with the state the server now has.
     */
    public Command<?, CommandStatus<?>> createUpdateCommand(String login, HelperUpdateTransaction transaction) {
        return new UpdateHelperCommand(context, new UpdateHelperCommand.Params(login, transaction));
    }

    /**
     * Sets one helper of the account on the server: "helpers/update" with the helper's index, its
     * new state and whether the server validates it. The answer is {"index": n, "enabled": bool}.
     */
    @UrlPath(pathSegments = {"helpers", "update"})
    public static class UpdateHelperCommand extends MailServerCommand<UpdateHelperCommand.Params, Boolean> {

        public UpdateHelperCommand(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected Boolean onJsonResult(JSONObject json) throws JSONException {
            // Only "enabled" is read, so the index in the answer is ignored; getBoolean throws
            // JSONException when "enabled" is missing or cannot be read as a boolean.
            return json.getBoolean("enabled");
        }

        public static class Params extends ServerCommandBaseParams {
            /**
             * All three fields go out as GET parameters. They are copied from the transaction
             * once, so changing the transaction afterwards does not reach this command.
             */
            @Param(name = "index", method = HttpMethod.GET)
            private final int index;
            @Param(name = "enabled", method = HttpMethod.GET)
            private final boolean enabled;
            @Param(name = "validate", method = HttpMethod.GET)
            private final boolean validate;

            public Params(String login, HelperUpdateTransaction transaction) {
                // The login becomes the account the request is made for; the second argument is
                // passed as null.
                super(new AccountInfo(login), null);
                index = transaction.getHelperIndex();
                enabled = transaction.isEnabled();
                validate = transaction.isValidate();
            }
        }
    }
}
