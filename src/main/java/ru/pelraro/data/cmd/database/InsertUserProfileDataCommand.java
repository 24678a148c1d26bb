/*
 * Wraps the profile data in an entity keyed by the current account login, then inserts it or
 * overwrites the existing row.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;

/**
 * Stores the user's profile data as the shared profile, for the account the user works in; it
 * replaces the profile stored before. The response holds the stored row.
 */
public class InsertUserProfileDataCommand extends DatabaseCommandBase<UserProfileData, UserProfileDataEntity, Integer> {

    public InsertUserProfileDataCommand(Context context, UserProfileData data) {
        super(context, UserProfileDataEntity.class, data);
    }

    @Override
    public AsyncDbHandler.CommonResponse<UserProfileDataEntity, Integer> request(@NonNull Dao<UserProfileDataEntity, Integer> dao) throws SQLException {
        // The login is read when the command runs, not when it is built, so an account switch in
        // between stores the data under the new login.
        final UserProfileDataEntity entity = new UserProfileDataEntity(CurrentAccountUtils.getCurrentAccountLogin(getContext()), getParams());
        // createOrUpdate inserts when no row has the entity's id and updates the row otherwise.
        // getNumLinesChanged gives the number of rows touched.
        final Dao.CreateOrUpdateStatus status = dao.createOrUpdate(entity);
        return new AsyncDbHandler.CommonResponse<>(entity, status.getNumLinesChanged());
    }
}
