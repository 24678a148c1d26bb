/*
 * Maps one row of the local_notification_filter table, pairing an account with a sender. Rows are
 * built through the public constructor and only read back afterwards, since the class has no
 * setters.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A sender whose mail to an account shows no notification.
 */
@DatabaseTable(tableName = "local_notification_filter")
public class LocalNotificationFilter {

    public static final String COL_ACCOUNT = "account";
    public static final String COL_SENDER = "sender";

    /**
     * ORMLite assigns this id when the row is created, so it stays null on an object that was
     * never stored.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = COL_ACCOUNT)
    private String account;
    @DatabaseField(columnName = COL_SENDER)
    private String sender;

    LocalNotificationFilter() {
    }

    public LocalNotificationFilter(String account, String sender) {
        this.account = account;
        this.sender = sender;
    }

    public String getAccount() {
        return account;
    }

    public String getSender() {
        return sender;
    }
}
