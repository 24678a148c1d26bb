/*
 * Maps one row of meta_thread. ORMLite fills the fields through the package-private no-argument
 * constructor, and the public constructor builds new rows before they have an id. The class is
 * also a MailListItem keyed by Integer, so the mail list can hold it next to other items.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import ru.pelraro.logic.content.MailListItem;

/**
 * A group of an account's mail of one kind (newsletters, social networks...) that the mail list
 * shows as one row; opening it opens the folder that holds the group's mail.
 */
@DatabaseTable(tableName = MetaThread.TABLE_NAME)
public class MetaThread implements MailListItem<Integer> {
    public static final String TABLE_NAME = "meta_thread";

    /**
     * The database assigns this id on insert. An object built with the public constructor keeps 0
     * here until it is stored.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "account")
    private String accountName;
    /**
     * The folder that holds the group's mail.
     */
    @DatabaseField(columnName = "folder_id")
    private long folderId;
    @DatabaseField(columnName = "last_message_id")
    private String lastMessageId;

    MetaThread() {
    }

    public MetaThread(String accountName, long folderId, String lastMessageId) {
        this.accountName = accountName;
        this.folderId = folderId;
        this.lastMessageId = lastMessageId;
    }

    public int getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }
}
