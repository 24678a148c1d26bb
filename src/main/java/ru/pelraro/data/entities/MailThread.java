/*
 * Maps a conversation row keyed by its string id, with its delivery date, shop order links and
 * smart reply flag. Its folder representations and order items are ORMLite foreign collections,
 * and they are lazy because eager is not set. Parcelling carries only the scalar fields, so a
 * thread read from a parcel has empty collections. MailThreadRepresentation parcels its thread
 * this way, which keeps the nested parcel from leading back through the representations.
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
import java.util.List;

import ru.pelraro.data.dao.OrmContentProvider;

/**
 * A conversation of an account; it shows in each folder that holds its messages through one
 * {@link MailThreadRepresentation} per folder.
 */
@DatabaseTable(tableName = MailThread.TABLE_NAME)
public class MailThread implements Parcelable, Serializable {
    public static final String TABLE_NAME = "mail_thread";
    public static final Uri CONTENT_URI = Uri.parse("content://" + OrmContentProvider.MAILBOX_AUTHORITY + "/" + TABLE_NAME);

    @DatabaseField(columnName = "_id", id = true)
    private String id;
    @DatabaseField(columnName = "account")
    private String accountName;
    @DatabaseField(columnName = "delivery_date")
    private long deliveryDate;
    /**
     * For the mail of a shop order: the order's page and the shop's.
     */
    @Nullable
    @DatabaseField(columnName = "order_url")
    private String orderUrl;
    @Nullable
    @DatabaseField(columnName = "order_shop_url")
    private String orderShopUrl;
    @DatabaseField(columnName = "has_smart_reply")
    private boolean smartReply;
    /**
     * Without eager, ORMLite gives a thread read from the database a collection that loads its
     * rows on use. The ArrayList is only what a thread built in code starts with.
     */
    @ForeignCollectionField
    private Collection<MailThreadRepresentation> mailThreadRepresentations = new ArrayList<>();
    @ForeignCollectionField
    private Collection<OrderItemImpl> orderItems = new ArrayList<>();

    public MailThread() {
    }

    public MailThread(String id, String accountName) {
        this.id = id;
        this.accountName = accountName;
    }

    /**
     * The parcel holds the thread alone, without its representations and order items.
     */
    protected MailThread(Parcel in) {
        id = in.readString();
        accountName = in.readString();
        deliveryDate = in.readLong();
        // Both URLs travel with writeString and readString, so a null URL comes back as null.
        orderUrl = in.readString();
        orderShopUrl = in.readString();
        // Any non-zero int reads as true, matching the 1 or 0 that writeToParcel writes.
        smartReply = in.readInt() != 0;
    }

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public Collection<MailThreadRepresentation> getMailThreadRepresentations() {
        return mailThreadRepresentations;
    }

    /**
     * When the thread's last mail was delivered, in milliseconds since the epoch.
     */
    public long getDeliveryDate() {
        return deliveryDate;
    }

    @Nullable
    public String getOrderUrl() {
        return orderUrl;
    }

    @Nullable
    public String getOrderShopUrl() {
        return orderShopUrl;
    }

    /**
     * The items of the shop order the thread is about; none for other threads.
     */
    public List<OrderItemImpl> getOrderItems() {
        // The result is always a fresh list: a copy of the items, or an empty list when the
        // collection is null. Changing the result never changes the thread.
        return orderItems == null ? new ArrayList<OrderItemImpl>() : new ArrayList<>(orderItems);
    }

    /**
     * Whether smart replies are offered for the thread.
     */
    public boolean hasSmartReply() {
        return smartReply;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly: id, account, delivery date,
        // the two URLs, then the flag.
        dest.writeString(id);
        dest.writeString(accountName);
        dest.writeLong(deliveryDate);
        dest.writeString(orderUrl);
        dest.writeString(orderShopUrl);
        dest.writeInt(smartReply ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MailThread> CREATOR = new Creator<MailThread>() {
        @Override
        public MailThread createFromParcel(Parcel in) {
            return new MailThread(in);
        }

        @Override
        public MailThread[] newArray(int size) {
            return new MailThread[size];
        }
    };
}
