/*
 * Builds a command group holding a single server request for the account's partner offers, and
 * turns the JSON answer into a read-only list of Bonus values. The constructor puts the mailbox
 * context, the shared data manager and the onlyNew flag into the request's parameters, and the
 * flag travels as a query parameter. Parsing is strict: every entry must carry an id, a title and
 * a url.
 */
package ru.pelraro.logic.bonus;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.cmd.server.MailboxServerParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Fetches the bonuses (partner offers) of the mailbox's account from the server, all of them or
 * only those not fetched before. The result is the fetch's status: OK with the list of
 * {@link Bonus}.
 */
public class BonusFetchingCommandGroup extends CommandGroup {

    public BonusFetchingCommandGroup(Context context, MailboxContext mailboxContext, boolean onlyNew) {
        // The data manager is the shared CommonDataManager instance for this context; the group
        // keeps no other state of its own.
        addCommand(new FetchBonuses(context,
                new FetchBonuses.Params(mailboxContext, CommonDataManager.getInstance(context), onlyNew)));
    }

    /**
     * A partner offer: its id, title and where it leads.
     */
    public static class Bonus {
        private final String id;
        private final String title;
        private final String url;

        public Bonus(String id, String title, String url) {
            this.id = id;
            this.title = title;
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    @UrlPath(pathSegments = {"bonuses"})
    static class FetchBonuses extends MailServerCommand<FetchBonuses.Params, List<Bonus>> {

        FetchBonuses(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected List<Bonus> onJsonResult(JSONObject json) throws JSONException {
            // A missing "bonuses" array, or any entry lacking one of the three strings, throws
            // JSONException, so one malformed entry fails the whole fetch rather than being
            // skipped.
            final JSONArray items = json.getJSONArray("bonuses");
            final List<Bonus> bonuses = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                final JSONObject item = items.getJSONObject(i);
                bonuses.add(new Bonus(item.getString("id"), item.getString("title"), item.getString("url")));
            }
            // Wrapped read-only so callers can't change the list the command hands back.
            return Collections.unmodifiableList(bonuses);
        }

        static class Params extends MailboxServerParams {
            /**
             * Sent as the GET parameter only_new; false asks for every bonus, not just unseen
             * ones.
             */
            @Param(name = "only_new", method = HttpMethod.GET)
            private final boolean onlyNew;

            Params(MailboxContext mailboxContext, CommonDataManager dataManager, boolean onlyNew) {
                super(mailboxContext, dataManager);
                this.onlyNew = onlyNew;
            }
        }
    }
}
