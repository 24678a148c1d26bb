/*
 * Fetches a mail message's stored content by matching both the message id and the account. The
 * same message id under two accounts therefore never yields the other account's content. The
 * result is a single item or null, carried with a count of 1 or 0.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Loads the stored content of a message of an account; the response's item is the content, or
 * null when it is not stored.
 */
public class SelectMailContent extends DatabaseCommandBase<SelectMailContent.Params, MailMessageContent, String> {
    /**
     * The key column of the content table, compared with the message id.
     */
    static final String COL_ID = "_id";

    /**
     * The forms of a message's body.
     */
    public enum ContentType {
        HTML,
        /**
         * The body as the app shows it, with its markup made safe.
         */
        FORMATTED_HTML,
        /**
         * The interactive (AMP) body.
         */
        AMP
    }

    public SelectMailContent(Context context, Params params) {
        super(context, MailMessageContent.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessageContent, String> request(@NonNull Dao<MailMessageContent, String> dao) throws SQLException {
        // Both conditions must hold, so a row whose id matches but whose account differs is not
        // returned; with several matches, queryForFirst takes only one.
        final MailMessageContent content = dao.queryBuilder().where()
                .eq(COL_ID, getParams().messageId)
                .and().eq(MailMessageContent.COL_ACCOUNT, getParams().account)
                .queryForFirst();
        return new AsyncDbHandler.CommonResponse<>(content, content == null ? 0 : 1);
    }

    /**
     * The message, its account and the forms of its body wanted.
     */
    public static class Params {
        private final String messageId;
        private final String account;
        private final ContentType[] contentTypes;

        /**
         * The varargs array is kept as passed; calling with no types stores an empty array.
         */
        public Params(String messageId, String account, ContentType... contentTypes) {
            this.messageId = messageId;
            this.account = account;
            this.contentTypes = contentTypes;
        }
    }
}
