/*
 * ORMLite entity of the mails_money_attachments table, linking a money transfer to an account and,
 * by int id, to a mail's content row. CONTENT_URI is the table's Uri under the mailbox authority,
 * which MailUriMapper turns into the type of these resources.
 */
package ru.pelraro.data.entities;

import android.net.Uri;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.pelraro.data.dao.OrmContentProvider;

/**
 * A money transfer attached to a mail of an account, with the state of its transaction.
 */
@DatabaseTable(tableName = AttachMoney.TABLE_NAME)
public class AttachMoney {
    public static final String TABLE_NAME = "mails_money_attachments";
    public static final String COL_ACCOUNT = "account";
    public static final String COL_STATE = "state";
    public static final String COL_MESSAGE_CONTENT = "message_content";

    /**
     * Maps to vnd.android.cursor.dir/vnd. followed by the authority and .mails_money_attachments.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + OrmContentProvider.MAILBOX_AUTHORITY + "/" + TABLE_NAME);

    /**
     * The state of the transfer's transaction: attached, or to be cancelled on the server (the
     * cancel is sent when the network allows).
     */
    public enum State {
        ATTACHED,
        TO_CANCEL
    }

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = COL_ACCOUNT)
    private String account;
    /**
     * The {@link MailMessageContent#getGeneratedId() id of the content} of the mail the transfer is
     * attached to.
     */
    @DatabaseField(columnName = COL_MESSAGE_CONTENT)
    private int messageContentId;
    /**
     * Stored by constant name, so renaming a constant leaves existing rows unreadable as that
     * constant; new objects start as ATTACHED, and no setter here changes that.
     */
    @DatabaseField(columnName = COL_STATE, dataType = DataType.ENUM_STRING)
    private State state = State.ATTACHED;

    /**
     * No-arg constructor for ORMLite; messageContentId and state have no setters, so they get
     * values only from a loaded row or from the defaults.
     */
    public AttachMoney() {
    }

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getMessageContentId() {
        return messageContentId;
    }

    public State getState() {
        return state;
    }
}
