/*
 * Deletes every row of the UndoOperation table with a builder delete that has no filter, and
 * reports the deleted count; the command takes no params.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Drops the stored undoable operations left from an earlier run of the app, when they can no
 * longer be undone. The response counts the rows deleted.
 */
public class ClearUndoOperations extends DatabaseCommandBase<Void, UndoOperation, Integer> {

    public ClearUndoOperations(Context context) {
        super(context, UndoOperation.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<UndoOperation, Integer> request(@NonNull Dao<UndoOperation, Integer> dao) throws SQLException {
        // No where clause, so all rows go, whatever account they belong to.
        return new AsyncDbHandler.CommonResponse<>(null, dao.deleteBuilder().delete());
    }
}
