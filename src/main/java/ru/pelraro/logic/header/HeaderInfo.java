/*
 * Carries one mail's header between lists and the read screen. The identity part (message id,
 * folder, sender, category, account) is final and set in the constructor; the list details are
 * mutable and filled in through setters afterwards. The header is Parcelable so it can travel as
 * an intent extra, as getViewActivityIntent does, and writeToParcel and the Parcel constructor
 * must keep exactly the same field order. compareTo orders by message id, then folder id, and
 * toString prints only those two.
 */
package ru.pelraro.logic.header;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.Locator;

/**
 * The header of one mail as the lists and the read screen pass it around: which message it is, the
 * folder it lies in, its sender and its transaction category.
 */
public class HeaderInfo implements Parcelable, Comparable<HeaderInfo> {
    /**
     * Not null-checked by the constructors, but compareTo calls compareTo on it, so any header
     * that is compared needs a non-null id.
     */
    private final String mailMessageId;
    private final long folderId;
    @Nullable
    private final String from;
    @Nullable
    private final MailItemTransactionCategory mailCategory;
    @Nullable
    private final String accountName;
    /**
     * What the mail list knows of the mail besides its ids: set by whoever builds the header from
     * a list item, kept when the header is parcelled.
     */
    @Nullable
    private String subject;
    @Nullable
    private String to;
    @Nullable
    private String cc;
    @Nullable
    private String threadId;
    /**
     * Stays 0 until setTime is called, as do the boolean flags below, which stay false.
     */
    private long time;
    private boolean isNew;
    private boolean flagged;
    private boolean newsletter;
    private boolean multipleMessages;
    /**
     * True by default, so a header counts as one stored mail unless whoever builds it clears this.
     */
    private boolean comparableWithMailMessage = true;
    /**
     * When the user is reminded of the mail, in milliseconds; -1 when no reminder is set.
     */
    private long reminderTime = -1L;
    @Nullable
    private String mailPaymentsMeta;
    @Nullable
    private String eventICSMeta;

    public HeaderInfo(String mailMessageId, long folderId, @Nullable String from,
                      @Nullable MailItemTransactionCategory mailCategory) {
        // Same as the five-argument constructor with the account name left null.
        this(mailMessageId, folderId, from, mailCategory, null);
    }

    public HeaderInfo(String mailMessageId, long folderId, @Nullable String from,
                      @Nullable MailItemTransactionCategory mailCategory, @Nullable String accountName) {
        this.mailMessageId = mailMessageId;
        this.folderId = folderId;
        this.from = from;
        this.mailCategory = mailCategory;
        this.accountName = accountName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or moving a field on one side only shifts every later value and
     * misreads the rest.
     */
    protected HeaderInfo(Parcel in) {
        mailMessageId = in.readString();
        folderId = in.readLong();
        from = in.readString();
        String category = in.readString();
        // The category travels as its enum name, and null is written and read back as null. A name
        // that matches no constant makes valueOf throw IllegalArgumentException.
        mailCategory = category == null ? null : MailItemTransactionCategory.valueOf(category);
        accountName = in.readString();
        subject = in.readString();
        to = in.readString();
        cc = in.readString();
        threadId = in.readString();
        time = in.readLong();
        // Booleans travel as ints, 1 for true and 0 for false; any value other than 1 reads back
        // as false.
        isNew = in.readInt() == 1;
        flagged = in.readInt() == 1;
        newsletter = in.readInt() == 1;
        multipleMessages = in.readInt() == 1;
        comparableWithMailMessage = in.readInt() == 1;
        reminderTime = in.readLong();
        mailPaymentsMeta = in.readString();
        eventICSMeta = in.readString();
    }

    /**
     * Android calls this to rebuild headers from a parcel, for example when the read screen takes
     * the header out of its intent extra.
     */
    public static final Creator<HeaderInfo> CREATOR = new Creator<HeaderInfo>() {
        @Override
        public HeaderInfo createFromParcel(Parcel in) {
            return new HeaderInfo(in);
        }

        @Override
        public HeaderInfo[] newArray(int size) {
            return new HeaderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mailMessageId);
        dest.writeLong(folderId);
        dest.writeString(from);
        // The name is written rather than the ordinal, so reordering the enum constants does not
        // change what a stored parcel reads back as.
        dest.writeString(mailCategory == null ? null : mailCategory.name());
        dest.writeString(accountName);
        dest.writeString(subject);
        dest.writeString(to);
        dest.writeString(cc);
        dest.writeString(threadId);
        dest.writeLong(time);
        dest.writeInt(isNew ? 1 : 0);
        dest.writeInt(flagged ? 1 : 0);
        dest.writeInt(newsletter ? 1 : 0);
        dest.writeInt(multipleMessages ? 1 : 0);
        dest.writeInt(comparableWithMailMessage ? 1 : 0);
        dest.writeLong(reminderTime);
        dest.writeString(mailPaymentsMeta);
        dest.writeString(eventICSMeta);
    }

    /**
     * The account the mail belongs to; null when the item the header was made of does not name it.
     */
    @Nullable
    public String getAccountName() {
        return accountName;
    }

    /**
     * The intent of the screen that shows the mail, with the header in "extra_mail_header_info".
     */
    public Intent getViewActivityIntent(Context context) {
        // Looks up the Navigator in the context's locator and builds its internal intent for the
        // read-mail action. The header itself is put in as a Parcelable extra, which the read
        // screen reads back through CREATOR.
        return Locator.from(context).locate(Navigator.class).createInternalIntent(R.string.action_read_mail)
                .putExtra("extra_mail_header_info", this);
    }

    /**
     * Whether the mail can be shown beside the list on a tablet in landscape.
     */
    public boolean supportMailViewTabletLandscape() {
        // Always true in this class.
        return true;
    }

    /**
     * Headers of one mail in one folder compare as equal; others by mail id, then folder.
     */
    @Override
    public int compareTo(HeaderInfo other) {
        // Only the message id and folder id count, so two headers of the same mail in the same
        // folder compare as 0 even when their subjects or flags differ. Example: ids "a" and "b"
        // give a negative result whatever the folders; ids "a" and "a" with folders 5 and 3 give
        // Long.compare(5, 3) = 1. equals is not overridden, so a TreeSet keeps one of two such
        // headers while a HashSet keeps both.
        int byId = mailMessageId.compareTo(other.mailMessageId);
        return byId != 0 ? byId : Long.compare(folderId, other.folderId);
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    public void setSubject(@Nullable String subject) {
        this.subject = subject;
    }

    @Nullable
    public String getTo() {
        return to;
    }

    public void setTo(@Nullable String to) {
        this.to = to;
    }

    @Nullable
    public String getCc() {
        return cc;
    }

    public void setCc(@Nullable String cc) {
        this.cc = cc;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(@Nullable String threadId) {
        this.threadId = threadId;
    }

    /**
     * When the mail was sent, in milliseconds.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Whether the mail is unread.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    /**
     * Whether the header stands for several mails, such as a thread.
     */
    public boolean hasMultipleMessages() {
        return multipleMessages;
    }

    public void setMultipleMessages(boolean multipleMessages) {
        this.multipleMessages = multipleMessages;
    }

    /**
     * Whether the header is of one stored mail, so that actions on a mail (flag, read state) apply
     * to it.
     */
    public boolean isComparableWithMailMessage() {
        return comparableWithMailMessage;
    }

    public void setComparableWithMailMessage(boolean comparableWithMailMessage) {
        this.comparableWithMailMessage = comparableWithMailMessage;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    /**
     * The payment data of the mail as the server sent it (JSON); null when it has none.
     */
    @Nullable
    public String getMailPaymentsMeta() {
        return mailPaymentsMeta;
    }

    public void setMailPaymentsMeta(@Nullable String mailPaymentsMeta) {
        this.mailPaymentsMeta = mailPaymentsMeta;
    }

    /**
     * The calendar event of the mail in ICS form; null when it has none.
     */
    @Nullable
    public String getEventICSMeta() {
        return eventICSMeta;
    }

    public void setEventICSMeta(@Nullable String eventICSMeta) {
        this.eventICSMeta = eventICSMeta;
    }

    public String getMailMessageId() {
        return mailMessageId;
    }

    public long getFolderId() {
        return folderId;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    /**
     * Null when the mail belongs to no transaction category.
     */
    @Nullable
    public MailItemTransactionCategory getMailCategory() {
        return mailCategory;
    }

    @Override
    public String toString() {
        // Leaves out the sender, subject and recipients, so a logged header shows only its two
        // ids.
        return "HeaderInfo{mailMessageId='" + mailMessageId + "', folderId=" + folderId + '}';
    }
}
