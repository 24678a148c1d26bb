package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.UrlPath;

/**
 * Loads the user's data of the account from the server's newer (Golang) endpoint, which the
 * configuration turns on; the answer is read as the older endpoint's.
 */
@UrlPath(pathSegments = {"golang", "user"})
public class GolangGetUserDataCommand extends MailServerCommand<GolangGetUserDataCommand.Params, GetUserDataResult> {

    public GolangGetUserDataCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected GetUserDataResult onJsonResult(JSONObject json) throws JSONException {
        return GetUserDataResult.from(json);
    }

    public static class Params extends MailboxServerParams {

        public Params(MailboxContext mailboxContext, CommonDataManager dataManager) {
            super(mailboxContext, dataManager);
        }
    }
}
