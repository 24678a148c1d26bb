/*
 * The constructor turns the wanted states into one JSON string parameter, and the base server
 * command sends it to the path given by UrlPath. onJsonResult then turns the answer back into
 * state objects.
 */
package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.cmd.server.MailboxServerParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Sets, on the server, which kinds of meta-threads are on for the account:
 * "user/meta_threads/edit" with the states as [{"type": kind, "enabled": bool}, ...]. The answer
 * is {"meta_thread_states": [...]}, the states the server now has, which are the command's data.
 */
@UrlPath(pathSegments = {"user", "meta_threads", "edit"})
public class NewEnableMetaThreadsOnServerCommand extends MailServerCommand<NewEnableMetaThreadsOnServerCommand.Params, List<MetaThreadEnableState>> {

    public NewEnableMetaThreadsOnServerCommand(Context context, MailboxContext mailboxContext, List<MetaThreadEnableState> states) {
        super(context, new Params(mailboxContext, CommonDataManager.getInstance(context), states));
    }

    @Override
    protected List<MetaThreadEnableState> onJsonResult(JSONObject json) throws JSONException {
        // These getters throw JSONException when a key is missing or has the wrong type, so a
        // malformed answer fails the whole result rather than skipping one state.
        final JSONArray array = json.getJSONArray("meta_thread_states");
        final List<MetaThreadEnableState> states = new ArrayList<>(array.length());
        // An empty array gives an empty list.
        for (int i = 0; i < array.length(); i++) {
            final JSONObject state = array.getJSONObject(i);
            states.add(new MetaThreadEnableState(state.getString("type"), state.getBoolean("enabled")));
        }
        return states;
    }

    public static class Params extends MailboxServerParams {
        /**
         * Sent as a GET parameter holding the whole array as text, for example
         * [{"type":"k","enabled":true}] for a single kind k that is on.
         */
        @Param(name = "states", method = HttpMethod.GET)
        private final String states;

        public Params(MailboxContext mailboxContext, CommonDataManager dataManager, List<MetaThreadEnableState> states) {
            super(mailboxContext, dataManager);
            final JSONArray array = new JSONArray();
            try {
                for (MetaThreadEnableState state : states) {
                    array.put(new JSONObject().put("type", state.getType()).put("enabled", state.isEnabled()));
                }
            } catch (JSONException e) {
                // A JSONException is rethrown as an unchecked exception, so building Params needs
                // no throws clause.
                throw new IllegalArgumentException(e);
            }
            this.states = array.toString();
        }
    }
}
