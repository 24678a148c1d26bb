/*
 * Sends the URIs of attachments and a target folder to the cloud save endpoint and reads back the
 * links and the folder path. Params packs the attachments into one JSON array string. onJsonResult
 * turns the response's "links" array into a list. onServerError turns the server's "cloud_is_full"
 * code into a status of its own and leaves every other error to the base command.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailCommandStatus;

/**
 * Saves attachments (named by their URIs) into a folder of the account's cloud; the result is the
 * cloud links of the saved files and the folder's path. A cloud without room for them ends it with
 * ERROR_CLOUD_IS_FULL.
 */
@UrlPath(pathSegments = {"cloud", "save"})
public class SaveAttachmentsToCloudCommand extends MailServerCommand<SaveAttachmentsToCloudCommand.Params, SaveAttachmentsToCloudCommand.Result> {

    public SaveAttachmentsToCloudCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected Result onJsonResult(JSONObject json) throws JSONException {
        // Both "links" and "folder" are required: if either is missing, getJSONArray or getString
        // throws JSONException. The list keeps the order of "links", so ["l1","l2"] gives [l1,
        // l2].
        final JSONArray links = json.getJSONArray("links");
        final List<String> attaches = new ArrayList<>();
        for (int i = 0; i < links.length(); i++) {
            attaches.add(links.getString(i));
        }
        return new Result(attaches, json.getString("folder"));
    }

    @Override
    protected CommandStatus<?> onServerError(int statusCode, String error, String description) {
        // Calling equals on the literal means a null error code simply falls through to the base
        // handling. The description goes into the new status.
        if ("cloud_is_full".equals(error)) {
            return new MailCommandStatus.ERROR_CLOUD_IS_FULL<>(description);
        }
        return super.onServerError(statusCode, error, description);
    }

    public static class Params extends MailboxServerParams {
        @Param(name = "attaches", method = HttpMethod.GET)
        private final String attaches;
        @Param(name = "folder", method = HttpMethod.GET)
        private final String folder;

        public Params(MailboxContext mailboxContext, CommonDataManager dataManager, Collection<Attach> attaches, String folder) {
            super(mailboxContext, dataManager);
            // Each attachment's URI becomes one array element. Two attachments give a string like
            // ["u1","u2"], and an empty collection gives "[]".
            final JSONArray uris = new JSONArray();
            for (Attach attach : attaches) {
                uris.put(attach.getUri());
            }
            this.attaches = uris.toString();
            this.folder = folder;
        }
    }

    public static class Result {
        private final List<String> attaches;
        private final String folderPath;

        public Result(List<String> attaches, String folderPath) {
            this.attaches = attaches;
            this.folderPath = folderPath;
        }

        /**
         * The cloud links of the saved files, in the order of the attachments.
         */
        public List<String> getAttaches() {
            return attaches;
        }

        public String getFolderPath() {
            return folderPath;
        }
    }
}
