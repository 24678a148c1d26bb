/*
 * Maps one row of ads_provider, linked through banner_id to its AdvertisingBanner, and carries
 * everything needed to render one network's ad. Scalar settings, texts, links and colour strings
 * are plain columns set through setters, while cards, parallax images and statistics come from
 * child tables that ORMLite loads eagerly with the row. Two values are parsed on every read
 * instead of being stored parsed: the custom params JSON in getMytargetPayload and the AdChoices
 * JSON in getAdChoices. The Type enum decides both how images are fetched and which
 * AdsBinderFactory renders the ad.
 */
package ru.pelraro.data.entities.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.AdSize;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import ru.pelraro.ads.model.data.AdChoicesExtras;

import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.logic.content.ad.mtbanners.MyTargetAd;
import ru.pelraro.ui.fragments.adapter.ad.AdsBinderFactory;
import ru.pelraro.ui.fragments.adapter.ad.applovin.AppLovinNativeBinderFactory;

/**
 * One ad network in a banner's mediation list, with the ad it shows (texts, links, images), its
 * call to action, its day and night colours, cards, parallax images and statistics.
 */
@DatabaseTable(tableName = AdsProvider.TABLE_NAME)
public class AdsProvider implements Serializable, MyTargetAd {
    /**
     * The table name and the foreign column that points at the owning banner. COL_NAME_BANNER is
     * public so rows can be queried by banner.
     */
    public static final String TABLE_NAME = "ads_provider";
    public static final String COL_NAME_BANNER = "banner_id";

    /**
     * Serialized providers read back only into a class with this same value; it has to change when
     * a field change makes older streams incompatible.
     */
    private static final long serialVersionUID = 5L;

    /**
     * The column is named id, not _id. ORMLite fills this field on insert, so a provider built in
     * code holds 0 until it is stored or setId is called.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long _id;

    /**
     * Only the banner's id is written to banner_id. A provider read back holds a banner object
     * with just that id set unless the banner is refreshed.
     */
    @DatabaseField(columnName = COL_NAME_BANNER, foreign = true)
    private AdvertisingBanner banner;

    /**
     * Stored as the constant's name in the provider column, as are bannerType and
     * advertizingCorrelator below. After a constant is renamed, rows written under the old name no
     * longer map to any value.
     */
    @DatabaseField(columnName = "provider", dataType = DataType.ENUM_STRING)
    private Type type;

    /**
     * Takes one of NATIVE, NATIVE_WEB, PARALLAX or UNSUPPORTED_FORMAT, and is null until set, like
     * type.
     */
    @DatabaseField(columnName = "banner_type", dataType = DataType.ENUM_STRING)
    private BannerType bannerType;

    /**
     * CorrelatorType has only NONE, which is also the starting value for new providers.
     */
    @DatabaseField(columnName = "advertizing_correlator", dataType = DataType.ENUM_STRING)
    private CorrelatorType advertizingCorrelator = CorrelatorType.NONE;

    /**
     * Returned through the MyTargetAd interface by getRating; it is 0 when never set.
     */
    @DatabaseField(columnName = "rating")
    private double rating;

    /**
     * Stays true unless setCtaVisible(false) is called or a stored row holds false.
     */
    @DatabaseField(columnName = "cta_visible")
    private boolean ctaVisible = true;

    /**
     * Plain values copied in and out through their setters; this class applies no range or unit to
     * them.
     */
    @DatabaseField(columnName = "banner_id_extra")
    private long bannerIdExtra;

    @DatabaseField(columnName = "delay_timeout")
    private int delayTimeout;

    @DatabaseField(columnName = "highlight_ad_label")
    private boolean highlightAdLabel;

    @DatabaseField(columnName = "frame_thickness")
    private int frameThicknessSize;

    /**
     * The myTarget custom params as a JSON object text.
     */
    @DatabaseField(columnName = "mytarget_payload")
    private String mytargetPayload;

    /**
     * Ad texts and links, each kept exactly as set; nothing in this class parses or checks them.
     */
    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "description")
    private String description;

    @DatabaseField(columnName = "extern_id")
    private String externId;

    @DatabaseField(columnName = "url_scheme")
    private String urlScheme;

    @DatabaseField(columnName = "icon_url")
    private String iconUrl;

    @DatabaseField(columnName = "image_url")
    private String imageUrl;

    @DatabaseField(columnName = "image_extra_url")
    private String imageExtraUrl;

    @DatabaseField(columnName = "track_link")
    private String trackLink;

    @DatabaseField(columnName = "deep_link")
    private String deepLink;

    @DatabaseField(columnName = "disclaimer_title")
    private String disclaimerTitle;

    @DatabaseField(columnName = "disclaimer_description")
    private String disclaimerDescription;

    @DatabaseField(columnName = "advertising_label")
    private String advertisingLabel;

    @DatabaseField(columnName = "age_restrictions")
    private String ageRestrictions;

    /**
     * Raw JSON text; getAdChoices parses it anew on every call.
     */
    @DatabaseField(columnName = "ad_choices")
    private String adChoices;

    @DatabaseField(columnName = "cta_title")
    private String ctaTitle;

    /**
     * Placement, bid, prebid and data strings are kept as opaque text; nothing in this class reads
     * their content.
     */
    @DatabaseField(columnName = "placement_id")
    private String placementId;

    @DatabaseField(columnName = "bid")
    private String bid;

    @DatabaseField(columnName = "prebid_id")
    private String prebidId;

    @DatabaseField(columnName = "mytarget_data")
    private String mytargetData;

    /**
     * Colours are kept as text in day and night pairs, each half in its own column. Nothing here
     * parses them, so a malformed value shows up only where it is used.
     */
    @DatabaseField(columnName = "bg_color")
    private String bgColor;

    @DatabaseField(columnName = "bg_color_night")
    private String bgColorNight;

    @DatabaseField(columnName = "progress_text_color")
    private String progressTextColor;

    @DatabaseField(columnName = "progress_text_color_night")
    private String progressTextColorNight;

    @DatabaseField(columnName = "progress_text_frame_color")
    private String progressTextFrameColor;

    @DatabaseField(columnName = "progress_text_frame_color_night")
    private String progressTextFrameColorNight;

    @DatabaseField(columnName = "progress_color")
    private String progressColor;

    @DatabaseField(columnName = "progress_color_night")
    private String progressColorNight;

    @DatabaseField(columnName = "stroke_color")
    private String strokeColor;

    @DatabaseField(columnName = "stroke_color_night")
    private String strokeColorNight;

    @DatabaseField(columnName = "ad_mark_text_color")
    private String adMarkTextColor;

    @DatabaseField(columnName = "ad_mark_text_color_night")
    private String adMarkTextColorNight;

    @DatabaseField(columnName = "subject_text_color")
    private String subjectTextColor;

    @DatabaseField(columnName = "subject_text_color_night")
    private String subjectTextColorNight;

    @DatabaseField(columnName = "snippet_text_color")
    private String snippetTextColor;

    @DatabaseField(columnName = "snippet_text_color_night")
    private String snippetTextColorNight;

    @DatabaseField(columnName = "avatar_border_color")
    private String avatarBorderColor;

    @DatabaseField(columnName = "avatar_border_color_night")
    private String avatarBorderColorNight;

    /**
     * A separate pair of ad-mark text colours and a pair of ad-label backgrounds under their own
     * columns, next to the general adMarkTextColor pair.
     */
    @DatabaseField(columnName = "ad_mark_text_color_google")
    private String adMarkTextColorGoogle;

    @DatabaseField(columnName = "ad_mark_text_color_google_night")
    private String adMarkTextColorGoogleNight;

    @DatabaseField(columnName = "google_ad_label_bg_color")
    private String googleAdLabelBgColor;

    @DatabaseField(columnName = "google_ad_label_bg_color_night")
    private String googleAdLabelBgColorNight;

    @DatabaseField(columnName = "cta_border_color")
    private String ctaBorderColor;

    @DatabaseField(columnName = "cta_border_color_night")
    private String ctaBorderColorNight;

    @DatabaseField(columnName = "cta_color")
    private String ctaColor;

    @DatabaseField(columnName = "cta_color_night")
    private String ctaColorNight;

    @DatabaseField(columnName = "cta_btn_bg_color")
    private String ctaBtnBgColor;

    @DatabaseField(columnName = "cta_btn_bg_color_night")
    private String ctaBtnBgColorNight;

    /**
     * Loaded eagerly: when the provider is read, ORMLite fills this from the child-table rows
     * whose foreign field points at it, replacing the empty list. Providers built in code start
     * with an empty ArrayList rather than null.
     */
    @ForeignCollectionField(eager = true)
    private Collection<AdsCard> cards = new ArrayList<>();

    /**
     * Loaded the same way as cards. getParallaxPortraitImage and getParallaxLandscapeImage pick
     * from it in its iteration order.
     */
    @ForeignCollectionField(eager = true)
    private Collection<AdsParallaxImage> parallaxImages = new ArrayList<>();

    /**
     * Loaded the same way as cards.
     */
    @ForeignCollectionField(eager = true)
    private Collection<AdsStatistic> statistics = new ArrayList<>();

    /**
     * Returns the row id, which is 0 until the provider is stored or given one through setId.
     */
    public long getId() {
        return _id;
    }

    public void setId(long id) {
        _id = id;
    }

    public AdvertisingBanner getBanner() {
        return banner;
    }

    /**
     * Sets the banner whose id goes into banner_id when the provider is saved.
     */
    public void setBanner(AdvertisingBanner banner) {
        this.banner = banner;
    }

    public Type getType() {
        return type;
    }

    /**
     * Sets the value that getType returns, the network stored in the provider column.
     */
    public void setProvider(Type type) {
        this.type = type;
    }

    public BannerType getBannerType() {
        return bannerType;
    }

    public void setBannerType(BannerType bannerType) {
        this.bannerType = bannerType;
    }

    public CorrelatorType getAdvertizingCorrelator() {
        return advertizingCorrelator;
    }

    public void setAdvertizingCorrelator(CorrelatorType advertizingCorrelator) {
        this.advertizingCorrelator = advertizingCorrelator;
    }

    /**
     * How the images of this provider's ads are fetched.
     */
    @Override
    public ImageDownloader getAvatarDownloader() {
        // Delegates to the network's enum, which answers ImageDownloader.HTTP for every constant.
        return type.getAvatarDownloader();
    }

    @Override
    public double getRating() {

        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public boolean isCtaVisible() {
        return ctaVisible;
    }

    public void setCtaVisible(boolean ctaVisible) {
        this.ctaVisible = ctaVisible;
    }

    public long getBannerIdExtra() {
        return bannerIdExtra;
    }

    public void setBannerIdExtra(long bannerIdExtra) {
        this.bannerIdExtra = bannerIdExtra;
    }

    public int getDelayTimeout() {
        return delayTimeout;
    }

    public void setDelayTimeout(int delayTimeout) {
        this.delayTimeout = delayTimeout;
    }

    public boolean isHighlightAdLabel() {
        return highlightAdLabel;
    }

    public void setHighlightAdLabel(boolean highlightAdLabel) {
        this.highlightAdLabel = highlightAdLabel;
    }

    public int getFrameThicknessSize() {
        return frameThicknessSize;
    }

    public void setFrameThicknessSize(int frameThicknessSize) {
        this.frameThicknessSize = frameThicknessSize;
    }

    /**
     * The myTarget custom params by name; null when the provider has none.
     */
    @Nullable
    public Map<String, String> getMytargetPayload() {
        // A provider with no payload text gets null here, before any parsing.
        if (mytargetPayload == null) {
            return null;
        }
        // LinkedHashMap keeps the keys in the order the JSON iterator yields them.
        Map<String, String> params = new LinkedHashMap<>();
        try {
            // The text is parsed afresh on every call, so each call builds a new map, and changes
            // to that map never reach the stored text.
            JSONObject json = new JSONObject(mytargetPayload);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns non-string values into text: {"a":"x","b":2} gives a=x and
                // b="2", and a nested object comes back as its JSON text.
                params.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            // Text that is not a JSON object, such as an array or broken JSON, also gives null,
            // the same result as no payload at all.
            return null;
        }
        return params;
    }

    /**
     * The text is stored unchecked; malformed text is noticed only when getMytargetPayload reads
     * it.
     */
    public void setMytargetPayload(String mytargetPayload) {
        this.mytargetPayload = mytargetPayload;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExternId() {
        return externId;
    }

    public void setExternId(String externId) {
        this.externId = externId;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageExtraUrl() {
        return imageExtraUrl;
    }

    public void setImageExtraUrl(String imageExtraUrl) {
        this.imageExtraUrl = imageExtraUrl;
    }

    public String getTrackLink() {
        return trackLink;
    }

    public void setTrackLink(String trackLink) {
        this.trackLink = trackLink;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDisclaimerTitle() {
        return disclaimerTitle;
    }

    public void setDisclaimerTitle(String disclaimerTitle) {
        this.disclaimerTitle = disclaimerTitle;
    }

    public String getDisclaimerDescription() {
        return disclaimerDescription;
    }

    public void setDisclaimerDescription(String disclaimerDescription) {
        this.disclaimerDescription = disclaimerDescription;
    }

    public String getAdvertisingLabel() {
        return advertisingLabel;
    }

    public void setAdvertisingLabel(String advertisingLabel) {
        this.advertisingLabel = advertisingLabel;
    }

    public String getAgeRestrictions() {
        return ageRestrictions;
    }

    public void setAgeRestrictions(String ageRestrictions) {
        this.ageRestrictions = ageRestrictions;
    }

    /**
     * The AdChoices of the provider's ad, null when it has none.
     */
    @Nullable
    public AdChoicesExtras getAdChoices() {
        // Runs the stored text through AdChoicesExtras.fromJson on every call; the field itself
        // stays text.
        return AdChoicesExtras.fromJson(adChoices);
    }


    public void setAdChoices(String adChoices) {
        this.adChoices = adChoices;
    }

    public String getCtaTitle() {
        return ctaTitle;
    }

    public void setCtaTitle(String ctaTitle) {
        this.ctaTitle = ctaTitle;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getPrebidId() {
        return prebidId;
    }

    public void setPrebidId(String prebidId) {
        this.prebidId = prebidId;
    }

    public String getMytargetData() {
        return mytargetData;
    }

    public void setMytargetData(String mytargetData) {
        this.mytargetData = mytargetData;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgColorNight() {
        return bgColorNight;
    }

    public void setBgColorNight(String bgColorNight) {
        this.bgColorNight = bgColorNight;
    }

    public String getProgressTextColor() {
        return progressTextColor;
    }

    public void setProgressTextColor(String progressTextColor) {
        this.progressTextColor = progressTextColor;
    }

    public String getProgressTextColorNight() {
        return progressTextColorNight;
    }

    public void setProgressTextColorNight(String progressTextColorNight) {
        this.progressTextColorNight = progressTextColorNight;
    }

    public String getProgressTextFrameColor() {
        return progressTextFrameColor;
    }

    public void setProgressTextFrameColor(String progressTextFrameColor) {
        this.progressTextFrameColor = progressTextFrameColor;
    }

    public String getProgressTextFrameColorNight() {
        return progressTextFrameColorNight;
    }

    public void setProgressTextFrameColorNight(String progressTextFrameColorNight) {
        this.progressTextFrameColorNight = progressTextFrameColorNight;
    }

    public String getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(String progressColor) {
        this.progressColor = progressColor;
    }

    public String getProgressColorNight() {
        return progressColorNight;
    }

    public void setProgressColorNight(String progressColorNight) {
        this.progressColorNight = progressColorNight;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public String getStrokeColorNight() {
        return strokeColorNight;
    }

    public void setStrokeColorNight(String strokeColorNight) {
        this.strokeColorNight = strokeColorNight;
    }

    public String getAdMarkTextColor() {
        return adMarkTextColor;
    }

    public void setAdMarkTextColor(String adMarkTextColor) {
        this.adMarkTextColor = adMarkTextColor;
    }

    public String getAdMarkTextColorNight() {
        return adMarkTextColorNight;
    }

    public void setAdMarkTextColorNight(String adMarkTextColorNight) {
        this.adMarkTextColorNight = adMarkTextColorNight;
    }

    public String getSubjectTextColor() {
        return subjectTextColor;
    }

    public void setSubjectTextColor(String subjectTextColor) {
        this.subjectTextColor = subjectTextColor;
    }

    public String getSubjectTextColorNight() {
        return subjectTextColorNight;
    }

    public void setSubjectTextColorNight(String subjectTextColorNight) {
        this.subjectTextColorNight = subjectTextColorNight;
    }

    public String getSnippetTextColor() {
        return snippetTextColor;
    }

    public void setSnippetTextColor(String snippetTextColor) {
        this.snippetTextColor = snippetTextColor;
    }

    public String getSnippetTextColorNight() {
        return snippetTextColorNight;
    }

    public void setSnippetTextColorNight(String snippetTextColorNight) {
        this.snippetTextColorNight = snippetTextColorNight;
    }

    public String getAvatarBorderColor() {
        return avatarBorderColor;
    }

    public void setAvatarBorderColor(String avatarBorderColor) {
        this.avatarBorderColor = avatarBorderColor;
    }

    public String getAvatarBorderColorNight() {
        return avatarBorderColorNight;
    }

    public void setAvatarBorderColorNight(String avatarBorderColorNight) {
        this.avatarBorderColorNight = avatarBorderColorNight;
    }

    public String getAdMarkTextColorGoogle() {
        return adMarkTextColorGoogle;
    }

    public void setAdMarkTextColorGoogle(String adMarkTextColorGoogle) {
        this.adMarkTextColorGoogle = adMarkTextColorGoogle;
    }

    public String getAdMarkTextColorGoogleNight() {
        return adMarkTextColorGoogleNight;
    }

    public void setAdMarkTextColorGoogleNight(String adMarkTextColorGoogleNight) {
        this.adMarkTextColorGoogleNight = adMarkTextColorGoogleNight;
    }

    public String getGoogleAdLabelBgColor() {
        return googleAdLabelBgColor;
    }

    public void setGoogleAdLabelBgColor(String googleAdLabelBgColor) {
        this.googleAdLabelBgColor = googleAdLabelBgColor;
    }

    public String getGoogleAdLabelBgColorNight() {
        return googleAdLabelBgColorNight;
    }

    public void setGoogleAdLabelBgColorNight(String googleAdLabelBgColorNight) {
        this.googleAdLabelBgColorNight = googleAdLabelBgColorNight;
    }

    public String getCtaBorderColor() {
        return ctaBorderColor;
    }

    public void setCtaBorderColor(String ctaBorderColor) {
        this.ctaBorderColor = ctaBorderColor;
    }

    public String getCtaBorderColorNight() {
        return ctaBorderColorNight;
    }

    public void setCtaBorderColorNight(String ctaBorderColorNight) {
        this.ctaBorderColorNight = ctaBorderColorNight;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    public void setCtaColor(String ctaColor) {
        this.ctaColor = ctaColor;
    }

    public String getCtaColorNight() {
        return ctaColorNight;
    }

    public void setCtaColorNight(String ctaColorNight) {
        this.ctaColorNight = ctaColorNight;
    }

    public String getCtaBtnBgColor() {
        return ctaBtnBgColor;
    }

    public void setCtaBtnBgColor(String ctaBtnBgColor) {
        this.ctaBtnBgColor = ctaBtnBgColor;
    }

    public String getCtaBtnBgColorNight() {
        return ctaBtnBgColorNight;
    }

    public void setCtaBtnBgColorNight(String ctaBtnBgColorNight) {
        this.ctaBtnBgColorNight = ctaBtnBgColorNight;
    }

    /**
     * Returns the held collection itself, so a caller that changes it changes this provider's
     * cards.
     */
    public Collection<AdsCard> getCards() {
        return cards;
    }

    /**
     * Replaces only the collection in memory. The provider's own row has no column for it, because
     * the child rows live in their own table.
     */
    public void setCards(Collection<AdsCard> cards) {
        this.cards = cards;
    }

    public Collection<AdsParallaxImage> getParallaxImages() {
        return parallaxImages;
    }

    /**
     * Changing this collection changes what both parallax getters pick.
     */
    public void setParallaxImages(Collection<AdsParallaxImage> parallaxImages) {
        this.parallaxImages = parallaxImages;
    }

    /**
     * The parallax image for a portrait screen: the first one taller than wide, null when none is.
     */
    @Nullable
    public AdsParallaxImage getParallaxPortraitImage() {
        // The first match in iteration order wins. With images of 1080x1920 and then 1920x1080
        // (width x height), the first has height 1920 above width 1080 and is returned.
        for (AdsParallaxImage image : parallaxImages) {
            if (image.getHeight() > image.getWidth()) {
                return image;
            }
        }
        return null;
    }

    /**
     * The parallax image for a landscape screen: the first one not taller than wide, null when none
     * is.
     */
    @Nullable
    public AdsParallaxImage getParallaxLandscapeImage() {
        for (AdsParallaxImage image : parallaxImages) {
            // A square image satisfies height <= width, so 1000x1000 counts as landscape and is
            // never picked as portrait.
            if (image.getHeight() <= image.getWidth()) {
                return image;
            }
        }
        return null;
    }

    public Collection<AdsStatistic> getStatistics() {
        return statistics;
    }

    public void setStatistics(Collection<AdsStatistic> statistics) {
        this.statistics = statistics;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows only type, bannerType and placementId, leaving out texts, links and colours.
        return "AdsProvider{" + "type=" + type + ", bannerType=" + bannerType + ", placementId='" + placementId + '\'' + '}';
    }

    /**
     * The ad network.
     */
    public enum Type {
        /**
         * The names themselves are the stored format, because ENUM_STRING keeps the name and not
         * the ordinal. Reordering constants is harmless; renaming them is not.
         */
        RB_SERVER, RB_SERVER_BIG, RB_SERVER_BIG_IMAGE, RB_SERVER_EXPANDABLE, RB_SERVER_CAROUSEL, RB_SERVER_MULTIFORMAT,
        MY_TARGET, MY_TARGET_BIG, MY_TARGET_MULTIFORMAT, MY_TARGET_WEB,
        GOOGLE, GOOGLE_BIG, GOOGLE_VIDEO, GOOGLE_MULTIFORMAT, GOOGLE_X_50, GOOGLE_X_NATIVE, GOOGLE_X_250,
        FACEBOOK, APPLOVIN_NATIVE;

        /**
         * How the avatar image of this network's ads is fetched.
         */
        public ImageDownloader getAvatarDownloader() {
            // The same for every constant; AdsProvider.getAvatarDownloader passes it on.
            return ImageDownloader.HTTP;
        }

        /**
         * The factory of the binders that show this network's ads.
         */
        public AdsBinderFactory getBinderFactory() {
            // Every call returns a new factory. RB_SERVER, RB_SERVER_BIG, RB_SERVER_BIG_IMAGE and
            // RB_SERVER_EXPANDABLE have no case and fall to the default PubNative factory, as
            // would any constant added without one.
            switch (this) {
                case RB_SERVER_CAROUSEL:
                    return new AdsBinderFactory.PubNativeCarousel();
                case RB_SERVER_MULTIFORMAT:
                    return new AdsBinderFactory.RbMultiformat();
                case MY_TARGET:
                    return new AdsBinderFactory.MyTarget();
                case MY_TARGET_BIG:
                    return new AdsBinderFactory.MyTargetBig();
                case MY_TARGET_MULTIFORMAT:
                    return new AdsBinderFactory.MyTargetMultiformat();
                case MY_TARGET_WEB:
                    return new AdsBinderFactory.MyTargetWeb();
                // GOOGLE and GOOGLE_BIG share one factory type.
                case GOOGLE:
                case GOOGLE_BIG:
                    return new AdsBinderFactory.Google();
                case GOOGLE_VIDEO:
                    return new AdsBinderFactory.GoogleVideo();
                case GOOGLE_MULTIFORMAT:
                    return new AdsBinderFactory.GoogleMultiformat();
                // The three web variants use one factory type and differ only in ad size. BANNER
                // is 320x50 dp, MEDIUM_RECTANGLE is 300x250 dp, and GOOGLE_X_NATIVE fills the
                // container's width at GOOGLE_X_NATIVE_HEIGHT_DP.
                case GOOGLE_X_50:
                    return new AdsBinderFactory.GoogleWeb(AdSize.BANNER);
                case GOOGLE_X_NATIVE:
                    return new AdsBinderFactory.GoogleWeb(new AdSize(AdSize.FULL_WIDTH, GOOGLE_X_NATIVE_HEIGHT_DP));
                case GOOGLE_X_250:
                    return new AdsBinderFactory.GoogleWeb(AdSize.MEDIUM_RECTANGLE);
                case FACEBOOK:
                    return new AdsBinderFactory.Facebook();
                case APPLOVIN_NATIVE:
                    return new AppLovinNativeBinderFactory();
                default:
                    return new AdsBinderFactory.PubNative();
            }
        }
    }

    /**
     * The height of the Google web banners shown as native ones.
     */
    private static final int GOOGLE_X_NATIVE_HEIGHT_DP = 112;


    /**
     * The format of the banner.
     */
    public enum BannerType {
        /**
         * Stored by name in the banner_type column, like Type.
         */
        NATIVE, NATIVE_WEB, PARALLAX, UNSUPPORTED_FORMAT
    }

    /**
     * Which ad correlator is sent with the ad request.
     */
    public enum CorrelatorType {
        /**
         * The only constant, and the starting value of advertizingCorrelator.
         */
        NONE
    }
}
