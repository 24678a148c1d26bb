/*
 * Updates the group row of a filter type, or creates it when missing. It first runs an UPDATE on
 * rows of that type with the group flag set. Only if that touched no row does it insert a new one.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.logic.pushfilters.PushFilterEntity;

/**
 * Switches the group filter of the filter's type, which stands for the whole type; a type without
 * a stored group filter gets one. The response counts the rows written.
 */
public class MarkGroupPushFilterDbCommand extends MarkPushFilterDbCommand {

    public MarkGroupPushFilterDbCommand(Context context, Param param) {
        super(context, param);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Long> request(@NonNull Dao<PushFilterEntity, Long> dao) throws SQLException {
        final Param param = getParams();
        final UpdateBuilder<PushFilterEntity, Long> update = dao.updateBuilder();
        // Matches rows of the filter's type that are flagged as group; the item filters of that
        // type are not changed.
        update.updateColumnValue(COL_STATE, param.isEnabled())
                .where().eq(PushFilterEntity.COL_TYPE, param.getFilter().getType())
                .and().eq(PushFilterEntity.COL_GROUP, true);
        final int updated = update.update();
        // With an existing group row, updated is 1 and the item is null.
        if (updated > 0) {
            return new AsyncDbHandler.CommonResponse<>(null, updated);
        }
        // When no group row matched, a new entity is built from the type, true and the new state.
        // It is then created and returned as the item with the create count.
        final PushFilterEntity group = new PushFilterEntity(param.getFilter().getType(), true, param.isEnabled());
        return new AsyncDbHandler.CommonResponse<>(group, dao.create(group));
    }
}
