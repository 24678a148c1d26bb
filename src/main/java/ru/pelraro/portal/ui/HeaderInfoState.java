/*
 * Immutable pair of a mail id and a processed flag that can travel in a Bundle or an Intent as a
 * Parcelable. writeToParcel writes the id and then the flag as one byte, and the Parcel
 * constructor reads them back in that same order. Changing the order on one side only would garble
 * both values.
 */
package ru.pelraro.portal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The mail a screen shows and whether the screen has already acted on it (applied it to its
 * panels), kept across the screen's restarts and passed back from the read screen.
 */
public class HeaderInfoState implements Parcelable {
    @NonNull
    private final String mailId;
    private final boolean processed;

    public HeaderInfoState(@NonNull String mailId, boolean processed) {
        this.mailId = mailId;
        this.processed = processed;
    }

    protected HeaderInfoState(Parcel in) {
        mailId = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        processed = in.readByte() != 0;
    }

    @NonNull
    public String getMailId() {
        return mailId;
    }

    public boolean isProcessed() {
        return processed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mailId);
        dest.writeByte((byte) (processed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel needs special content flags, so this is 0.
        return 0;
    }

    public static final Creator<HeaderInfoState> CREATOR = new Creator<HeaderInfoState>() {
        @Override
        public HeaderInfoState createFromParcel(Parcel in) {
            return new HeaderInfoState(in);
        }

        @Override
        public HeaderInfoState[] newArray(int size) {
            return new HeaderInfoState[size];
        }
    };
}
