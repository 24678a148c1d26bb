/*
 * Sends a list of addresses to the last seen endpoint and turns the answer's "last_seen" object
 * into a map from address to a long value.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;

/**
 * Asks the server when the users of the given addresses were last seen online.
 */
@UrlPath(pathSegments = {"users", "last_seen"})
public class UsersLastSeenRequest extends MailServerCommand<UsersLastSeenRequest.Params, UsersLastSeenInfo> {

    public UsersLastSeenRequest(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected UsersLastSeenInfo onJsonResult(JSONObject json) throws JSONException {
        final JSONObject seen = json.getJSONObject("last_seen");
        final Map<String, Long> lastSeen = new HashMap<>();
        // Every key of "last_seen" becomes an entry, so an address the server leaves out is simply
        // absent from the map. A non-numeric value makes getLong throw JSONException. The HashMap
        // keeps no order.
        for (Iterator<String> emails = seen.keys(); emails.hasNext(); ) {
            final String email = emails.next();
            lastSeen.put(email, seen.getLong(email));
        }
        return new UsersLastSeenInfo(lastSeen);
    }

    public static class Params extends MailboxServerParams {
        @Param(name = "emails", method = HttpMethod.GET)
        private final String emails;

        public Params(List<String> emails, MailboxContext mailboxContext, CommonDataManager dataManager) {
            super(mailboxContext, dataManager);
            // The list goes out as one JSON array string, so ["a","b"] stays ["a","b"] and an
            // empty list gives "[]".
            this.emails = new JSONArray(emails).toString();
        }
    }
}
