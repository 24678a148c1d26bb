/*
 * Returns either all notification filters, or those for one account and one sender, depending on
 * whether params is null.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.LocalNotificationFilter;

/**
 * Loads the notification filters of an account for one sender, or all stored filters when the
 * params are null.
 */
public class LoadLocalNotificationFiltersDbCmd extends DatabaseCommandBase<LoadLocalNotificationFiltersDbCmd.Params, LocalNotificationFilter, Integer> {

    public LoadLocalNotificationFiltersDbCmd(Context context, Params params) {
        super(context, LocalNotificationFilter.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer> request(@NonNull Dao<LocalNotificationFilter, Integer> dao) throws SQLException {
        // Null params means no filter at all: every account and sender is returned.
        // GetAllSenderFiltersDbCmd relies on this branch.
        if (getParams() == null) {
            return new AsyncDbHandler.CommonResponse<>(dao.queryForAll());
        }
        // Both the account and the sender must match. The id field holds the sender and is
        // compared with the sender column.
        Where<LocalNotificationFilter, Integer> where = dao.queryBuilder().where()
                .eq(LocalNotificationFilter.COL_ACCOUNT, getParams().login)
                .and().eq(LocalNotificationFilter.COL_SENDER, getParams().id);
        return new AsyncDbHandler.CommonResponse<>(where.query());
    }

    /**
     * Pairs an account login with the sender value used in the filtered query.
     */
    public static class Params {
        private final String login;
        private final String id;

        public Params(String login, String id) {
            this.login = login;
            this.id = id;
        }
    }
}
