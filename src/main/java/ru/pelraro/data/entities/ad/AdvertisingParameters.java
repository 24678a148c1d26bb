/*
 * Stores ad targeting parameters as a single ORMLite row: a segment string, a TTL and a last
 * refresh time. The id is fixed at 1, so every instance maps to the same row. copy gives a
 * detached duplicate, and equals and hashCode depend only on segment, TTL and last refresh.
 */
package ru.pelraro.data.entities.ad;

import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@DatabaseTable(tableName = AdvertisingParameters.TABLE_NAME)
@LogConfig(logTag = "AdvertisingParameters")
public class AdvertisingParameters implements Comparable<AdvertisingParameters>, Serializable, BaseColumns {
    public static final String PREF_KEY_ADS_SEGMENT = "ADS_SEGMENT";

    public static final String TABLE_NAME = "ads_parameters";

    public static final String COL_SEGMENT = "segment";
    public static final String COL_TTL = "ttl";
    public static final String COL_LAST_REFRESH = "last_refresh";

    private static final Log LOG = Log.getLog(AdvertisingParameters.class);

    @DatabaseField(columnName = BaseColumns._ID, id = true)
    private final int mId = 1;

    @DatabaseField(columnName = COL_SEGMENT)
    private String mSegment = "";

    @DatabaseField(columnName = COL_TTL)
    private long mTtl = 0;

    @DatabaseField(columnName = COL_LAST_REFRESH)
    private long mLastRefresh = 0;

    public AdvertisingParameters() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AdvertisingParameters that = (AdvertisingParameters) o;

        if (mTtl != that.mTtl) {
            return false;
        }
        if (mLastRefresh != that.mLastRefresh) {
            return false;
        }
        return mSegment != null ? mSegment.equals(that.mSegment) : that.mSegment == null;
    }

    @Override
    public int hashCode() {
        // Starts from 31 so a null or empty segment still feeds a non-zero seed into the next
        // steps.
        int result = 31 + (mSegment != null ? mSegment.hashCode() : 0);
        result = 31 * result + (int) (mTtl ^ (mTtl >>> 32));
        result = 31 * result + (int) (mLastRefresh ^ (mLastRefresh >>> 32));
        return result;
    }

    private AdvertisingParameters(AdvertisingParameters copy) {
        // The id needs no copying because it is the same constant in every instance.
        mSegment = copy.mSegment;
        mTtl = copy.mTtl;
        mLastRefresh = copy.mLastRefresh;
    }

    public AdvertisingParameters copy() {
        return new AdvertisingParameters(this);
    }

    public long getLastRefresh() {
        return mLastRefresh;
    }

    public void setLastRefresh(long lastRefresh) {
        mLastRefresh = lastRefresh;
    }

    public String getSegment() {
        return mSegment;
    }

    public void setSegment(String segment) {
        mSegment = segment;
    }

    public long getTtl() {
        return mTtl;
    }

    public void setTtl(long ttl) {
        mTtl = ttl;
    }

    @Override
    public int compareTo(@NonNull AdvertisingParameters another) {
        // Every instance compares equal to every other whatever its fields, so a stable sort
        // leaves their order unchanged.
        return 0;
    }

    @Override
    public String toString() {
        return "AdvertisingParameters{" +
                "mId=" + mId +
                ", mSegment='" + mSegment + '\'' +
                ", mTtl=" + mTtl +
                ", mLastRefresh=" + mLastRefresh +
                '}';
    }
}
