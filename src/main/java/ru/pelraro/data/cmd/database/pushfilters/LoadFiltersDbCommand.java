/*
 * Reads every stored push filter row and wraps the list in a FilterAccessor, returned as the
 * response's single item.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilterEntity;

/**
 * Loads all stored push filters; the response's item is a {@link FilterAccessor} over them.
 */
public class LoadFiltersDbCommand extends DatabaseCommandBase<Void, PushFilterEntity, Long> {

    public LoadFiltersDbCommand(Context context) {
        // The command needs no params, so null is passed.
        super(context, PushFilterEntity.class, null);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Long> request(@NonNull Dao<PushFilterEntity, Long> dao) throws SQLException {
        // The raw CommonResponse lets a FilterAccessor stand as the item where a PushFilterEntity
        // is typed. The count is always 1, even with no filters stored.
        return new AsyncDbHandler.CommonResponse(new FilterAccessor(dao.queryForAll()), 1);
    }
}
