package ru.pelraro.logic.repository.strategy.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;

/**
 * Reads from the app database the first mails (or the first unread ones) of one folder of an
 * account, in the order they were stored (the order the server gave them in).
 */
public class SelectFolderMailsCmd extends DatabaseCommandBase<SelectFolderMailsCmd.Params, MailMessage, String> {

    public SelectFolderMailsCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        final Where<MailMessage, String> where = dao.queryBuilder()
                .orderByRaw("rowid")
                .limit((long) getParams().getLimit())
                .where().eq("account", getParams().getLogin())
                .and().eq("folder_id", getParams().getFolderId());
        if (getParams().isUnread()) {
            where.and().eq(MailMessage.COL_UNREAD, true);
        }
        return new AsyncDbHandler.CommonResponse<>(where.query());
    }

    /**
     * The account, the folder, how many of its first mails, and whether only unread ones.
     */
    public static class Params {
        private final String login;
        private final long folderId;
        private final int limit;
        private final boolean unread;

        public Params(String login, long folderId, int limit, boolean unread) {
            this.login = login;
            this.folderId = folderId;
            this.limit = limit;
            this.unread = unread;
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

        public boolean isUnread() {
            return unread;
        }
    }
}
