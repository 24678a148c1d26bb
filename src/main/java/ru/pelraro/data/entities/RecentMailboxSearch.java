/*
 * Maps one saved search: the account it was made in, its query text and a generated id.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A search the user made in an account, kept to be offered again.
 */
@DatabaseTable(tableName = RecentMailboxSearch.TABLE_NAME)
public class RecentMailboxSearch {
    public static final String TABLE_NAME = "recent_mailbox_search";
    /**
     * Public so queries can filter saved searches by account. No column carries a unique
     * constraint, so saving the same query twice gives two rows.
     */
    public static final String COL_ACCOUNT = "account";

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = COL_ACCOUNT)
    private String account;
    @DatabaseField(columnName = "query")
    private String query;

    RecentMailboxSearch() {
    }

    public RecentMailboxSearch(String account, String query) {
        this.account = account;
        this.query = query;
    }

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getQuery() {
        return query;
    }
}
