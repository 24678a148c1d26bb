/*
 * Selects every mail filter row whose account column equals the given login.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.Filter;

/**
 * Loads the stored mail filters of an account.
 */
public class GetFiltersCommand extends DatabaseCommandBase<String, Filter, String> {

    public GetFiltersCommand(Context context, String login) {
        super(context, Filter.class, login);
    }

    @Override
    public AsyncDbHandler.CommonResponse<Filter, String> request(@NonNull Dao<Filter, String> dao) throws SQLException {
        // queryForEq returns an empty list when the account has no filters. The rows come in
        // whatever order the database returns them.
        return new AsyncDbHandler.CommonResponse<>(dao.queryForEq(Filter.COL_ACCOUNT, getParams()));
    }
}
