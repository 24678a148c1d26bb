/*
 * Maps a mail message row keyed by its string id. Its labels are a MessageLabel foreign collection
 * that is loaded eagerly. The message also travels between components as a Parcel. writeToParcel
 * writes the fields in a fixed order that the Parcel constructor must read in exactly the same
 * order. Labels go only by text and id, and they are rebuilt pointing to the newly read message.
 * When a label is parcelled with this message as its parent, setSkipTagsIndexParcel marks that
 * label, and the next write leaves it out and then clears the mark.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.logic.content.MailListItem;

/**
 * A mail message of an account, with its sender, date, read and flag state and its labels.
 */
@DatabaseTable(tableName = MailMessage.TABLE_NAME)
public class MailMessage implements Parcelable, Serializable, MailListItem<String> {
    public static final String TABLE_NAME = "mail_message";
    public static final String COL_FROM = "from_address";
    public static final String COL_UNREAD = "unread";
    public static final String COL_THREAD_ID = "thread_id";
    public static final Uri CONTENT_URI = Uri.parse("content://" + OrmContentProvider.MAILBOX_AUTHORITY + "/" + TABLE_NAME);

    @DatabaseField(columnName = "_id", id = true)
    private String id;
    @DatabaseField(columnName = "account")
    private String accountName;
    @DatabaseField(columnName = "folder_id")
    private Long folderId;
    @Nullable
    @DatabaseField(columnName = COL_FROM)
    private String from;
    @DatabaseField(columnName = COL_UNREAD)
    private boolean unread;
    @DatabaseField(columnName = "flagged")
    private boolean flagged;
    /**
     * When the mail was sent, in milliseconds.
     */
    @DatabaseField(columnName = "date")
    private long date;
    /**
     * The thread the mail belongs to; null for a mail loaded without threads.
     */
    @Nullable
    @DatabaseField(columnName = COL_THREAD_ID)
    private String threadId;
    /**
     * With eager set, ORMLite loads the labels together with the message. The empty list means a
     * message built in code starts with no labels rather than null.
     */
    @ForeignCollectionField(eager = true)
    private Collection<MessageLabel> labels = new ArrayList<>();
    /**
     * The label whose parcel holds this message: the message leaves it out of its own parcel.
     */
    @Nullable
    private transient MessageLabel skipTagsIndexParcel;

    public MailMessage() {
    }

    public MailMessage(String id, String accountName, Long folderId) {
        this.id = id;
        this.accountName = accountName;
        this.folderId = folderId;
    }

    protected MailMessage(Parcel in) {
        id = in.readString();
        accountName = in.readString();
        // readValue pairs with writeValue and keeps a null folderId null, which readLong could not
        // do.
        folderId = (Long) in.readValue(Long.class.getClassLoader());
        from = in.readString();
        // Booleans travel as the ints 1 and 0; on reading, any value other than 1 is taken as
        // false.
        unread = in.readInt() == 1;
        flagged = in.readInt() == 1;
        date = in.readLong();
        // readString returns null wherever writeString wrote null, so a message without a thread
        // stays without one.
        threadId = in.readString();
        // The label count comes first, then one text and id pair for each label, as writeToParcel
        // wrote them.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // Each label is rebuilt with this new message as its parent; the id is set afterwards
            // because the constructor does not take it.
            MessageLabel label = new MessageLabel(in.readString(), this);
            label.setId(in.readInt());
            labels.add(label);
        }
    }

    /**
     * The Uri of the messages of the login's account.
     */
    public static Uri getContentUri(String login) {
        return CONTENT_URI.buildUpon().appendEncodedPath(login).build();
    }

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public Long getFolderId() {
        return folderId;
    }

    /**
     * The sender's address; null when not known.
     */
    @Nullable
    public String getFrom() {
        return from;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(@Nullable String threadId) {
        this.threadId = threadId;
    }

    public Collection<MessageLabel> getLabels() {
        return labels;
    }

    /**
     * The mark holds for the next writeToParcel call only, which clears it.
     */
    public void setSkipTagsIndexParcel(@Nullable MessageLabel label) {
        skipTagsIndexParcel = label;
    }

    /**
     * The labels are written by their text and id only; a label being parcelled with this message
     * as its parent is left out and joins the message again when read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(accountName);
        dest.writeValue(folderId);
        dest.writeString(from);
        dest.writeInt(unread ? 1 : 0);
        dest.writeInt(flagged ? 1 : 0);
        dest.writeLong(date);
        dest.writeString(threadId);
        // The labels are filtered into a separate list first because the count has to be written
        // before them, and skipping a label changes that count. For example, three labels with one
        // skipped write the count 2, followed by two text and id pairs.
        ArrayList<MessageLabel> written = new ArrayList<>();
        for (MessageLabel label : labels) {
            // The test compares references, so only that exact label object is skipped, not
            // another label with the same text.
            if (label != skipTagsIndexParcel) {
                written.add(label);
            }
        }
        // The mark is cleared even when no label matched it, so any later parcel of the message
        // writes all of its labels.
        skipTagsIndexParcel = null;
        dest.writeInt(written.size());
        for (MessageLabel label : written) {
            dest.writeString(label.getLabel());
            dest.writeInt(label.getId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MailMessage> CREATOR = new Creator<MailMessage>() {
        @Override
        public MailMessage createFromParcel(Parcel in) {
            return new MailMessage(in);
        }

        @Override
        public MailMessage[] newArray(int size) {
            return new MailMessage[size];
        }
    };
}
