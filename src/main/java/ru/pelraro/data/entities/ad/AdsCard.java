/*
 * Persists one ad card row through ORMLite: its tracking and deep links, a numeric card id, the
 * owning provider, one linked image row and an eagerly loaded collection of statistic rows.
 * `getBanner` reaches the banner through the provider, so a provider must be set before it is
 * called. `equals` and `hashCode` cover the id, card id, both links, the statistics and the image,
 * but not the provider. `compareTo` looks only at the card id, so two cards that `equals` treats
 * as different can still compare as 0. `mapFrom` copies every persisted field except the provider.
 */
package ru.pelraro.data.entities.ad;

import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.EntityMapper;

@DatabaseTable(tableName = AdsCard.TABLE_NAME)
public class AdsCard implements BaseColumns, Identifier<Long>, Serializable, EntityMapper<AdsCard>, Comparable<AdsCard>, TrackModel {
    public static final String TABLE_NAME = "ads_card";
    public static final String COL_NAME_TRACK_LINK = "tracking_link";
    public static final String COL_NAME_DEEP_LINK = "deep_link";
    public static final String COL_NAME_STATISTIC_COLLECTION = "statistic";
    public static final String COL_NAME_CARD_IMAGES = "card_images";
    public static final String COL_NAME_ADVERTISING_PROVIDER_ID = "provider_id";
    public static final String COL_NAME_CARD_ID = "card_id";

    private static final long serialVersionUID = 6109490110057570492L;

    /**
     * ORMLite fills this on insert, so it stays 0 for a card that has not yet been created in the
     * table.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long _id;

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    @DatabaseField(columnName = COL_NAME_ADVERTISING_PROVIDER_ID, foreign = true, foreignAutoRefresh = true)
    private AdsProvider mAdsProvider;

    @DatabaseField(columnName = COL_NAME_TRACK_LINK)
    private String mTrackLink;

    @Override
    public AdvertisingBanner getBanner() {
        // Delegates to the provider without a null check, so it throws `NullPointerException` when
        // no provider has been set or loaded.
        return getAdsProvider().getBanner();
    }

    @DatabaseField(columnName = COL_NAME_DEEP_LINK)
    private String mDeepLink;

    @DatabaseField(columnName = COL_NAME_CARD_ID)
    private int mCardId;

    /**
     * Eager means ORMLite fills this when the card is read, from the statistic rows whose
     * `mAdsCard` foreign field points back at this card. The `ArrayList` default keeps
     * `getStatistics` non-null for new cards unless `setStatistics(null)` is called.
     */
    @ForeignCollectionField(eager = true, columnName = "statistic")
    private Collection<AdsStatistic> mStatistics = new ArrayList<>();

    /**
     * The image is stored as a foreign key in this table, and `foreignAutoRefresh` loads the image
     * row whenever the card is read.
     */
    @SuppressWarnings("unused, FieldCanBeLocal")
    @DatabaseField(columnName = COL_NAME_CARD_IMAGES, foreign = true, foreignAutoRefresh = true)
    private AdsCardImage mCardImage;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdsCard adsCard = (AdsCard) o;
        if (_id != adsCard._id) {
            return false;
        }
        if (mCardId != adsCard.mCardId) {
            return false;
        }
        if (mTrackLink != null ? !mTrackLink.equals(adsCard.mTrackLink) : adsCard.mTrackLink != null) {
            return false;
        }
        if (mDeepLink != null ? !mDeepLink.equals(adsCard.mDeepLink) : adsCard.mDeepLink != null) {
            return false;
        }
        // Collection equality falls through to `AdsStatistic.equals`, which compares only URL and
        // action type, so statistics attached to different owners can still match.
        if (mStatistics != null ? !mStatistics.equals(adsCard.mStatistics) : adsCard.mStatistics != null) {
            return false;
        }
        return !(mCardImage != null ? !mCardImage.equals(adsCard.mCardImage) : adsCard.mCardImage != null);

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, `_id` =
        // 5 gives 5, and the other fields are then mixed in with the usual factor of 31.
        int result = (int) (_id ^ (_id >>> 32));
        result = 31 * result + (mTrackLink != null ? mTrackLink.hashCode() : 0);
        result = 31 * result + (mDeepLink != null ? mDeepLink.hashCode() : 0);
        result = 31 * result + mCardId;
        result = 31 * result + (mStatistics != null ? mStatistics.hashCode() : 0);
        result = 31 * result + (mCardImage != null ? mCardImage.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(@NonNull AdsCard another) {
        // Orders cards by card id in ascending order. Comparing 3 with 7 gives -1, and 7 with 3
        // gives 1. Explicit comparison avoids the overflow that subtraction could cause.
        if (mCardId == another.mCardId) {
            return 0;
        }
        return mCardId < another.mCardId ? -1 : 1;
    }

    @Override
    public Long getId() {
        return _id;
    }

    @Override
    public void mapFrom(AdsCard entityFrom, AdsCard entityTo) {
        // References are copied rather than duplicated, so both cards share the same statistics
        // collection and image object afterwards. `mAdsProvider` is not copied, so the target
        // keeps its own provider.
        entityTo._id = entityFrom._id;
        entityTo.mTrackLink = entityFrom.mTrackLink;
        entityTo.mDeepLink = entityFrom.mDeepLink;
        entityTo.mCardId = entityFrom.mCardId;
        entityTo.mStatistics = entityFrom.mStatistics;
        entityTo.mCardImage = entityFrom.mCardImage;
    }

    @Override
    public void setId(Long id) {
        _id = id;
    }

    public AdsProvider getAdsProvider() {
        return mAdsProvider;
    }

    public int getCardId() {
        return mCardId;
    }

    public AdsCardImage getCardImages() {
        return mCardImage;
    }

    public String getDeepLink() {
        return mDeepLink;
    }

    @Override
    public Collection<AdsStatistic> getStatistics() {
        return mStatistics;
    }

    public String getTrackLink() {
        return mTrackLink;
    }

    /**
     * `getBanner` depends on this link, so it must be set (or loaded from the row) before a banner
     * is requested.
     */
    public void setAdsProvider(@NonNull AdsProvider adsProvider) {
        mAdsProvider = adsProvider;
    }

    public void setCardId(int cardId) {
        mCardId = cardId;
    }

    public void setCardImages(AdsCardImage cardImages) {
        mCardImage = cardImages;
    }

    public void setDeepLink(String deepLink) {
        mDeepLink = deepLink;
    }

    public void setStatistics(Collection<AdsStatistic> statistics) {
        mStatistics = statistics;
    }

    public void setTrackLink(String trackLink) {
        mTrackLink = trackLink;
    }
}
