/*
 * Counts the pending sync actions stored for one account with a count query, reading no rows into
 * objects; an account with nothing pending gives 0.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.logic.content.sync.PendingSyncAction;

/**
 * Counts the changes of an account's mail that still wait to be sent to the server; the count is
 * the response's.
 */
public class CountPendingSyncActionsDbCmd extends DatabaseCommandBase<String, PendingSyncAction, Integer> {

    public CountPendingSyncActionsDbCmd(Context context, String account) {
        super(context, PendingSyncAction.class, account);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> request(@NonNull Dao<PendingSyncAction, Integer> dao) throws SQLException {
        final long count = dao.queryBuilder().where().eq(PendingSyncAction.COL_ACCOUNT, getParams()).countOf();
        // countOf returns a long, cast to int for the response; the item stays null.
        return new AsyncDbHandler.CommonResponse<>(null, (int) count);
    }
}
