/*
 * Persists one ad banner through ORMLite: close flags, an optional sender regex, parallax place
 * counts, a foreign content row, and eagerly loaded provider and statistics collections. Alongside
 * these it keeps runtime-only state: a provider cursor (mCurrent), a tracking UUID and an expired
 * flag. Callers step through the providers with moveToNext. They then read getCurrentProvider or
 * getCurrentMediationPosition, both of which follow the order getAdsProviders returns.
 * isSenderExist filters senders against the stored pattern, and mapFrom copies the persisted
 * settings from one instance to another.
 */
package ru.pelraro.data.entities.ad;

import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AdvertisingBanner", logLevel = Level.D)
@DatabaseTable(tableName = AdvertisingBanner.TABLE_NAME)
public class AdvertisingBanner implements BaseColumns, Identifier<Long>, Serializable, Comparable<AdvertisingBanner>,
        EntityMapper<AdvertisingBanner>, TrackModel {

    private static final long serialVersionUID = 4582997764859027933L;
    public static final String TABLE_NAME = "advertising_banners";

    public static final String COL_NAME_CAN_BE_CLOSED = "can_be_closed";
    public static final String COL_NAME_CAN_BE_CLOSED_ALT = "can_be_closed_alt";
    public static final String COL_NAME_ADVERTISING_CONTENT = "content";
    public static final String COL_NAME_MEDIATIONS_LIST = "mediations_list";
    public static final String COL_NAME_STATISTIC = "statistic";
    public static final String COL_CLOSE_TIMESTAMP = "close_timestamp";
    public static final String COL_CLOSE_SENDER_PATTERN = "sender_validator";
    public static final String COL_NAME_PARALLAX_PLACES = "parallax_places";
    public static final String COL_NAME_PARALLAX_COMPACT_PLACES = "parallax_compact_places";

    private static final Log LOG = Log.getLog(AdvertisingBanner.class);

    /**
     * Assigned by the database on insert; until then it stays 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long _id;

    @DatabaseField(columnName = COL_NAME_CAN_BE_CLOSED)
    private boolean mCanBeClosed;

    @DatabaseField(columnName = COL_NAME_CAN_BE_CLOSED_ALT)
    private boolean mCanBeClosedAlt;

    @DatabaseField(columnName = COL_NAME_ADVERTISING_CONTENT, foreign = true, foreignAutoRefresh = true)
    private BannersContent mBannersContent;

    /**
     * Starts as an immutable empty list until ORMLite loads the rows or setAdsProviders replaces
     * it, so adding to the default throws.
     */
    @ForeignCollectionField(columnName = COL_NAME_MEDIATIONS_LIST, eager = true)
    private Collection<AdsProvider> mMediation = Collections.emptyList();

    @ForeignCollectionField(columnName = COL_NAME_STATISTIC, eager = true)
    private Collection<AdsStatistic> mStatistics = new ArrayList<>();

    @DatabaseField(columnName = COL_CLOSE_TIMESTAMP)
    private long mCloseTimestamp;

    @DatabaseField(columnName = COL_CLOSE_SENDER_PATTERN)
    private String mSenderPattern;

    @DatabaseField(columnName = COL_NAME_PARALLAX_PLACES)
    private int mParallaxPlaces;

    @DatabaseField(columnName = COL_NAME_PARALLAX_COMPACT_PLACES)
    private int mParallaxCompactPlaces;

    /**
     * Cursor that moveToNext moves; null until the first move and never stored in the database or
     * serialized.
     */
    @Nullable
    private transient AdsProvider mCurrent;

    /**
     * Being transient, it is null after Java deserialization, because field initializers do not
     * run then; newTrackingUUID sets a fresh value.
     */
    private transient UUID trackingUUID = UUID.randomUUID();

    /**
     * Runtime-only; moveToNext reads it when the current provider is of type RB_SERVER.
     */
    private transient boolean mExpired;

    public boolean canBeClosed() {
        return mCanBeClosed;
    }

    public boolean canBeClosedAlt() {
        return mCanBeClosedAlt;
    }

    public void setCanBeClosed(boolean canBeClosed) {
        mCanBeClosed = canBeClosed;
    }

    public void setCanBeClosedAlt(boolean canBeClosedAlt) {
        mCanBeClosedAlt = canBeClosedAlt;
    }

    public AdvertisingBanner() {

    }

    private void setCurrentProvider(AdsProvider provider) {
        mCurrent = provider;
    }

    @NotNull
    public List<AdsProvider> getAdsProviders() {
        // Returns a fresh list in mMediation's iteration order, so callers can reorder or trim it
        // without touching the stored collection.
        return new ArrayList<>(mMediation);
    }

    public int getCurrentMediationPosition() {
        List<AdsProvider> providers = getAdsProviders();
        // Gives -1 when no provider is current or the current one is no longer in the collection,
        // since indexOf matches by equals.
        return providers.indexOf(getCurrentProvider());
    }

    @Nullable
    public AdsProvider getCurrentProvider() {
        return mCurrent;
    }

    public void setAdsProviders(Collection<AdsProvider> providers) {
        mMediation = providers;
    }

    public BannersContent getBannersContent() {
        return mBannersContent;
    }

    public void setBannersContent(BannersContent bannersContent) {
        mBannersContent = bannersContent;
    }

    @Override
    public Long getId() {
        return _id;
    }

    @Override
    public void setId(Long id) {
        _id = id;
    }

    @Override
    public Collection<AdsStatistic> getStatistics() {
        return mStatistics;
    }

    public void setStatistics(Collection<AdsStatistic> statistics) {
        mStatistics = statistics;
    }

    public boolean isSenderExist(@Nullable String sender) {
        String senderValidator = getSenderPattern();
        // A null or empty pattern accepts every sender, including null.
        if (TextUtils.isEmpty(senderValidator)) {
            return true;
        }
        if (sender == null) {
            return false;
        }
        // The pattern is compiled on each call and must match the whole sender, for example
        // "abc.*" accepts "abcdef" but not "xabc"; a malformed pattern throws
        // PatternSyntaxException.
        return Pattern.compile(senderValidator)
                .matcher(sender)
                .matches();
    }

    /*
     * true = can move
     * false - can't
     */
    public boolean moveToNext() {
        // With providers [A, B, C], the first call selects A, the next calls select B and then C,
        // returning true each time. A further call keeps C and returns false. An empty collection
        // returns false and leaves the cursor untouched.
        boolean can = true;
        List<AdsProvider> providers = getAdsProviders();
        int i = providers.indexOf(getCurrentProvider());
        if (providers.isEmpty()) {
            return false;
        }
        if (i < 0) {
            setCurrentProvider(providers.get(0));
        } else {
            ++i;
            if (i >= providers.size()) {
                can = false;
                // Clamps to the last provider so the cursor never points past the end.
                setCurrentProvider(providers.get(providers.size() - 1));
            } else {
                setCurrentProvider(providers.get(i));
            }
        }
        AdsProvider provider = getCurrentProvider();
        if (provider != null) {
            if (provider.getType() == AdsProvider.Type.RB_SERVER) {
                // getBanner is this banner, so an expired banner makes the move report false even
                // though the cursor has already advanced.
                can = can && !getBanner().isExpired();
            }
        }
        return can;
    }

    public long getCloseTimestamp() {
        return mCloseTimestamp;
    }

    public void setCloseTimestamp(long closeTimestamp) {
        mCloseTimestamp = closeTimestamp;
    }

    @Nullable
    public String getSenderPattern() {
        return mSenderPattern;
    }

    public void setSenderPattern(String senderPattern) {
        mSenderPattern = senderPattern;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AdvertisingBanner banner = (AdvertisingBanner) o;

        // Compares every persisted field; runtime state (mCurrent, trackingUUID, mExpired) is
        // ignored.
        if (_id != banner._id) {
            return false;
        }
        if (mCanBeClosed != banner.mCanBeClosed) {
            return false;
        }
        if (mCanBeClosedAlt != banner.mCanBeClosedAlt) {
            return false;
        }
        if (mCloseTimestamp != banner.mCloseTimestamp) {
            return false;
        }
        if (!Objects.equals(mBannersContent, banner.mBannersContent)) {
            return false;
        }
        if (!Objects.equals(mMediation, banner.mMediation)) {
            return false;
        }
        if (!Objects.equals(mStatistics, banner.mStatistics)) {
            return false;
        }
        if (mParallaxPlaces != banner.mParallaxPlaces) {
            return false;
        }
        if (mParallaxCompactPlaces != banner.mParallaxCompactPlaces) {
            return false;
        }
        return Objects.equals(mSenderPattern, banner.mSenderPattern);
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, leaving out id, content and statistics, so
        // equal banners still get equal hashes.
        int result = (mCanBeClosed ? 1 : 0);
        result = 31 * result + (mCanBeClosedAlt ? 1 : 0);
        result = 31 * result + (mMediation != null ? mMediation.hashCode() : 0);
        // Folds the two 32-bit halves of the long together, the same value Long.hashCode gives.
        result = 31 * result + (int) (mCloseTimestamp ^ (mCloseTimestamp >>> 32));
        result = 31 * result + (mSenderPattern != null ? mSenderPattern.hashCode() : 0);
        result = 31 * result + (mParallaxPlaces);
        result = 31 * result + (mParallaxCompactPlaces);
        return result;
    }

    private String toStringInternal() {
        // Fallback text when the JSON form cannot be built; shows the cursor and pattern as well
        // as the flags.
        return "AdvertisingBanner{" +
                "mCloseTimestamp=" + mCloseTimestamp +
                ", mCurrent=" + mCurrent +
                ", mSenderValidator='" + mSenderPattern + '\'' +
                ", mCanBeClosed=" + mCanBeClosed +
                ", mCanBeClosedAlt=" + mCanBeClosedAlt +
                '}';
    }

    @Override
    public String toString() {
        // Outputs only the two close flags, for example
        // {"can_be_closed":true,"can_be_closed_alt":false}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(COL_NAME_CAN_BE_CLOSED, canBeClosed());
            jsonObject.put(COL_NAME_CAN_BE_CLOSED_ALT, canBeClosedAlt());
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.d("invalid banner");
            return toStringInternal();
        }

        return jsonObject.toString();
    }

    @Override
    public int compareTo(AdvertisingBanner another) {
        // Orders by content id, then by own id; both banners need a non-null content, or this
        // throws NullPointerException.
        int compare = mBannersContent.getId().compareTo(another.getBannersContent().getId());
        if (compare == 0) {
            return this.getId().compareTo(another.getId());
        }
        return compare;
    }

    @Override
    public void mapFrom(AdvertisingBanner source, AdvertisingBanner target) {
        // Copies the persisted settings but not id, content, statistics or runtime state; target
        // ends up sharing the same mediation collection object, not a copy.
        target.mCanBeClosed = source.mCanBeClosed;
        target.mCanBeClosedAlt = source.mCanBeClosedAlt;
        target.mMediation = source.mMediation;
        target.mCloseTimestamp = source.mCloseTimestamp;
        target.mSenderPattern = source.mSenderPattern;
        target.mParallaxPlaces = source.mParallaxPlaces;
        target.mParallaxCompactPlaces = source.mParallaxCompactPlaces;
    }

    @Override
    public AdvertisingBanner getBanner() {
        // Lets TrackModel callers reach the banner; here it is the object itself.
        return this;
    }

    public UUID getTrackingUUID() {
        return trackingUUID;
    }

    public void newTrackingUUID() {
        // Replaces the identifier so later tracking is kept apart from earlier tracking.
        trackingUUID = UUID.randomUUID();
    }

    public void setExpired(boolean expired) {
        mExpired = expired;
    }

    public boolean isExpired() {
        return mExpired;
    }

    public void setParallaxPlaces(int places) {
        mParallaxPlaces = places;
    }

    public void setParallaxCompatPlaces(int places) {
        // Writes the compact parallax column despite the "Compat" spelling in the method name.
        mParallaxCompactPlaces = places;
    }

    public int getParallaxPlaces() {
        return mParallaxPlaces;
    }

    public int getParallaxCompatPlaces() {
        return mParallaxCompactPlaces;
    }

    public String toStringForAsserter() {
        // Unlike toString, dumps every field, including the collections and the runtime state.
        return "AdvertisingBanner{" +
                "mBannersContent=" + mBannersContent +
                ", _id=" + _id +
                ", mCanBeClosed=" + mCanBeClosed +
                ", mCanBeClosedAlt=" + mCanBeClosedAlt +
                ", mMediation=" + mMediation +
                ", mStatistics=" + mStatistics +
                ", mCloseTimestamp=" + mCloseTimestamp +
                ", mSenderPattern='" + mSenderPattern + '\'' +
                ", mParallaxPlaces=" + mParallaxPlaces +
                ", mParallaxCompactPlaces=" + mParallaxCompactPlaces +
                ", mCurrent=" + mCurrent +
                ", mExpired=" + mExpired +
                '}';
    }
}
