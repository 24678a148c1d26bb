/*
 * Runs one DELETE on the pending sync actions whose account column equals the login.
 */
package ru.pelraro.data.cmd.database.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.content.sync.PendingSyncAction;

/**
 * Drops all the changes of an account's mail that wait to be sent to the server, so that none is
 * sent for an account that is gone. The response counts the rows deleted.
 */
public class DeleteAllPendingSyncActionDbCmd extends DatabaseCommandBase<String, PendingSyncAction, Integer> {

    public DeleteAllPendingSyncActionDbCmd(Context context, String login) {
        super(context, PendingSyncAction.class, login);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> request(@NonNull Dao<PendingSyncAction, Integer> dao) throws SQLException {
        final DeleteBuilder<PendingSyncAction, Integer> delete = dao.deleteBuilder();
        // Only the given account's rows match; other accounts' pending changes stay.
        delete.where().eq(PendingSyncAction.COL_ACCOUNT, getParams());
        // The count is 0 when the account had nothing pending.
        return new AsyncDbHandler.CommonResponse<>(null, delete.delete());
    }
}
