/*
 * Looks up one thread by its id and its account together, so a matching id alone never returns
 * another account's thread.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailThread;

/**
 * Loads a stored thread of an account by its id; the response's item is the thread, or null when
 * there is none.
 */
public class LoadThread extends DatabaseCommandBase<AccountAndIdParams<String>, MailThread, String> {
    static final String COL_ID = "_id";
    static final String COL_ACCOUNT = "account";

    public LoadThread(Context context, AccountAndIdParams<String> params) {
        super(context, MailThread.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThread, String> request(@NonNull Dao<MailThread, String> dao) throws SQLException {
        final MailThread thread = dao.queryBuilder().where()
                .eq(COL_ID, getParams().getId())
                .and().eq(COL_ACCOUNT, getParams().getAccount())
                .queryForFirst();
        // The count is 1 when a row matched and 0 otherwise. If several rows share the id and
        // account, only the first one is returned.
        return new AsyncDbHandler.CommonResponse<>(thread, thread == null ? 0 : 1);
    }
}
