/*
 * Joins the folder's representations with the account's threads, so only representations of that
 * account's threads in that folder come back. No limit is set, so every such thread is returned.
 * Nothing is written.
 */
package ru.pelraro.logic.repository.strategy.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.sqlitehelper.SqliteHelper;

/**
 * Reads from the app database the threads of one folder of an account, as the folder shows them
 * (their representations there), the thread with the latest mail first.
 */
public class SelectFolderRepresentationsCmd
        extends DatabaseCommandBase<SelectFolderRepresentationsCmd.Params, MailThreadRepresentation, Integer> {

    public SelectFolderRepresentationsCmd(Context context, Params params) {
        super(context, MailThreadRepresentation.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> request(
            @NonNull Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        // A second DAO from the app's SQLite helper gives the thread query, which carries the
        // account filter and the order.
        Dao<MailThread, String> threadDao = SqliteHelper.from(getContext()).getDao(MailThread.class);
        QueryBuilder<MailThread, String> threads = threadDao.queryBuilder();
        // false means descending, so the newest delivery_date comes first. The order is taken from
        // the thread, not from the representation.
        threads.orderBy("delivery_date", false).where().eq("account", getParams().getLogin());
        QueryBuilder<MailThreadRepresentation, Integer> representations = dao.queryBuilder();
        representations.where().eq("folder_id", getParams().getFolderId());
        // ORMLite's join adds the thread query's conditions and order to the representations'
        // query and links the tables through their foreign field.
        return new AsyncDbHandler.CommonResponse<>(representations.join(threads).query());
    }

    /**
     * The account and the folder.
     */
    public static class Params {
        private final String login;
        private final long folderId;

        public Params(String login, long folderId) {
            this.login = login;
            this.folderId = folderId;
        }

        public String getLogin() {
            return login;
        }

        public long getFolderId() {
            return folderId;
        }
    }
}
