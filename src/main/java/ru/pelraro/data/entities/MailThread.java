package ru.pelraro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A conversation of an account; it shows in each folder that holds its messages through one
 * {@link MailThreadRepresentation} per folder.
 */
@DatabaseTable(tableName = MailThread.TABLE_NAME)
public class MailThread implements Parcelable, Serializable {
    public static final String TABLE_NAME = "mail_thread";

    @DatabaseField(columnName = "_id", id = true)
    private String id;
    @DatabaseField(columnName = "account")
    private String accountName;
    @ForeignCollectionField
    private Collection<MailThreadRepresentation> mailThreadRepresentations = new ArrayList<>();

    public MailThread() {
    }

    public MailThread(String id, String accountName) {
        this.id = id;
        this.accountName = accountName;
    }

    /**
     * The parcel holds the thread alone, without its representations.
     */
    protected MailThread(Parcel in) {
        id = in.readString();
        accountName = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(accountName);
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
