/*
 * Asks messages/attach_links for the cloud links of one attach link group of a message. It sends
 * the group, sender and message id as query parameters and parses the "links" array into Link
 * objects. The account comes from a login, and the folder state is copied from existing auth
 * params.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Loads the cloud links of a message's large attachments (its attach link group); the result is
 * the list of {@link Link}.
 */
@UrlPath(pathSegments = {"messages", "attach_links"})
public class AttachLinkLoadCommand extends MailServerCommand<AttachLinkLoadCommand.Params, List<AttachLinkLoadCommand.Link>> {

    public AttachLinkLoadCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected List<Link> onJsonResult(JSONObject json) throws JSONException {
        // getJSONArray throws JSONException when "links" is absent, so the command fails rather
        // than returning an empty list.
        final JSONArray items = json.getJSONArray("links");
        final List<Link> links = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            final JSONObject item = items.getJSONObject(i);
            // Each item needs "name", "url" and "size"; one missing key fails the whole result,
            // not just that link.
            links.add(new Link(item.getString("name"), item.getString("url"), item.getLong("size")));
        }
        // An empty "links" array gives an empty list; callers cannot change the list they get.
        return Collections.unmodifiableList(links);
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "group_id", method = HttpMethod.GET)
        private final String groupId;
        @Param(name = "from", method = HttpMethod.GET)
        private final String from;
        @Param(name = "id", method = HttpMethod.GET)
        private final String messageId;

        /**
         * Only the folder state is taken from authParams; the account is built anew from login.
         */
        public Params(String groupId, String from, String messageId, String login, ServerCommandBaseParams authParams) {
            // The account is rebuilt from the login alone.
            super(new AccountInfo(login), authParams.getFolderState());
            this.groupId = groupId;
            this.from = from;
            this.messageId = messageId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getFrom() {
            return from;
        }

        public String getMessageId() {
            return messageId;
        }
    }

    /**
     * A large attachment kept in the cloud: its name, link and size in bytes.
     */
    public static class Link {
        private final String name;
        private final String url;
        private final long size;

        /**
         * size is in bytes, as sent by the server.
         */
        public Link(String name, String url, long size) {
            this.name = name;
            this.url = url;
            this.size = size;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public long getSize() {
            return size;
        }
    }
}
