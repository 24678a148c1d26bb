/*
 * Sends one edit of a set of mails to the server as a GET with query parameters and ignores the
 * answer's body. Success or failure shows only in the command's status, since onJsonResult always
 * returns null. The Params constructor is where the list of ids becomes one JSON array string, so
 * the server gets a single "ids" parameter whatever the list's length.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Edits mails of the account on the server: moves them to a folder ("move", the target folder
 * given), marks them as spam or not ("spam", "unspam", which moves them to or out of the spam
 * folder, the target given), marks them read ("read") or unread ("unread"), sets or takes off
 * their flag ("flag", "unflag") or deletes them for good ("delete"). An id names a mail, or a
 * thread, which is edited with all of its mails in the folder.
 */
@UrlPath(pathSegments = {"messages", "edit"})
public class EditMessagesCommand extends MailServerCommand<EditMessagesCommand.Params, Void> {

    public EditMessagesCommand(Context context, Params params) {
        super(context, params);
    }

    // The result type is Void, so any 2xx answer, empty or not, reads as OK with null data; the
    // JSON is never looked at.
    @Override
    protected Void onJsonResult(JSONObject json) {
        return null;
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "action", method = HttpMethod.GET)
        private final String action;
        @Param(name = "ids", method = HttpMethod.GET)
        private final String ids;
        @Param(name = "folder", method = HttpMethod.GET)
        private final long folder;
        @Param(name = "target", method = HttpMethod.GET)
        private final long target;

        /**
         * @param target the folder the mails go to; ignored by "delete" and "read"
         */
        public Params(String login, String action, List<String> ids, long folder, long target) {
            super(new AccountInfo(login), null);
            this.action = action;
            // The list becomes its JSON array text, e.g. two ids "12" and "34" give ["12","34"],
            // so they travel as one parameter; an empty list gives [].
            this.ids = new JSONArray(ids).toString();
            this.folder = folder;
            this.target = target;
        }
    }
}
