/*
 * Carries five smart-reply flags of a mail screen as an immutable Parcelable, so they can travel
 * in a Bundle. Values are set through the Builder, whose unset flags default to false, and build
 * copies them into the final fields. writeToParcel and the Parcel constructor move each flag as
 * one byte, 1 or 0, in the same fixed order.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a screen opened from a mail knows about the mail's smart replies: whether it has them,
 * whether they were seen, whether the screen was opened from one, whether they are still being
 * made (a stage), and whether the default one is to be used.
 */
public class SmartReplyFragmentParams implements Parcelable {
    private final boolean hasSmartReply;
    private final boolean beenViewedSmartReply;
    private final boolean launchFromSmartReply;
    private final boolean hasStageSmartReply;
    private final boolean defaultSmartReply;

    /**
     * Copies the builder's values, so later setter calls on the same builder do not change an
     * instance already built.
     */
    private SmartReplyFragmentParams(Builder builder) {
        hasSmartReply = builder.hasSmartReply;
        beenViewedSmartReply = builder.beenViewedSmartReply;
        launchFromSmartReply = builder.launchFromSmartReply;
        hasStageSmartReply = builder.hasStageSmartReply;
        defaultSmartReply = builder.defaultSmartReply;
    }

    /**
     * Reads the flags back in exactly the order writeToParcel writes them, and any byte other than
     * 0 counts as true. A new field must go at the same position in both places, or every later
     * flag is read shifted.
     */
    protected SmartReplyFragmentParams(Parcel in) {
        hasSmartReply = in.readByte() != 0;
        beenViewedSmartReply = in.readByte() != 0;
        launchFromSmartReply = in.readByte() != 0;
        hasStageSmartReply = in.readByte() != 0;
        defaultSmartReply = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this field, and the Parcelable contract
     * requires the name CREATOR.
     */
    public static final Creator<SmartReplyFragmentParams> CREATOR = new Creator<SmartReplyFragmentParams>() {
        @Override
        public SmartReplyFragmentParams createFromParcel(Parcel in) {
            return new SmartReplyFragmentParams(in);
        }

        @Override
        public SmartReplyFragmentParams[] newArray(int size) {
            return new SmartReplyFragmentParams[size];
        }
    };

    public boolean hasSmartReply() {
        return hasSmartReply;
    }

    public boolean beenViewedSmartReply() {
        return beenViewedSmartReply;
    }

    public boolean isLaunchFromSmartReply() {
        return launchFromSmartReply;
    }

    public boolean hasStageSmartReply() {
        return hasStageSmartReply;
    }

    public boolean isDefaultSmartReply() {
        return defaultSmartReply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One byte per flag, true as 1 and false as 0, in the read order of the Parcel
        // constructor.
        dest.writeByte((byte) (hasSmartReply ? 1 : 0));
        dest.writeByte((byte) (beenViewedSmartReply ? 1 : 0));
        dest.writeByte((byte) (launchFromSmartReply ? 1 : 0));
        dest.writeByte((byte) (hasStageSmartReply ? 1 : 0));
        dest.writeByte((byte) (defaultSmartReply ? 1 : 0));
    }

    /**
     * Collects the flags step by step. Every setter returns the builder so calls can be chained,
     * and a fresh builder yields all flags false.
     */
    public static class Builder {
        private boolean hasSmartReply;
        private boolean beenViewedSmartReply;
        private boolean launchFromSmartReply;
        private boolean hasStageSmartReply;
        private boolean defaultSmartReply;

        public Builder setHasSmartReply(boolean hasSmartReply) {
            this.hasSmartReply = hasSmartReply;
            return this;
        }

        public Builder setBeenViewedSmartReply(boolean beenViewedSmartReply) {
            this.beenViewedSmartReply = beenViewedSmartReply;
            return this;
        }

        public Builder setIsLaunchFromSmartReply(boolean launchFromSmartReply) {
            this.launchFromSmartReply = launchFromSmartReply;
            return this;
        }

        public Builder setHasStageSmartReply(boolean hasStageSmartReply) {
            this.hasStageSmartReply = hasStageSmartReply;
            return this;
        }

        public Builder setIsDefault(boolean defaultSmartReply) {
            this.defaultSmartReply = defaultSmartReply;
            return this;
        }

        public SmartReplyFragmentParams build() {
            return new SmartReplyFragmentParams(this);
        }
    }
}
