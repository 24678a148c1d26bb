/*
 * Deletes earlier rows with the same account and query text, then inserts the given search, so
 * each query appears once per account.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.RecentMailboxSearch;

/**
 * Stores a search as the account's most recent one: an earlier row of the same query is replaced.
 * The response holds the stored search.
 */
public class SaveRecentSearchCmd extends DatabaseCommandBase<RecentMailboxSearch, RecentMailboxSearch, Integer> {
    static final String COL_QUERY = "query";

    public SaveRecentSearchCmd(Context context, RecentMailboxSearch search) {
        super(context, RecentMailboxSearch.class, search);
    }

    @Override
    public AsyncDbHandler.CommonResponse<RecentMailboxSearch, Integer> request(@NonNull Dao<RecentMailboxSearch, Integer> dao) throws SQLException {
        final RecentMailboxSearch search = getParams();
        final DeleteBuilder<RecentMailboxSearch, Integer> delete = dao.deleteBuilder();
        // The match is exact on both columns, so a query that differs in any character counts as
        // different and keeps its old row.
        delete.where()
                .eq(RecentMailboxSearch.COL_ACCOUNT, search.getAccount())
                .and().eq(COL_QUERY, search.getQuery());
        // The delete runs before the insert; in the reverse order, the new row would be deleted
        // too.
        delete.delete();
        // The count is the result of dao.create. If the insert throws, the delete above has
        // already run, so the old row is gone and the SQLException propagates.
        return new AsyncDbHandler.CommonResponse<>(search, dao.create(search));
    }
}
