/*
 * Replaces the stored ad configuration with a new one. Inside one transaction it empties every ad
 * table, inserts the parameters, then walks each content and inserts its rows parent first.
 * Banners contents are expanded through createBanners down to card images and statistics, while an
 * interstitial brings only its statistics. The generic create helper picks the DAO by the entity's
 * runtime class, so one method serves every table.
 */
package ru.pelraro.logic.content.ad.impl.command;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collection;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.data.entities.ad.AdsCardImage;
import ru.pelraro.data.entities.ad.AdsMailCategoryEntity;
import ru.pelraro.data.entities.ad.AdsParallaxImage;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdsWhitelistEntity;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.data.sqlitehelper.SqliteHelper;

/**
 * Stores the ad configuration that the ad server sent in place of the stored one, in one
 * transaction: its parameters and each content with its banners, providers, cards, images,
 * statistics, whitelist and mail categories, each row pointing at its parent as the parser set it.
 * {@link SelectAdConfigurationCommand} reads it back. The response's item is the parameters.
 */
public class InsertAdConfigurationCommand extends DatabaseCommandBase<AdsConfiguration, AdvertisingParameters, Integer> {
    /**
     * Every ad table, parameters included, is emptied before inserting, so no row of an earlier
     * configuration survives.
     */
    private static final Class<?>[] TABLES = {BannersContent.class, Interstitial.class, AdvertisingBanner.class,
            AdsProvider.class, AdsCard.class, AdsCardImage.class, AdsParallaxImage.class, AdsStatistic.class,
            AdsWhitelistEntity.class, AdsMailCategoryEntity.class, AdvertisingParameters.class};

    public InsertAdConfigurationCommand(Context context, AdsConfiguration configuration) {
        super(context, AdvertisingParameters.class, configuration);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AdvertisingParameters, Integer> request(@NonNull Dao<AdvertisingParameters, Integer> dao) throws SQLException {
        final SqliteHelper helper = SqliteHelper.from(getContext());
        final AdvertisingParameters parameters = getParams().getParameters();
        // ORMLite rolls the transaction back when the callable throws, so a failed insert leaves
        // the previous configuration in place.
        TransactionManager.callInTransaction(helper.getConnectionSource(), () -> {
            for (Class<?> table : TABLES) {
                TableUtils.clearTable(helper.getConnectionSource(), table);
            }
            // Without parameters, none are stored and the response counts 0 instead of 1.
            if (parameters != null) {
                dao.create(parameters);
            }
            for (AdvertisingContent content : getParams().getContents()) {
                // The content row is inserted before its children, keeping parents ahead of the
                // rows that point at them.
                create(helper, content);
                if (content instanceof BannersContent) {
                    createBanners(helper, (BannersContent) content);
                } else if (content instanceof Interstitial) {
                    createAll(helper, ((Interstitial) content).getStatistics());
                }
            }
            // The callable's result is not used; only its inserts matter.
            return null;
        });
        // The item is the parameters even when they are null; the count is 1 when they were
        // stored, else 0.
        return new AsyncDbHandler.CommonResponse<>(parameters, parameters == null ? 0 : 1);
    }

    private void createBanners(SqliteHelper helper, BannersContent content) throws SQLException {
        createAll(helper, content.getStatistics());
        createAll(helper, content.getWhitelist());
        createAll(helper, content.getMailCategories());
        // Each banner is inserted before its statistics and providers, and each provider before
        // its images, statistics and cards.
        for (AdvertisingBanner banner : content.getBanners()) {
            create(helper, banner);
            createAll(helper, banner.getStatistics());
            for (AdsProvider provider : banner.getAdsProviders()) {
                create(helper, provider);
                createAll(helper, provider.getParallaxImages());
                createAll(helper, provider.getStatistics());
                for (AdsCard card : provider.getCards()) {
                    // The card keeps its image's id, so the image comes first
                    if (card.getCardImages() != null) {
                        create(helper, card.getCardImages());
                    }
                    create(helper, card);
                    createAll(helper, card.getStatistics());
                }
            }
        }
    }

    /**
     * An empty collection inserts nothing.
     */
    private static void createAll(SqliteHelper helper, Collection<?> entities) throws SQLException {
        for (Object entity : entities) {
            create(helper, entity);
        }
    }

    @SuppressWarnings("unchecked")
    private static void create(SqliteHelper helper, Object entity) throws SQLException {
        // The unchecked cast lets one DAO type serve every entity class; the DAO comes from
        // SqliteHelper for the entity's runtime class.
        final Dao<Object, ?> dao = helper.getDao((Class<Object>) entity.getClass());
        dao.create(entity);
    }
}
