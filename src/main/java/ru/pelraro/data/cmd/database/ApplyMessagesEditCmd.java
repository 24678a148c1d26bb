package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;

/**
 * Applies an edit the server took to the stored mails of the account: they move to the target
 * folder, take a mark (a column set to its value), or (without a target) are removed. The response
 * holds the number of mails changed.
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
            delete.where().eq("account", params.login).and().in("_id", params.ids);
            return new AsyncDbHandler.CommonResponse<>(null, delete.delete());
        }
        UpdateBuilder<MailMessage, String> update = dao.updateBuilder();
        update.updateColumnValue(params.column, params.value);
        update.where().eq("account", params.login).and().in("_id", params.ids);
        int changed = update.update();
        // the mails the DAO's object cache holds (those the lists show) are read again: the update
        // builder changed their rows alone
        ObjectCache cache = dao.getObjectCache();
        for (String id : params.ids) {
            MailMessage held = cache == null ? null : cache.get(MailMessage.class, id);
            if (held != null) {
                dao.refresh(held);
            }
        }
        return new AsyncDbHandler.CommonResponse<>(null, changed);
    }

    public static class Params {
        final String login;
        final List<String> ids;
        final String column;
        @Nullable
        final Object value;

        public Params(@NonNull String login, @NonNull List<String> ids, @Nullable Long targetFolderId) {
            this(login, ids, "folder_id", targetFolderId);
        }

        /**
         * The column of the mails set to the value (a mark: read or flag state); no value removes them.
         */
        public Params(@NonNull String login, @NonNull List<String> ids, @NonNull String column, @Nullable Object value) {
            this.login = login;
            this.ids = ids;
            this.column = column;
            this.value = value;
        }
    }
}
