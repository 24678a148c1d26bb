package ru.pelraro.logic.repository.strategy.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;

/**
 * Reads from the app database the first mails of one folder of an account, in the order they
 * were stored (the order the server gave them in).
 */
public class SelectFolderMailsCmd extends DatabaseCommandBase<SelectFolderMailsCmd.Params, MailMessage, String> {

    public SelectFolderMailsCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder()
                .orderByRaw("rowid")
                .limit((long) getParams().getLimit())
                .where().eq("account", getParams().getLogin())
                .and().eq("folder_id", getParams().getFolderId())
                .query());
    }

    /**
     * The account, the folder, and how many of its first mails.
     */
    public static class Params {
        private final String login;
        private final long folderId;
        private final int limit;

        public Params(String login, long folderId, int limit) {
            this.login = login;
            this.folderId = folderId;
            this.limit = limit;
        }

        public String getLogin() {
            return login;
        }

        public long getFolderId() {
            return folderId;
        }

        public int getLimit() {
            return limit;
        }
    }
}
