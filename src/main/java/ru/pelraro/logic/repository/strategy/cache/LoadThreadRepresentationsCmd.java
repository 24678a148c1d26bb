/*
 * Finds the MailThread row with the given id and account, and returns every representation joined
 * to it. The response is empty when the account has no such thread. Nothing is written, and no
 * order is set.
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
 * Reads from the app database the representations of one thread of an account: one per folder
 * that holds messages of the thread.
 */
public class LoadThreadRepresentationsCmd
        extends DatabaseCommandBase<LoadThreadRepresentationsCmd.Params, MailThreadRepresentation, Integer> {

    public LoadThreadRepresentationsCmd(Context context, Params params) {
        super(context, MailThreadRepresentation.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> request(
            @NonNull Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        // The thread's own table is queried through a second DAO from the app's SQLite helper,
        // since the command's DAO is for representations.
        Dao<MailThread, String> threadDao = SqliteHelper.from(getContext()).getDao(MailThread.class);
        QueryBuilder<MailThread, String> thread = threadDao.queryBuilder();
        // Both id and account are matched, so the thread id of another account gives nothing.
        thread.where().eq("_id", getParams().getThreadId()).and().eq("account", getParams().getLogin());
        // ORMLite's join links the two tables through their foreign field and adds the thread
        // query's conditions to the representations' query.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().join(thread).query());
    }

    /**
     * The account and the id of the thread.
     */
    public static class Params {
        private final String login;
        private final String threadId;

        public Params(String login, String threadId) {
            this.login = login;
            this.threadId = threadId;
        }

        public String getLogin() {
            return login;
        }

        public String getThreadId() {
            return threadId;
        }
    }
}
