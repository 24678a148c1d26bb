/*
 * Queries the message rows matching both the given id and the given account.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;

/**
 * Loads a stored message of an account by its id; the response lists it, or nothing when it is
 * not stored.
 */
public class LoadMessageDbCmd extends DatabaseCommandBase<AccountAndIdParams<String>, MailMessage, String> {
    static final String COL_ID = "_id";
    static final String COL_ACCOUNT = "account";

    public LoadMessageDbCmd(Context context, AccountAndIdParams<String> params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        // This uses query rather than queryForFirst, so the response is a list: empty when the
        // message is not stored, and with more than one entry if several rows share the id and
        // account.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where()
                .eq(COL_ID, getParams().getId())
                .and().eq(COL_ACCOUNT, getParams().getAccount())
                .query());
    }
}
