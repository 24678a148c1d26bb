/*
 * Sends the filter's senders and target folder as query parameters to filters/add. It reads back
 * the new filter's id from the JSON answer.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

/**
 * Adds a mail filter to the account on the server: mail from its senders goes to its folder. The
 * result is the new filter's id; a server that refuses it ends it with ERROR holding the reason
 * ("over_limit" for too many filters, "exists" for the same filter already there).
 */
@UrlPath(pathSegments = {"filters", "add"})
public class AddFilterCommand extends MailServerCommand<AddFilterCommand.Params, String> {

    public AddFilterCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String onJsonResult(JSONObject json) throws JSONException {
        // getString throws JSONException when the answer has no "id", so a malformed answer never
        // yields a null id.
        return json.getString("id");
    }

    public static class Params extends ServerCommandBaseParams {
        /**
         * The whole sender list goes in one parameter as a JSON array string.
         */
        @Param(name = "senders", method = HttpMethod.GET)
        private final String senders;
        @Param(name = "folder", method = HttpMethod.GET)
        private final long moveFolderId;

        public Params(AccountInfo accountInfo, FolderState folderState, FilterParameters parameters) {
            super(accountInfo, folderState);
            this.senders = new JSONArray(parameters.getSenders()).toString();
            // The folder filtered mail is moved into, sent as "folder".
            this.moveFolderId = parameters.getMoveFolderId();
        }
    }
}
