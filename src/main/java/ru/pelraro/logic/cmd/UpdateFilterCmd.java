/*
 * The constructor passes the context, mailbox and parameters to CheckFilterExistingCmd, then adds
 * an UpdateFilterRequest built from the same values plus the filter id. That happens after the
 * parent's constructor has run. The filter id is also kept and returned by getFilterId.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

/**
 * Changes one of the account's filters on the server to the given parameters, after the check of
 * whether such a filter exists, then loads the filters again. The result is the change's status.
 */
public class UpdateFilterCmd extends CheckFilterExistingCmd {
    private final String filterId;

    public UpdateFilterCmd(Context context, MailboxContext mailboxContext, FilterParameters parameters, String filterId) {
        super(context, mailboxContext, parameters);
        this.filterId = filterId;
        // The request gets the same mailbox and parameters as the parent's check.
        addCommand(new UpdateFilterRequest(context, new UpdateFilterRequest.Params(mailboxContext, parameters, filterId)));
    }

    public String getFilterId() {
        return filterId;
    }

    /**
     * "filters/edit" with the filter's id, senders and folder; answered with {"id": text}. An
     * unknown id is the error "unknown_filter", the same filter already there "exists".
     */
    @UrlPath(pathSegments = {"filters", "edit"})
    public static class UpdateFilterRequest extends MailServerCommand<UpdateFilterRequest.Params, String> {

        public UpdateFilterRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected String onJsonResult(JSONObject json) throws JSONException {
            // The answer's id becomes the result. getString throws JSONException when "id" is
            // missing.
            return json.getString("id");
        }

        public static class Params extends ServerCommandBaseParams {
            @Param(name = "id", method = HttpMethod.GET)
            private final String filterId;
            @Param(name = "senders", method = HttpMethod.GET)
            private final String senders;
            @Param(name = "folder", method = HttpMethod.GET)
            private final long moveFolderId;

            public Params(MailboxContext mailboxContext, FilterParameters parameters, String filterId) {
                // Authorisation comes from the mailbox context's account info, and null is passed
                // for the other base parameter.
                super(MailboxContextUtil.getAuthParams(mailboxContext).getAccountInfo(), null);
                this.filterId = filterId;
                // All senders go as one JSON array text, so a list of "a" and "b" is sent as
                // ["a","b"].
                senders = new JSONArray(parameters.getSenders()).toString();
                // The target folder is sent as its numeric id.
                moveFolderId = parameters.getMoveFolderId();
            }
        }
    }
}
