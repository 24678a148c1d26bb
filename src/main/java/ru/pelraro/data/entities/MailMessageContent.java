package ru.pelraro.data.entities;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The content of a mail message of an account, as it was loaded: what the message list does not
 * hold, such as its sender, its attachments and the group of its cloud attachment links. A
 * content is known by the message's id and account, and has an id of its own in the database
 * ({@link #getGeneratedId()}) that its money transfers refer to.
 */
@DatabaseTable(tableName = MailMessageContent.TABLE_NAME)
public class MailMessageContent {
    public static final String TABLE_NAME = "mail_message_content";
    public static final String COL_ID = "_id";
    public static final String COL_ACCOUNT = "account";

    @DatabaseField(columnName = "generated_id", generatedId = true)
    private int generatedId;
    @DatabaseField(columnName = COL_ID, uniqueCombo = true)
    private String id;
    @DatabaseField(columnName = COL_ACCOUNT, uniqueCombo = true)
    private String accountName;
    @Nullable
    @DatabaseField(columnName = "from_address")
    private String from;
    @DatabaseField(columnName = "attach_count")
    private int attachCount;
    /**
     * The id of the group the mail's cloud attachment links are kept under; null when it has none.
     */
    @Nullable
    @DatabaseField(columnName = "attach_link_group_id")
    private String attachLinkGroupId;

    MailMessageContent() {
    }

    public MailMessageContent(String id, String accountName) {
        this.id = id;
        this.accountName = accountName;
    }

    public int getGeneratedId() {
        return generatedId;
    }

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public int getAttachCount() {
        return attachCount;
    }

    public void setAttachCount(int attachCount) {
        this.attachCount = attachCount;
    }

    @Nullable
    public String getAttachLinkGroupId() {
        return attachLinkGroupId;
    }

    public void setAttachLinkGroupId(@Nullable String attachLinkGroupId) {
        this.attachLinkGroupId = attachLinkGroupId;
    }
}
