/*
 * Runs one grouped query over the stored mails of the login in Params and returns up to
 * Params.limit rows. The base database command executes it and receives the response.
 */
package ru.pelraro.interactor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;

/**
 * Loads the senders the account got the most mails from, most first: one message of each, with
 * only its id and sender read.
 */
public class LoadMostPriorityContactsCommand extends DatabaseCommandBase<LoadMostPriorityContactsCommand.Params, MailMessage, String> {

    public LoadMostPriorityContactsCommand(@NonNull Context context, @NonNull Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        QueryBuilder<MailMessage, String> query = dao.queryBuilder();
        // Rows with no sender are dropped before grouping, and COUNT(*) DESC puts the sender with
        // the largest group first. The _id comes from whichever row of the group the database
        // picks. Example: with 5 mails from one sender, 2 from another and limit 1, only one row
        // is returned, for the first sender.
        query.selectColumns("_id", MailMessage.COL_FROM)
                .groupBy(MailMessage.COL_FROM)
                .orderByRaw("COUNT(*) DESC")
                .limit((long) getParams().limit)
                .where().eq("account", getParams().login).and().isNotNull(MailMessage.COL_FROM);
        return new AsyncDbHandler.CommonResponse<>(query.query());
    }

    public static class Params {
        final String login;
        final int limit;

        public Params(@NonNull String login, int limit) {
            this.login = login;
            this.limit = limit;
        }
    }
}
