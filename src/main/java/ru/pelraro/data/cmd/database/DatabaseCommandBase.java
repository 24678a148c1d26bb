/*
 * Base of the database commands: onExecute gets the entity's DAO from SqliteHelper for the stored
 * context, then hands it to the subclass's request. An SQLException from either step becomes a
 * response carrying it instead of being thrown. All of them run on the "DATABASE" executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * A command that works on one table of the app database: {@link #request} gets the DAO of the
 * entity class; an SQLException becomes a failed response.
 */
public abstract class DatabaseCommandBase<P, T, ID> extends Command<P, AsyncDbHandler.CommonResponse<T, ID>> {
    private final Context context;
    private final Class<T> entityClass;

    public DatabaseCommandBase(Context context, Class<T> entityClass, P params) {
        super(params);
        this.context = context;
        this.entityClass = entityClass;
    }

    /**
     * True only for a CommonResponse without exception; any other object, null included, gives
     * false.
     */
    public static boolean statusOK(Object result) {
        return result instanceof AsyncDbHandler.CommonResponse && ((AsyncDbHandler.CommonResponse<?, ?>) result).isOk();
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Subclasses may throw SQLException freely; onExecute turns it into a failed response.
     */
    public abstract AsyncDbHandler.CommonResponse<T, ID> request(@NonNull Dao<T, ID> dao) throws SQLException;

    @Override
    protected AsyncDbHandler.CommonResponse<T, ID> onExecute(ExecutorSelector selector) {
        try {
            Dao<T, ID> dao = SqliteHelper.from(context).getDao(entityClass);
            return request(dao);
        } catch (SQLException e) {
            // The response carries the exception with count 0, so isFailed is true.
            return new AsyncDbHandler.CommonResponse<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }
}
