/*
 * Applies one edit to an account's stored mails through the MailMessage DAO: a null value deletes
 * the matching rows, any other value is written into the chosen column. Both branches match rows
 * with the same filter and read those mails before writing, so that afterwards the DAO's object
 * cache can follow: deleted mails are dropped from it and edited ones refreshed.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;

/**
 * Applies an edit the server took to the stored mails of the account: they move to the target
 * folder, take a mark (a column set to its value), or (without a target) are removed. An id names
 * a mail, or a thread with its mails in the folder edited. The response holds the number of mails
 * changed.
 */
public class ApplyMessagesEditCmd extends DatabaseCommandBase<ApplyMessagesEditCmd.Params, MailMessage, String> {

    public ApplyMessagesEditCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        Params params = getParams();
        if (params.value == null) {
            DeleteBuilder<MailMessage, String> delete = dao.deleteBuilder();
            // The matching rows are listed before delete runs, since afterwards they could no
            // longer be found.
            named(delete.where(), params);
            QueryBuilder<MailMessage, String> removed = dao.queryBuilder();
            named(removed.where(), params);
            List<MailMessage> gone = removed.query();
            int count = delete.delete();
            // The builder's delete works on rows alone, so each deleted mail is removed from the
            // object cache by its id; without a cache there is nothing to drop.
            ObjectCache cache = dao.getObjectCache();
            if (cache != null) {
                for (MailMessage mail : gone) {
                    cache.remove(MailMessage.class, dao.extractId(mail));
                }
            }
            // No item, so the item list is null; the count is the rows deleted.
            return new AsyncDbHandler.CommonResponse<>(null, count);
        }
        UpdateBuilder<MailMessage, String> update = dao.updateBuilder();
        update.updateColumnValue(params.column, params.value);
        named(update.where(), params);
        // the mails as the DAO's object cache holds them (those the lists show) are read again after
        // the update builder, which changes their rows alone
        QueryBuilder<MailMessage, String> edited = dao.queryBuilder();
        named(edited.where(), params);
        List<MailMessage> held = edited.query();
        int changed = update.update();
        // refresh rereads each held mail's row, so objects shared with the lists show the new
        // value, for a move the new folder_id.
        for (MailMessage mail : held) {
            dao.refresh(mail);
        }
        return new AsyncDbHandler.CommonResponse<>(null, changed);
    }

    /**
     * The filter reads: account equals login AND (_id in ids OR (thread id in ids AND folder_id
     * equals folderId)). For ids [m1, t7] and folder 3 it matches mail m1 wherever it is, and the
     * mails of thread t7 only in folder 3.
     */
    private static void named(Where<MailMessage, String> where, Params params) throws SQLException {
        where.and(where.eq("account", params.login), where.or(where.in("_id", params.ids),
                where.and(where.in(MailMessage.COL_THREAD_ID, params.ids), where.eq("folder_id", params.folderId))));
    }

    public static class Params {
        final String login;
        final List<String> ids;
        final long folderId;
        final String column;
        @Nullable
        final Object value;

        public Params(@NonNull String login, @NonNull List<String> ids, long folderId, @Nullable Long targetFolderId) {
            // The move form: the target folder goes into folder_id, and a null target turns the
            // edit into a delete.
            this(login, ids, folderId, "folder_id", targetFolderId);
        }

        /**
         * The column of the mails set to the value (a mark: read or flag state); no value removes them.
         */
        public Params(@NonNull String login, @NonNull List<String> ids, long folderId, @NonNull String column,
                      @Nullable Object value) {
            this.login = login;
            this.ids = ids;
            this.folderId = folderId;
            this.column = column;
            this.value = value;
        }
    }
}
