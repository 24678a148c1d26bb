/*
 * Stored banners content, kept as one row in its own table. Its settings are serialized into a
 * single column, and its banners, statistics, whitelist and mail categories are four child
 * collections that ORMLite loads whenever the row is read. A new instance starts with empty lists
 * and default settings until the setters replace them. Those defaults are no foreground reload, a
 * zero close timeout and every folder allowed. getType reports BANNERS so that callers can tell it
 * apart from an interstitial.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ru.pelraro.logic.content.ad.Advertising;

/**
 * The banners of the mail list with their statistics, sender whitelist and mail categories. Read
 * from the database, the collections are ORMLite's; the setters put plain lists in their place.
 */
@DatabaseTable(tableName = BannersContent.TABLE_NAME)
public class BannersContent extends AdvertisingContent {
    public static final String TABLE_NAME = "advertising_banners_content";

    private static final long serialVersionUID = 2L;

    /**
     * The whole settings object is kept as Java-serialized bytes in one column, with no columns of
     * its own.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdvertisingSettingsImpl mSettings = new AdvertisingSettingsImpl(false, 0L, Collections.emptySet());

    /**
     * With eager = true the banners are read together with the content row, so the collection is
     * already filled when the content is returned.
     */
    @ForeignCollectionField(eager = true)
    private Collection<AdvertisingBanner> mBanners = new ArrayList<>();

    @ForeignCollectionField(eager = true)
    private Collection<AdsStatistic> mStatistics = new ArrayList<>();

    @ForeignCollectionField(eager = true)
    private Collection<AdsWhitelistEntity> mWhitelist = new ArrayList<>();

    @ForeignCollectionField(eager = true)
    private Collection<AdsMailCategoryEntity> mMailCategories = new ArrayList<>();

    @Override
    public Advertising.Type getType() {
        return Advertising.Type.BANNERS;
    }

    public AdvertisingSettingsImpl getSettings() {
        return mSettings;
    }

    public void setSettings(AdvertisingSettingsImpl settings) {
        mSettings = settings;
    }

    public Collection<AdvertisingBanner> getBanners() {
        return mBanners;
    }

    public void setAdvertisingBanners(Collection<AdvertisingBanner> banners) {
        mBanners = banners;
    }

    public Collection<AdsStatistic> getStatistics() {
        return mStatistics;
    }

    public void setStatistics(Collection<AdsStatistic> statistics) {
        mStatistics = statistics;
    }

    public Collection<AdsWhitelistEntity> getWhitelist() {
        return mWhitelist;
    }

    public void setWhitelist(Collection<AdsWhitelistEntity> whitelist) {
        mWhitelist = whitelist;
    }

    public Collection<AdsMailCategoryEntity> getMailCategories() {
        return mMailCategories;
    }

    public void setMailCategories(Collection<AdsMailCategoryEntity> mailCategories) {
        mMailCategories = mailCategories;
    }
}
