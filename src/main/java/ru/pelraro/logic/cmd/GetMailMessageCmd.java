/*
 * Gets a message's content by trying the local database first and going to the server only when
 * needed. The group starts with a read keyed by message id and login. After each step finishes,
 * onExecuteCommand looks at its result and decides what to queue next: a miss or a failed read
 * queues the server load, and a successful load queues a store of what came back. The raw database
 * responses of the read and the store are turned into CommandStatus values, so every step reports
 * in the same form as the server load.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Gets the content of one message: the stored content when there is one, else the server's, which
 * is then stored. The result is OK with the {@link MailMessageContent}, {@link MailCommandStatus.NO_MSG}
 * when the server has no such message, or the failure of the load.
 */
public class GetMailMessageCmd extends CommandGroup {
    private final Context context;
    private final MailboxContext mailboxContext;
    private final Params params;
    @Nullable
    private final RequestInitiator initiator;

    /**
     * @param initiator who asked for the message; null for a load no one asked for, such as a
     *                  prefetch
     */
    public GetMailMessageCmd(Context context, MailboxContext mailboxContext, Params params, @Nullable RequestInitiator initiator) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.params = params;
        this.initiator = initiator;
        // Only the read is queued here, and the load and store are added later from results. The
        // order is therefore always read, then possibly load, then possibly store.
        addCommand(new SelectStoredContent(context, params));
    }

    public Params getMessageParams() {
        return params;
    }

    /**
     * Checks the group's overall result, which is the value handed back for the last step that
     * ran.
     */
    public boolean statusOK() {
        return NetworkCommand.statusOK(getResult());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The step runs inside super first; everything below only reshapes its result or queues
        // the next step.
        final T result = super.onExecuteCommand(command, selector);
        if (command instanceof SelectStoredContent) {
            final AsyncDbHandler.CommonResponse<MailMessageContent, Integer> response =
                    (AsyncDbHandler.CommonResponse<MailMessageContent, Integer>) result;
            // A hit needs both an OK response and a row. When no row matches, the read still
            // answers OK with a null item and a count of 0, so that case falls through to the
            // server load.
            if (response.isOk() && response.getItem() != null) {
                return (T) new CommandStatus.OK<>(response.getItem());
            }
            // The load is queued whether the read missed or threw. A database failure therefore
            // does not stop the message from being fetched.
            addCommand(new LoadMessageContentCommand(context, new LoadMessageContentCommand.Params(params,
                    mailboxContext.getFolderId(), initiator)));
            // A plain miss gives no status (null), while a failed read gives ERROR with its
            // exception. The load follows in both cases.
            return (T) (response.isOk() ? null : new CommandStatus.ERROR<>(response.getException()));
        } else if (command instanceof LoadMessageContentCommand && NetworkCommand.statusOK(result)) {
            // The data is the MailMessageContent built in onJsonResult, and it becomes the params
            // of the store.
            addCommand(new StoreContent(context, (MailMessageContent) ((CommandStatus<?>) result).getData()));
        } else if (command instanceof StoreContent) {
            final AsyncDbHandler.CommonResponse<MailMessageContent, Integer> response =
                    (AsyncDbHandler.CommonResponse<MailMessageContent, Integer>) result;
            // Because the store's item is the very object it was given, OK carries the loaded
            // content. If the insert fails, the result is ERROR even though the server answered.
            return (T) (response.isOk() ? new CommandStatus.OK<>(response.getItem())
                    : new CommandStatus.ERROR<>(response.getException()));
        }
        return result;
    }

    /**
     * The message, its account and the parts of its content asked for.
     */
    public static class Params {
        /**
         * The id and login together pick the stored row, and they are sent to the server as the
         * path id and the account.
         */
        private final String messageId;
        private final String login;
        /**
         * The array is kept as passed, not copied, and may be null; a null array sends an empty
         * parts list.
         */
        private final SelectMailContent.ContentType[] contentTypes;

        public Params(String messageId, String login, SelectMailContent.ContentType[] contentTypes) {
            this.messageId = messageId;
            this.login = login;
            this.contentTypes = contentTypes;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getLogin() {
            return login;
        }

        public SelectMailContent.ContentType[] getContentTypes() {
            return contentTypes;
        }

        @Override
        public String toString() {
            // Arrays.toString prints "null" for a null array, so toString never throws here.
            return "Params{messageId=" + messageId + ", login=" + login + ", contentTypes=" + Arrays.toString(contentTypes) + '}';
        }
    }

    /**
     * Reads the stored content of the message.
     */
    static class SelectStoredContent extends DatabaseCommandBase<Params, MailMessageContent, Integer> {

        SelectStoredContent(Context context, Params params) {
            super(context, MailMessageContent.class, params);
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailMessageContent, Integer> request(@NonNull Dao<MailMessageContent, Integer> dao) throws SQLException {
            // Both the message id and the account must match, so the same id under two accounts
            // gives two separate rows. queryForFirst gives null when nothing matches.
            final MailMessageContent content = dao.queryBuilder().where()
                    .eq(MailMessageContent.COL_ID, getParams().getMessageId())
                    .and().eq(MailMessageContent.COL_ACCOUNT, getParams().getLogin())
                    .queryForFirst();
            // The count is 1 for a hit and 0 for a miss; callers go by the item, not the count.
            return new AsyncDbHandler.CommonResponse<>(content, content == null ? 0 : 1);
        }
    }

    /**
     * Keeps the loaded content.
     */
    static class StoreContent extends DatabaseCommandBase<MailMessageContent, MailMessageContent, Integer> {

        StoreContent(Context context, MailMessageContent content) {
            super(context, MailMessageContent.class, content);
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailMessageContent, Integer> request(@NonNull Dao<MailMessageContent, Integer> dao) throws SQLException {
            // The row is inserted with create, and the count is the number of rows that call
            // reports as created.
            return new AsyncDbHandler.CommonResponse<>(getParams(), dao.create(getParams()));
        }
    }

    /**
     * Asks the server for the message's content: "messages/{id}", with the parts asked for, the
     * folder the message is read in and who asked for it; answered with
     * {"id": text, "from": address, "attach_count": n, "attach_link_group_id": text, "subject", "to", "cc": text,
     * "recipients_count": n, "body_html", "amp_body", "contact_meta", "dkim": text, "has_images", "has_inline_attaches",
     * "english", "maybe_phishing", "newsletter", "smart_reply", "smart_reply_stage": boolean,
     * "attaches": [{"name", "content_type", "uri", "part_id", "disposition" (ATTACHMENT or INLINE), "thumbnail_html": text,
     * "size": n}]}; all but "id" may be missing. An answer with the error "no_msg" is
     * {@link MailCommandStatus.NO_MSG}.
     */
    @UrlPath(pathSegments = {"messages", "{id}"})
    public static class LoadMessageContentCommand extends MailServerCommand<LoadMessageContentCommand.Params, MailMessageContent> {

        public LoadMessageContentCommand(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected MailMessageContent onJsonResult(JSONObject json) throws JSONException {
            // getString throws JSONException when "id" is missing, so such an answer fails the
            // parse. The account comes from the request's login, not from the answer.
            final MailMessageContent content = new MailMessageContent(json.getString("id"), getParams().getAccountInfo().getLogin());
            // optString with a null fallback leaves absent text fields null rather than turning
            // them into empty strings.
            content.setFrom(json.optString("from", null));
            // Missing numbers become 0 through optInt, and missing flags below become false
            // through optBoolean.
            content.setAttachCount(json.optInt("attach_count"));
            content.setAttachLinkGroupId(json.optString("attach_link_group_id", null));
            content.setSubject(json.optString("subject", null));
            content.setTo(json.optString("to", null));
            content.setCC(json.optString("cc", null));
            content.setRecipientsCount(json.optInt("recipients_count"));
            content.setFormattedBodyHtml(json.optString("body_html", null));
            content.setAmpBody(json.optString("amp_body", null));
            content.setContactMeta(json.optString("contact_meta", null));
            content.setDkim(json.optString("dkim", null));
            content.setHasImages(json.optBoolean("has_images"));
            content.setHasInlineAttaches(json.optBoolean("has_inline_attaches"));
            content.setEnglish(json.optBoolean("english"));
            content.setMaybePhishing(json.optBoolean("maybe_phishing"));
            content.setNewsletter(json.optBoolean("newsletter"));
            content.setSmartReply(json.optBoolean("smart_reply"));
            content.setSmartReplyStage(json.optBoolean("smart_reply_stage"));
            // When "attaches" is absent, the attach list is never set, and the content keeps
            // whatever list it was built with.
            final JSONArray attaches = json.optJSONArray("attaches");
            if (attaches != null) {
                final List<Attach> attachList = new ArrayList<>();
                for (int i = 0; i < attaches.length(); i++) {
                    // Each element must be an object with a "name"; otherwise getJSONObject or
                    // getString throws and the whole parse fails.
                    final JSONObject item = attaches.getJSONObject(i);
                    final Attach attach = new Attach(item.getString("name"), item.optString("content_type", null),
                            item.optLong("size"), item.optLong("size"), item.optString("uri", null));
                    // A missing disposition reads as ATTACHMENT. Text that is not a constant's
                    // name makes valueOf throw IllegalArgumentException, which is not a
                    // JSONException.
                    attach.setDisposition(Attach.Disposition.valueOf(item.optString("disposition", Attach.Disposition.ATTACHMENT.name())));
                    attach.setThumbnailHtml(item.optString("thumbnail_html", null));
                    attach.setPartId(item.optString("part_id", null));
                    attachList.add(attach);
                }
                content.setAttachList(attachList);
            }
            return content;
        }

        @Override
        protected CommandStatus<?> onServerError(int statusCode, String error, String description) {
            // Only the error "no_msg" is mapped here, keeping the server's description; every
            // other error goes to the base handling.
            if ("no_msg".equals(error)) {
                return new MailCommandStatus.NO_MSG<>(description);
            }
            return super.onServerError(statusCode, error, description);
        }

        public static class Params extends ServerCommandBaseParams {
            /**
             * The id fills the "{id}" path segment, while folder, parts and initiator go in the
             * query.
             */
            @Param(name = "id", method = HttpMethod.PATH)
            private final String messageId;
            @Param(name = "folder", method = HttpMethod.GET)
            private final long folderId;
            @Param(name = "parts", method = HttpMethod.GET)
            private final String contentTypes;
            @Nullable
            @Param(name = "initiator", method = HttpMethod.GET)
            private final String initiator;

            public Params(GetMailMessageCmd.Params params, long folderId, @Nullable RequestInitiator initiator) {
                // The account is rebuilt from the login alone, and the folder state from the
                // folder id the message is read in.
                super(new AccountInfo(params.getLogin()), new FolderState(folderId));
                this.messageId = params.getMessageId();
                this.folderId = folderId;
                // The parts are sent as JSON array text of the type names. For example, types
                // named A and B give ["A","B"], and a null array gives [].
                final JSONArray parts = new JSONArray();
                if (params.getContentTypes() != null) {
                    for (SelectMailContent.ContentType type : params.getContentTypes()) {
                        parts.put(type.name());
                    }
                }
                this.contentTypes = parts.toString();
                // The initiator is sent as its constant's name.
                this.initiator = initiator == null ? null : initiator.name();
            }
        }
    }
}
