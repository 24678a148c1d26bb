package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;

/**
 * Applies an edit the server took to the stored mails of the account: they move to the target
 * folder, or (without a target) are removed. An id names a mail, or a thread with its mails in the
 * folder edited. The response holds the number of mails changed.
 */
public class ApplyMessagesEditCmd extends DatabaseCommandBase<ApplyMessagesEditCmd.Params, MailMessage, String> {

    public ApplyMessagesEditCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        Params params = getParams();
        if (params.targetFolderId == null) {
            DeleteBuilder<MailMessage, String> delete = dao.deleteBuilder();
            named(delete.where(), params);
            return new AsyncDbHandler.CommonResponse<>(null, delete.delete());
        }
        UpdateBuilder<MailMessage, String> update = dao.updateBuilder();
        update.updateColumnValue("folder_id", params.targetFolderId);
        named(update.where(), params);
        return new AsyncDbHandler.CommonResponse<>(null, update.update());
    }

    private static void named(Where<MailMessage, String> where, Params params) throws SQLException {
        where.and(where.eq("account", params.login), where.or(where.in("_id", params.ids),
                where.and(where.in(MailMessage.COL_THREAD_ID, params.ids), where.eq("folder_id", params.folderId))));
    }

    public static class Params {
        final String login;
        final List<String> ids;
        final long folderId;
        @Nullable
        final Long targetFolderId;

        public Params(@NonNull String login, @NonNull List<String> ids, long folderId, @Nullable Long targetFolderId) {
            this.login = login;
            this.ids = ids;
            this.folderId = folderId;
            this.targetFolderId = targetFolderId;
        }
    }
}
