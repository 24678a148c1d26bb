/*
 * Records one statistic URL and the action it belongs to. Optional foreign keys link it to a
 * banner, provider, banners content, ad card or interstitial; ORMLite loads whichever is set.
 * `equals` and `hashCode` use only the URL and the action type's name, so the same URL and action
 * count as equal whatever the owner. `toString` renders a JSON object and falls back to plain text
 * if building it fails. The nested `ActionType` parses action names and, through a visitor, splits
 * actions into those handled once and those handled many times.
 */
package ru.pelraro.data.entities.ad;

import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@DatabaseTable(tableName = AdsStatistic.TABLE_NAME)
@LogConfig(logTag = "AdvertisingSettings", logLevel = Level.D)
public class AdsStatistic implements BaseColumns, Identifier<Long>, Serializable, EntityMapper<AdsStatistic> {
    public static final String TABLE_NAME = "advertising_banner_stat";
    public static final String COL_NAME_URL = "url";
    public static final String COL_NAME_TYPE = "type";
    public static final String COL_NAME_ADS_CARD_ID = "ads_card_id";
    public static final String COL_NAME_ADVERTISING_PROVIDER_ID = "provider_id";
    public static final String COL_NAME_ADVERTISING_BANNER_ID = "banner_id";
    public static final String COL_NAME_CONTENT_ID = "content_id";
    private static final String COL_NAME_INTERSTITIAL_ID = "interstitial_id";

    @DatabaseField(columnName = "id", generatedId = true)
    private long _id;

    /**
     * Each owner link is a separate nullable foreign key that auto-refreshes on read; a row
     * normally points at whichever owner created it, and the rest stay null.
     */
    @DatabaseField(columnName = COL_NAME_ADVERTISING_BANNER_ID, foreign = true, foreignAutoRefresh = true)
    private AdvertisingBanner mBanner;

    @DatabaseField(columnName = COL_NAME_ADVERTISING_PROVIDER_ID, foreign = true, foreignAutoRefresh = true)
    private AdsProvider mAdsProvider;

    @DatabaseField(columnName = COL_NAME_URL)
    private String mStatisticUrl;

    @SuppressWarnings({"unused, FieldCanBeLocal"})
    @DatabaseField(columnName = COL_NAME_CONTENT_ID, foreign = true, foreignAutoRefresh = true)
    private BannersContent mBannersContent;

    /**
     * Stored by constant name, so renaming an `ActionType` constant breaks reading existing rows.
     */
    @DatabaseField(columnName = COL_NAME_TYPE, dataType = DataType.ENUM_STRING)
    private ActionType mActionType;

    @SuppressWarnings({"unused, FieldCanBeLocal"})
    @DatabaseField(columnName = COL_NAME_ADS_CARD_ID, foreign = true, foreignAutoRefresh = true)
    private AdsCard mAdsCard;

    @SuppressWarnings({"unused, FieldCanBeLocal"})
    @DatabaseField(columnName = COL_NAME_INTERSTITIAL_ID, foreign = true, foreignAutoRefresh = true)
    private Interstitial mInterstitial;

    private static final long serialVersionUID = -2250106724643395032L;
    private static final Log LOG = Log.getLog(AdsStatistic.class);

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // Uses `instanceof`, unlike the sibling entities' `getClass` check, so subclasses can
        // compare equal to this class.
        if (!(o instanceof AdsStatistic)) {
            return false;
        }

        AdsStatistic other = (AdsStatistic) o;

        if (getStatisticUrl() == null) {
            if (other.getStatisticUrl() != null) return false;
        } else if (!getStatisticUrl().equals(other.getStatisticUrl())) {
            return false;
        }

        if (getActionType() == null) {
            if (other.getActionType() != null) return false;
        } else if (other.getActionType() == null
                || !getActionType().name().equals(other.getActionType().name())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 0, so a statistic with both fields null hashes to 0. The type is hashed by
        // name so that this stays consistent with `equals`.
        int result = 0;
        result = 31 * result + (getStatisticUrl() != null ? getStatisticUrl().hashCode() : 0);
        result = 31 * result + (getActionType() != null ? getActionType().name().hashCode() : 0);
        return result;
    }

    private String toStringInternal() {
        return "AdsStatistic [ mStatisticUrl : " + getStatisticUrl() + ", mActionType : " + getActionType() + " ]";
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys reuse the column names "url" and "type". With org.json, putting a null value
            // removes the key, so a missing URL or type is simply left out of the output.
            jsonObject.put(COL_NAME_URL, getStatisticUrl());
            jsonObject.put(COL_NAME_TYPE, getActionType());
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.d("invalid banner statistic");
            // Fallback text in the form "AdsStatistic [ mStatisticUrl : …, mActionType : … ]".
            return toStringInternal();
        }
        return jsonObject.toString();
    }

    @Override
    public Long getId() {
        return _id;
    }


    @Override
    public void mapFrom(AdsStatistic entityFrom, AdsStatistic entityTo) {
        // Copies the id, action type and URL only; every foreign owner link on the target stays as
        // it was.
        entityTo._id = entityFrom._id;
        entityTo.mActionType = entityFrom.mActionType;
        entityTo.mStatisticUrl = entityFrom.mStatisticUrl;
    }

    @Override
    public void setId(Long id) {
        _id = id;
    }

    public ActionType getActionType() {
        return mActionType;
    }

    public AdsCard getAdsCard() {
        return mAdsCard;
    }

    public AdsProvider getAdsProvider() {
        return mAdsProvider;
    }

    public AdvertisingBanner getBanner() {
        return mBanner;
    }

    public BannersContent getBannersContent() {
        return mBannersContent;
    }

    public Interstitial getInterstitial() {
        return mInterstitial;
    }

    public String getStatisticUrl() {
        return mStatisticUrl;
    }

    public void setActionType(ActionType actionType) {
        mActionType = actionType;
    }

    public void setAdsCard(AdsCard adsCard) {
        mAdsCard = adsCard;
    }

    public void setAdsProvider(AdsProvider adsProvider) {
        mAdsProvider = adsProvider;
    }

    public void setBanner(AdvertisingBanner banner) {
        mBanner = banner;
    }

    public void setBannersContent(BannersContent bannersContent) {
        mBannersContent = bannersContent;
    }

    public void setInterstitial(Interstitial interstitial) {
        mInterstitial = interstitial;
    }

    public void setUrl(String url) {
        mStatisticUrl = url;
    }

    /**
     * ONDEEPLINKCLICK and CLICK override `accept` to call `multipleVisitor`; every other constant
     * uses the default below and calls `oneTimeVisitor`.
     */
    public enum ActionType {
        EXTERNAL_PROVIDER_ERROR, REQUEST_TIMEOUT_ERROR, SHOWNONSCROLL, CLOSEDBYUSER, UNKNOWN, INJECT_MIN_LETTER_ERROR, ONDEEPLINKCLICK {
            @Override
            public <T> T accept(@NonNull Visitor<T> visitor) {
                return visitor.multipleVisitor();
            }
        }, CLICK {
            @Override
            public <T> T accept(@NonNull Visitor<T> visitor) {
                return visitor.multipleVisitor();
            }
        }, AD_CHOICES_REPORT;

        public interface Visitor<T> {
            T oneTimeVisitor();

            T multipleVisitor();
        }

        /**
         * Default dispatch for constants without their own body.
         */
        public <T> T accept(@NonNull Visitor<T> visitor) {
            return visitor.oneTimeVisitor();
        }

        public static ActionType from(final String string) {
            try {
                // Upper-cases with `Locale.ENGLISH` so the result does not depend on
                // locale-specific case rules. For example, "click" becomes CLICK and "foo" becomes
                // UNKNOWN. A null argument throws `NullPointerException`, because that exception
                // is not caught here.
                return valueOf(string.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                return UNKNOWN;
            }
        }
    }
}
