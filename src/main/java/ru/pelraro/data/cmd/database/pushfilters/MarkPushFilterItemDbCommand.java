/*
 * Sets the state column of the non-group row whose id is the filter's id.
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
 * Switches one item filter (a folder, a sender group) by its id. The response counts the rows
 * updated.
 */
public class MarkPushFilterItemDbCommand extends MarkPushFilterDbCommand {

    public MarkPushFilterItemDbCommand(Context context, Param param) {
        super(context, param);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Long> request(@NonNull Dao<PushFilterEntity, Long> dao) throws SQLException {
        final Param param = getParams();
        final UpdateBuilder<PushFilterEntity, Long> update = dao.updateBuilder();
        // The group flag must be false, so a group row with the same id is never changed. With no
        // matching row the count is 0, and unlike the group command, no row is created.
        update.updateColumnValue(COL_STATE, param.isEnabled())
                .where().eq(COL_ID, param.getFilter().getId())
                .and().eq(PushFilterEntity.COL_GROUP, false);
        return new AsyncDbHandler.CommonResponse<>(null, update.update());
    }
}
