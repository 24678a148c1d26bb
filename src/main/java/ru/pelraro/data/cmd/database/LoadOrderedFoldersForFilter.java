/*
 * Selects an account's folders, sorted ascending by a column the caller chooses.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Loads the stored folders of an account in the order of the given column, for the folder choice
 * of a mail filter.
 */
public class LoadOrderedFoldersForFilter extends DatabaseCommandBase<String, MailBoxFolder, Integer> {
    /**
     * The column name goes straight into ORDER BY, so it must name a column of the folder table.
     */
    private final String orderColumn;

    public LoadOrderedFoldersForFilter(Context context, String login, String orderColumn) {
        super(context, MailBoxFolder.class, login);
        this.orderColumn = orderColumn;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(@NonNull Dao<MailBoxFolder, Integer> dao) throws SQLException {
        // The order is applied before the where clause here, but both end up in the same single
        // query: the account's folders, ascending by that column.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder()
                .orderBy(orderColumn, true)
                .where().eq(MailBoxFolder.COL_ACCOUNT, getParams())
                .query());
    }
}
