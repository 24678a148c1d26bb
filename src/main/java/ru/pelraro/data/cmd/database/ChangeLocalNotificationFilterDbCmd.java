/*
 * Turning a filter on first looks up the account and sender row and stores a new one only when
 * none is found; turning it off deletes every matching row with one builder delete.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.LocalNotificationFilter;

/**
 * Turns the notification filter of a sender in an account on (a filter row is stored, once) or
 * off (the account's rows for the sender are deleted). The response counts the rows stored or
 * deleted.
 */
public class ChangeLocalNotificationFilterDbCmd extends DatabaseCommandBase<ChangeLocalNotificationFilterDbCmd.Params, LocalNotificationFilter, Integer> {

    public ChangeLocalNotificationFilterDbCmd(Context context, Params params) {
        super(context, LocalNotificationFilter.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer> request(@NonNull Dao<LocalNotificationFilter, Integer> dao) throws SQLException {
        final Params params = getParams();
        // An existing filter comes back with count 0, so a repeated turn-on stores nothing and the
        // caller can tell by the count.
        if (params.on) {
            LocalNotificationFilter filter = dao.queryBuilder().where()
                    .eq(LocalNotificationFilter.COL_ACCOUNT, params.account)
                    .and().eq(LocalNotificationFilter.COL_SENDER, params.sender)
                    .queryForFirst();
            if (filter != null) {
                return new AsyncDbHandler.CommonResponse<>(filter, 0);
            }
            filter = new LocalNotificationFilter(params.account, params.sender);
            // dao.create returns the number of rows added, 1 when stored; the response item is the
            // new filter.
            return new AsyncDbHandler.CommonResponse<>(filter, dao.create(filter));
        }
        final DeleteBuilder<LocalNotificationFilter, Integer> delete = dao.deleteBuilder();
        delete.where()
                .eq(LocalNotificationFilter.COL_ACCOUNT, params.account)
                .and().eq(LocalNotificationFilter.COL_SENDER, params.sender);
        // All matching rows go, duplicates included; with none stored, the count is 0 and the item
        // null.
        return new AsyncDbHandler.CommonResponse<>(null, delete.delete());
    }

    public static class Params {
        private final String account;
        private final String sender;
        private final boolean on;

        public Params(String account, String sender, boolean on) {
            this.account = account;
            this.sender = sender;
            this.on = on;
        }
    }
}
