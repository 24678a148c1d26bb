/*
 * Opens the app's single ORMLite SQLite database and manages its schema. Callers get a helper
 * through from, which keeps one helper per application context and remembers the last one for
 * getDefaultHelper. onCreate creates every table listed in TABLES. onUpgrade drops all of those
 * tables and runs onCreate again, so a version change wipes the stored data instead of migrating
 * it.
 */
package ru.pelraro.data.sqlitehelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Map;
import java.util.WeakHashMap;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The app's ORMLite database. Every entity stored in it is listed in {@link #TABLES}; an upgrade
 * drops and recreates those tables.
 */
@LogConfig(logTag = "SqliteHelper", logLevel = Level.D)
public class SqliteHelper extends OrmLiteSqliteOpenHelper {
    private static final Log LOG = Log.getLog(SqliteHelper.class);
    private static final String DATABASE_NAME = "mailbox.db";
    /**
     * Raising this number makes SQLite call onUpgrade on the next open, which empties every listed
     * table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The entity classes that have a table here, one line each.
     */
    private static final Class<?>[] TABLES = {
            ru.pelraro.data.entities.ad.BannersContent.class,
            ru.pelraro.data.entities.ad.Interstitial.class,
            ru.pelraro.data.entities.ad.AdvertisingBanner.class,
            ru.pelraro.data.entities.ad.AdsProvider.class,
            ru.pelraro.data.entities.ad.AdsCard.class,
            ru.pelraro.data.entities.ad.AdsCardImage.class,
            ru.pelraro.data.entities.ad.AdsParallaxImage.class,
            ru.pelraro.data.entities.ad.AdsStatistic.class,
            ru.pelraro.data.entities.ad.AdsWhitelistEntity.class,
            ru.pelraro.data.entities.ad.AdsMailCategoryEntity.class,
            ru.pelraro.data.entities.ad.AdvertisingParameters.class,
            ru.pelraro.ads.model.AdRow.class,
            ru.pelraro.logic.pushfilters.PushFilterEntity.class,
            ru.pelraro.data.entities.LocalNotificationFilter.class,
            ru.pelraro.imageloader.ImageParameters.class,
            ru.pelraro.data.entities.MailMessage.class,
            ru.pelraro.data.entities.MessageLabel.class,
            ru.pelraro.data.entities.MailThread.class,
            ru.pelraro.data.entities.MailThreadRepresentation.class,
            ru.pelraro.data.entities.ThreadLabel.class,
            ru.pelraro.data.entities.Attach.class,
            ru.pelraro.data.entities.MailboxProfile.class,
            ru.pelraro.data.entities.MailBoxFolder.class,
            ru.pelraro.data.entities.Filter.class,
            ru.pelraro.data.entities.MailMessageContent.class,
            ru.pelraro.data.entities.MetaThread.class,
            ru.pelraro.data.entities.OrderItemImpl.class,
            ru.pelraro.data.entities.PongUrl.class,
            ru.pelraro.data.entities.AttachMoney.class,
            ru.pelraro.data.entities.Alias.class,
            ru.pelraro.data.entities.RecentMailboxSearch.class,
            ru.pelraro.data.entities.SendMessagePersistParamsImpl.class,
            ru.pelraro.data.entities.ad.AdvertisingUrl.class,
            ru.pelraro.data.cmd.database.UserProfileDataEntity.class,
            ru.pelraro.data.cmd.database.UndoOperation.class,
            ru.pelraro.logic.content.sync.PendingSyncAction.class,
    };

    /**
     * Weak keys let an entry be collected once nothing else refers to its context. from stores
     * application contexts, so callers from different activities share one helper.
     */
    private static final Map<Context, SqliteHelper> HELPERS = new WeakHashMap<>();
    /**
     * Every from call sets this, including calls that find an existing helper.
     */
    @Nullable
    private static SqliteHelper defaultHelper;

    /**
     * Private, so helpers are made only through from; the null cursor factory means SQLite's
     * default cursors are used.
     */
    private SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The database of the application the context belongs to, opened on first use.
     */
    public static synchronized SqliteHelper from(Context context) {
        // Falls back to the given context when getApplicationContext returns null, so a context
        // without an application context still gets its own helper.
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The method is synchronized on the class, so two threads calling from at once can't each
        // build a helper for the same context.
        SqliteHelper helper = HELPERS.get(application);
        if (helper == null) {
            helper = new SqliteHelper(application);
            HELPERS.put(application, helper);
        }
        defaultHelper = helper;
        return helper;
    }

    /**
     * The helper last opened through {@link #from}; null before that.
     */
    @Nullable
    public static synchronized SqliteHelper getDefaultHelper() {
        return defaultHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Tables are created in TABLES order, and an entity left out of TABLES gets no table
            // here. createTableIfNotExists leaves existing tables as they are, so running this on
            // an existing database changes nothing.
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // The callback can't throw SQLException, so the failure is rethrown unchecked and
            // opening the database fails.
            throw new IllegalStateException("Cannot create the tables of " + DATABASE_NAME, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LOG.i("Upgrading " + DATABASE_NAME + " from " + oldVersion + " to " + newVersion + ": tables are recreated");
        try {
            for (Class<?> table : TABLES) {
                // The true flag ignores errors such as a table that doesn't exist, so an upgrade
                // from a database that lacks some tables still goes on.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot drop the tables of " + DATABASE_NAME, e);
        }
        // Rebuilds empty tables once all are dropped; going from version 1 to 2 loses every row,
        // mails and ads alike.
        onCreate(database, connectionSource);
    }
}
