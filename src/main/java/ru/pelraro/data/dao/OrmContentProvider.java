/*
 * Maps an authority name to its SqliteHelper: getDataBaseHelper accepts only MAILBOX_AUTHORITY and
 * throws for any other, and the protected constructor allows subclasses such as
 * MailContentProvider without creating instances.
 */
package ru.pelraro.data.dao;

import android.content.Context;

import ru.pelraro.data.sqlitehelper.SqliteHelper;

/**
 * The ORMLite databases behind the app's content authorities. The app has one: the mailbox
 * database, authority {@link #MAILBOX_AUTHORITY}.
 */
public class OrmContentProvider {
    public static final String MAILBOX_AUTHORITY = "com.my.mailbox.content";

    protected OrmContentProvider() {
    }

    /**
     * The database of the authority; an authority the app does not have is refused.
     */
    public static SqliteHelper getDataBaseHelper(Context context, String authority) {
        if (!MAILBOX_AUTHORITY.equals(authority)) {
            throw new IllegalArgumentException("No database for authority " + authority);
        }
        return SqliteHelper.from(context);
    }
}
