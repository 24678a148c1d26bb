/*
 * Queries the push filter rows whose type column equals the given type and whose group flag is
 * false.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterEntity;

/**
 * Loads the item filters of one type, without its group filter.
 */
public class GetFilterByTypeCommand extends DatabaseCommandBase<PushFilter.Type, PushFilterEntity, Long> {

    public GetFilterByTypeCommand(Context context, PushFilter.Type type) {
        super(context, PushFilterEntity.class, type);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Long> request(@NonNull Dao<PushFilterEntity, Long> dao) throws SQLException {
        // The two conditions are joined with AND, so rows with the group flag set are left out. A
        // type that has only a group row yields an empty list. Only the list is passed, with no
        // separate count.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where()
                .eq(PushFilterEntity.COL_TYPE, getParams())
                .and().eq(PushFilterEntity.COL_GROUP, false)
                .query());
    }
}
