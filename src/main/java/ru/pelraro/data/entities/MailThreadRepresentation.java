/*
 * Maps one row for each pair of thread and folder, holding what that folder shows of the thread:
 * last message, subject, sender, date, flags and the server's JSON meta texts. Its ThreadLabel
 * rows are loaded eagerly. The thread is a foreign field that is loaded along with the row.
 * Parcelling follows MailMessage. Fields go in a fixed order, and the thread is nested through its
 * own scalar-only parcel. The category travels by its enum name. Labels go by text and id and are
 * rebuilt pointing to the new object. skipTagsIndexParcel leaves out, for one write, the label
 * whose parcel holds this representation.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailListItem;

/**
 * A mail thread as one folder shows it, with the labels it has there.
 */
@DatabaseTable(tableName = MailThreadRepresentation.TABLE_NAME)
public class MailThreadRepresentation implements Parcelable, Serializable, MailListItem<Integer> {
    public static final String TABLE_NAME = "mail_thread_representation";
    public static final Uri CONTENT_URI = Uri.parse("content://" + OrmContentProvider.MAILBOX_AUTHORITY + "/" + TABLE_NAME);

    /**
     * ORMLite assigns the key on create, so the id is 0 until then; it is also written into the
     * parcel.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    /**
     * foreignAutoRefresh loads the thread's own fields whenever a representation is read.
     * maxForeignAutoRefreshLevel 1 limits that chain of automatic loads to the thread itself.
     */
    @DatabaseField(columnName = "mail_thread", foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
    private MailThread mailThread;
    @DatabaseField(columnName = "folder_id")
    private long folderId;
    @DatabaseField(columnName = "last_message_id")
    private String lastMessageId;
    @Nullable
    @DatabaseField(columnName = "subject")
    private String subject;
    @Nullable
    @DatabaseField(columnName = MailMessage.COL_FROM)
    private String from;
    /**
     * When the thread's last mail in the folder was sent, in milliseconds.
     */
    @DatabaseField(columnName = "date")
    private long date;
    @DatabaseField(columnName = "is_flagged")
    private boolean flagged;
    @DatabaseField(columnName = "is_unread")
    private boolean unread;
    /**
     * The thread's payment data, as the server's JSON text.
     */
    @Nullable
    @DatabaseField(columnName = "payments_meta")
    private String mailPaymentsMeta;
    /**
     * The calendar event the thread carries, as the server's JSON text.
     */
    @Nullable
    @DatabaseField(columnName = "event_ics_meta")
    private String eventICSMeta;
    /**
     * ENUM_STRING stores the constant's name in the column, not its ordinal.
     */
    @Nullable
    @DatabaseField(columnName = "transaction_category", dataType = DataType.ENUM_STRING)
    private MailItemTransactionCategory transactionCategory;
    /**
     * The action the thread's mail offers (a link to follow), as the server's JSON text.
     */
    @Nullable
    @DatabaseField(columnName = "go_to_action_meta")
    private String goToActionMeta;
    /**
     * With eager set, the labels are read together with the representation; the empty list covers
     * objects built in code.
     */
    @ForeignCollectionField(eager = true)
    private Collection<ThreadLabel> labels = new ArrayList<>();
    /**
     * The label whose parcel holds this representation: it is left out of the representation's
     * own parcel.
     */
    @Nullable
    private transient ThreadLabel skipTagsIndexParcel;

    public MailThreadRepresentation() {
    }

    public MailThreadRepresentation(MailThread mailThread, long folderId, String lastMessageId) {
        this.mailThread = mailThread;
        this.folderId = folderId;
        this.lastMessageId = lastMessageId;
    }

    protected MailThreadRepresentation(Parcel in) {
        id = in.readInt();
        // The thread was written with writeParcelable, so the MailThread class loader is needed to
        // read it back. The thread comes back without its representations or order items.
        mailThread = in.readParcelable(MailThread.class.getClassLoader());
        folderId = in.readLong();
        lastMessageId = in.readString();
        subject = in.readString();
        from = in.readString();
        date = in.readLong();
        flagged = in.readInt() != 0;
        unread = in.readInt() != 0;
        mailPaymentsMeta = in.readString();
        eventICSMeta = in.readString();
        String category = in.readString();
        // The category travels as its enum name, or null for none; valueOf turns the name back
        // into the constant, so the writing and reading sides need the same constants.
        transactionCategory = category == null ? null : MailItemTransactionCategory.valueOf(category);
        goToActionMeta = in.readString();
        // The label count comes first, then one text and id pair for each label.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // Each label is rebuilt with this new representation as its parent; its id is set
            // after construction.
            ThreadLabel label = new ThreadLabel(in.readString(), this);
            label.setId(in.readInt());
            labels.add(label);
        }
    }

    public int getId() {
        return id;
    }

    public MailThread getMailThread() {
        return mailThread;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    /**
     * The id of the thread; null when the representation has none.
     */
    @Nullable
    public String getMailThreadId() {
        // Returns null instead of failing when no thread is attached.
        return mailThread == null ? null : mailThread.getId();
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    /**
     * The sender of the thread's last mail in the folder; null when not known.
     */
    @Nullable
    public String getFrom() {
        return from;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isUnread() {
        return unread;
    }

    @Nullable
    public String getMailPaymentsMeta() {
        return mailPaymentsMeta;
    }

    @Nullable
    public String getEventICSMeta() {
        return eventICSMeta;
    }

    @Nullable
    public MailItemTransactionCategory getTransactionCategory() {
        return transactionCategory;
    }

    @Nullable
    public String getGoToActionMeta() {
        return goToActionMeta;
    }

    public Collection<ThreadLabel> getLabels() {
        return labels;
    }

    /**
     * The mark holds for the next writeToParcel call only, which clears it.
     */
    public void setSkipTagsIndexParcel(@Nullable ThreadLabel label) {
        skipTagsIndexParcel = label;
    }

    /**
     * The thread is written without its representations, the labels by their text and id only; a
     * label being parcelled with this representation as its parent is left out and joins it again
     * when read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // MailThread writes only its own scalar fields, so nesting it here does not lead back to
        // this representation.
        dest.writeParcelable(mailThread, flags);
        dest.writeLong(folderId);
        dest.writeString(lastMessageId);
        dest.writeString(subject);
        dest.writeString(from);
        dest.writeLong(date);
        dest.writeInt(flagged ? 1 : 0);
        dest.writeInt(unread ? 1 : 0);
        dest.writeString(mailPaymentsMeta);
        dest.writeString(eventICSMeta);
        // name() pairs with the valueOf call in the Parcel constructor; null is written when there
        // is no category.
        dest.writeString(transactionCategory == null ? null : transactionCategory.name());
        dest.writeString(goToActionMeta);
        // The labels are filtered first because their count is written before them. For example,
        // two labels with one of them skipped write the count 1 and a single text and id pair.
        ArrayList<ThreadLabel> written = new ArrayList<>();
        for (ThreadLabel label : labels) {
            // The test compares references, so only that exact label object is left out.
            if (label != skipTagsIndexParcel) {
                written.add(label);
            }
        }
        // The mark is cleared even when no label matched it, so the next parcel writes every
        // label.
        skipTagsIndexParcel = null;
        dest.writeInt(written.size());
        for (ThreadLabel label : written) {
            dest.writeString(label.getLabel());
            dest.writeInt(label.getId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MailThreadRepresentation> CREATOR = new Creator<MailThreadRepresentation>() {
        @Override
        public MailThreadRepresentation createFromParcel(Parcel in) {
            return new MailThreadRepresentation(in);
        }

        @Override
        public MailThreadRepresentation[] newArray(int size) {
            return new MailThreadRepresentation[size];
        }
    };
}
