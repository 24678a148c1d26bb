/*
 * Database command that inserts a list of pending sync actions into their table and answers with
 * the same list.
 */
package ru.pelraro.logic.content.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;

/**
 * Stores changes made on the device, to be sent to the server by the sync; in one transaction.
 */
public class AddPendingSyncActionsCmd extends DatabaseCommandBase<List<PendingSyncAction>, PendingSyncAction, Integer> {

    public AddPendingSyncActionsCmd(Context context, List<PendingSyncAction> actions) {
        super(context, PendingSyncAction.class, actions);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> request(@NonNull final Dao<PendingSyncAction, Integer> dao) throws SQLException {
        // Runs all inserts in one transaction, so a failing insert rolls back the earlier ones and
        // its SQLException reaches the caller; an empty list inserts nothing.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() throws SQLException {
                for (PendingSyncAction action : getParams()) {
                    // create assigns each object its generated id, so the returned list holds
                    // stored rows with their ids set.
                    dao.create(action);
                }
                return null;
            }
        });
        return new AsyncDbHandler.CommonResponse<>(getParams());
    }
}
