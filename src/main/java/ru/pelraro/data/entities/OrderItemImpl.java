/*
 * Maps an order_item row that points to its MailThread; ORMLite builds loaded rows through the
 * no-argument constructor.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An item of the shop order a mail thread is about.
 */
@DatabaseTable(tableName = OrderItemImpl.TABLE_NAME)
public class OrderItemImpl implements Serializable {
    public static final String TABLE_NAME = "order_item";

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    /**
     * Only the thread's id is written to mail_thread. When an item is loaded, ORMLite sets a
     * MailThread with just its id filled unless the thread is refreshed.
     */
    @DatabaseField(columnName = "mail_thread", foreign = true)
    private MailThread mailThread;

    OrderItemImpl() {
    }

    public OrderItemImpl(MailThread mailThread) {
        this.mailThread = mailThread;
    }

    public int getId() {
        return id;
    }

    public MailThread getMailThread() {
        return mailThread;
    }
}
