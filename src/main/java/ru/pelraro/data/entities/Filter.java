/*
 * Maps one row of the filter table through ORMLite, keyed by a string id and holding the name of
 * the account it belongs to. The table name also forms the content Uri, and getContentUri adds a
 * login as a further path segment so that a query can reach one account's filters.
 */
package ru.pelraro.data.entities;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.pelraro.data.dao.OrmContentProvider;

/**
 * A mail filter of an account (a server rule that sorts incoming mail), by its server id.
 */
@DatabaseTable(tableName = Filter.TABLE_NAME)
public class Filter {
    public static final String TABLE_NAME = "filter";
    public static final String COL_ACCOUNT = "account";

    public static final Uri CONTENT_URI = Uri.parse("content://" + OrmContentProvider.MAILBOX_AUTHORITY + "/" + TABLE_NAME);

    @DatabaseField(columnName = "_id", id = true)
    private String id;
    @DatabaseField(columnName = COL_ACCOUNT)
    private String accountName;

    /**
     * ORMLite needs this no-argument constructor to build rows before it fills their fields.
     */
    Filter() {
    }

    public Filter(String id, String accountName) {
        this.id = id;
        this.accountName = accountName;
    }

    /**
     * The Uri of the filters of the login's account.
     */
    public static Uri getContentUri(String login) {
        // appendEncodedPath adds the login exactly as given, without encoding it, so a login
        // holding '/' would add more path segments.
        return CONTENT_URI.buildUpon().appendEncodedPath(login).build();
    }

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }
}
