/*
 * Maps a folder row. The database keys it by a generated row id, while the server's folder id and
 * the account name form the pair that must be unique. The FolderType constants and the static
 * helpers give the ids of the system folders without loading any row. isThreadEnabled leaves the
 * spam and trash tests to FolderMatcher. compareTo orders folders for display, first by their list
 * index and then by folder id.
 */
package ru.pelraro.data.entities;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.logic.content.EnumShareType;
import ru.pelraro.logic.content.FolderMatcher;

/**
 * A mail folder of an account. Folder ids are the server's and repeat across accounts (every
 * account has its inbox, id 0), so a folder is known by its id together with its account. Folders
 * sort by their index in the account's folder list, then by id.
 */
@DatabaseTable(tableName = MailBoxFolder.TABLE_NAME)
public class MailBoxFolder implements Comparable<MailBoxFolder>, Serializable {
    public static final String TABLE_NAME = "mail_box_folder";
    public static final String COL_FOLDER_ID = "folder_id";
    public static final String COL_ACCOUNT = "account";
    public static final Uri CONTENT_URI = Uri.parse("content://" + OrmContentProvider.MAILBOX_AUTHORITY + "/" + TABLE_NAME);

    /**
     * The system folders the app itself refers to, with their ids and the names analytics know them
     * by.
     */
    public enum FolderType {
        INBOX(0L, "inbox"),
        TRASH(3L, "trash");

        public final long id;
        public final String type;

        FolderType(long id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    /**
     * A separate row id is needed because the folder id alone repeats across accounts; uniqueCombo
     * makes only the pair (folder_id, account) unique.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private Integer rowId;
    /**
     * The id is a boxed Long, so it is null on a folder built by the no-argument constructor until
     * it is set.
     */
    @DatabaseField(columnName = COL_FOLDER_ID, uniqueCombo = true)
    private Long id;
    @DatabaseField(columnName = COL_ACCOUNT, uniqueCombo = true)
    private String accountName;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "unread_count")
    private int unreadCount;
    @DatabaseField(columnName = "index")
    private int index;
    /**
     * For a folder shared with the user, the id of its owner; null for the account's own folders.
     */
    @Nullable
    @DatabaseField(columnName = "owner")
    private String owner;
    /**
     * The id of the parent folder; -1 for a top-level folder.
     */
    @DatabaseField(columnName = "parent_id")
    private long parentId = -1L;
    @DatabaseField(columnName = "is_archive")
    private boolean archive;
    @DatabaseField(columnName = "access_restricted")
    private boolean accessRestricted;
    @Nullable
    @DatabaseField(columnName = "share_type", dataType = DataType.ENUM_STRING)
    private EnumShareType shareType;
    /**
     * The id of the mail collector that fills the folder with mail of another box; 0 for none.
     */
    @DatabaseField(columnName = "collector_id")
    private long collectorId;

    public MailBoxFolder() {
    }

    /**
     * Returns the id held by FolderType.TRASH, which is 3.
     */
    public static long trashFolderId() {
        return FolderType.TRASH.id;
    }

    public static FolderType trashFolderType() {
        return FolderType.TRASH;
    }

    /**
     * Whether the folder shows its mails in threads: all but the spam and the trash, which show
     * single mails.
     */
    public static boolean isThreadEnabled(long folderId) {
        // Both tests go to FolderMatcher; any folder id that matches neither of them gets threads.
        return !FolderMatcher.isSpam(folderId) && !FolderMatcher.isTrash(folderId);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This returns the same field as getUnreadCount; the two getters never differ.
     */
    public int getUnreadMessagesCount() {
        return unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getOwner() {
        return owner;
    }

    public boolean hasParent() {
        // A folder is top-level only while parentId holds -1, which is also the field's default.
        // Any other value counts as having a parent, including 0, which is the inbox id.
        return parentId != -1L;
    }

    public boolean isArchive() {
        return archive;
    }

    public boolean isAccessRestricted() {
        return accessRestricted;
    }

    @Nullable
    public EnumShareType getShareType() {
        return shareType;
    }

    public long getCollectorId() {
        return collectorId;
    }

    @Override
    public int compareTo(@NonNull MailBoxFolder other) {
        // Integer.compare is used instead of subtraction, which could overflow for indexes far
        // apart.
        if (index != other.index) {
            return Integer.compare(index, other.index);
        }
        // Folders only reach this line when their index is equal. For example, two folders with
        // index 2 and ids 5 and 3 sort as 3 and then 5. A null id counts as 0, so it ties with the
        // inbox id.
        return Long.compare(id == null ? 0L : id, other.id == null ? 0L : other.id);
    }

    @Override
    public String toString() {
        // Only the id, account and name are shown; the counts and flags are left out.
        return "MailBoxFolder{id=" + id + ", account=" + accountName + ", name=" + name + "}";
    }
}
