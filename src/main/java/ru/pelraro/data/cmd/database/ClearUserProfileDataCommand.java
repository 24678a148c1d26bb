/*
 * Deletes the stored profile rows whose account column equals the given login, with one builder
 * delete.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

/**
 * Deletes the stored shared profile when it is the given account's. The response counts the rows
 * deleted.
 */
public class ClearUserProfileDataCommand extends DatabaseCommandBase<String, UserProfileDataEntity, Integer> {

    public ClearUserProfileDataCommand(Context context, String login) {
        // The login is the command's params, read back by getParams.
        super(context, UserProfileDataEntity.class, login);
    }

    @Override
    public AsyncDbHandler.CommonResponse<UserProfileDataEntity, Integer> request(@NonNull Dao<UserProfileDataEntity, Integer> dao) throws SQLException {
        final DeleteBuilder<UserProfileDataEntity, Integer> delete = dao.deleteBuilder();
        // When the stored profile is another account's, nothing matches, the count is 0 and the
        // profile stays.
        delete.where().eq(UserProfileDataEntity.COL_ACCOUNT, getParams());
        return new AsyncDbHandler.CommonResponse<>(null, delete.delete());
    }
}
