package ru.pelraro.logic.repository.strategy.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;

/**
 * Reads from the app database the first mails of an account, of all its folders, in the order they
 * were stored.
 */
public class SelectAccountMailsCmd extends DatabaseCommandBase<SelectAccountMailsCmd.Params, MailMessage, String> {

    public SelectAccountMailsCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder()
                .orderByRaw("rowid")
                .limit((long) getParams().getLimit())
                .where().eq("account", getParams().getLogin())
                .query());
    }

    /**
     * The account, and how many of its first mails.
     */
    public static class Params {
        private final String login;
        private final int limit;

        public Params(String login, int limit) {
            this.login = login;
            this.limit = limit;
        }

        public String getLogin() {
            return login;
        }

        public int getLimit() {
            return limit;
        }
    }
}
