/*
 * Looks up one mail filter by its id and its account together, so a matching id alone never
 * returns another account's filter.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.Filter;

/**
 * Loads a stored mail filter of an account by its id; the response's item is the filter, or null
 * when there is none.
 */
public class GetFilterCommand extends DatabaseCommandBase<AccountAndIdParams<String>, Filter, String> {
    static final String COL_ID = "_id";

    public GetFilterCommand(Context context, AccountAndIdParams<String> params) {
        super(context, Filter.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<Filter, String> request(@NonNull Dao<Filter, String> dao) throws SQLException {
        final Filter filter = dao.queryBuilder().where()
                .eq(COL_ID, getParams().getId())
                .and().eq(Filter.COL_ACCOUNT, getParams().getAccount())
                .queryForFirst();
        // The count is 1 when a row matched and 0 otherwise. If several rows share the id and
        // account, queryForFirst returns only the first one.
        return new AsyncDbHandler.CommonResponse<>(filter, filter == null ? 0 : 1);
    }
}
