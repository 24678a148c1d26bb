/*
 * Builds one ORMLite query on the mail table: an account match, an optional sender match,
 * ascending rowid order and a limit. Subclasses then add conditions through narrow and shape the
 * result through respond. request always calls narrow before the query runs and respond after it,
 * so a subclass can change what is selected or returned without rewriting the query.
 */
package ru.pelraro.logic.repository.strategy.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;

/**
 * Reads from the app database the first mails of an account (of one sender, when one is given), of
 * all its folders, in the order they were stored.
 */
public class SelectAccountMailsCmd extends DatabaseCommandBase<SelectAccountMailsCmd.Params, MailMessage, String> {

    public SelectAccountMailsCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        // The limit applies to rows, before respond runs, so a subclass that merges rows may
        // return fewer items than the limit.
        final Where<MailMessage, String> where = dao.queryBuilder()
                .orderByRaw("rowid")
                .limit((long) getParams().getLimit())
                .where().eq("account", getParams().getLogin());
        // The sender goes in as a SelectArg, bound as an argument instead of written into the SQL.
        // A null sender adds no condition, so every mail of the account matches.
        if (getParams().getFrom() != null) {
            where.and().eq(MailMessage.COL_FROM, new SelectArg(getParams().getFrom()));
        }
        // narrow gets the same Where, so its conditions are joined with "and" to the account and
        // sender conditions.
        return respond(narrow(where).query());
    }

    /**
     * The query narrowed further, by the kinds of select that extend this one.
     */
    protected Where<MailMessage, String> narrow(Where<MailMessage, String> where) throws SQLException {
        return where;
    }

    /**
     * The response with the mails read.
     */
    protected AsyncDbHandler.CommonResponse<MailMessage, String> respond(List<MailMessage> mails) {
        return new AsyncDbHandler.CommonResponse<>(mails);
    }

    /**
     * The account, the sender (null for any), and how many of its first mails.
     */
    public static class Params {
        private final String login;
        @Nullable
        private final String from;
        private final int limit;

        public Params(String login, @Nullable String from, int limit) {
            this.login = login;
            this.from = from;
            this.limit = limit;
        }

        public String getLogin() {
            return login;
        }

        @Nullable
        public String getFrom() {
            return from;
        }

        public int getLimit() {
            return limit;
        }
    }
}
