/*
 * Keeps an ad config in a single ORMLite table of serialized rows, told apart by a kind string.
 * Four thin DAOs share one ORMLite Dao, and each loads, appends or clears only its own kind.
 * ConfigDao replaces a whole config by clearing every kind, writing the parts in one batch, then
 * reading them back.
 */
package ru.pelraro.ads.model

import android.content.Context
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.AdProvider
import ru.pelraro.ads.model.data.Banner
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.relations.ConfigRelation
import ru.pelraro.data.sqlitehelper.SqliteHelper

/**
 * The stored ad config, in the app database: one row for the config, one for each of its banners,
 * each banner's providers and each provider's statistics. A row's path tells whose part it is
 * ("2" is the third banner, "2/0" its first provider, "2/0/1" that provider's second statistic).
 */
class AdDatabase(context: Context) {
    /**
     * Every DAO made here wraps this one Dao, so they all work on the same table.
     */
    private val dao: Dao<AdRow, Long> = SqliteHelper.from(context).getDao(AdRow::class.java)

    fun configDao() = ConfigDao(dao)

    fun bannerDao() = BannerDao(dao)

    fun providerDao() = ProviderDao(dao)

    fun statisticDao() = StatisticDao(dao)

    /**
     * The rows of one kind.
     */
    abstract class RowDao<T : Serializable> internal constructor(private val dao: Dao<AdRow, Long>, private val kind: String) {

        // Rows are sorted by generated id, not by path, so they come back in the order save wrote
        // them. For example, path "10" still follows "9". The unchecked cast relies on each row's
        // kind matching T.
        fun load(): List<Pair<String, T>> {
            @Suppress("UNCHECKED_CAST")
            return dao.queryBuilder().orderBy(AdRow.COL_ID, true).where().eq(AdRow.COL_KIND, kind).query()
                .map { it.path to it.data as T }
        }

        fun save(path: String, value: T) {
            // Always inserts a new row, so saving the same path twice leaves two rows; this is why
            // saveConfigRelation clears first.
            dao.create(AdRow(kind = kind, path = path, data = value))
        }

        fun clear() {
            dao.deleteBuilder().apply { where().eq(AdRow.COL_KIND, kind) }.delete()
        }
    }

    class BannerDao internal constructor(dao: Dao<AdRow, Long>) : RowDao<Banner>(dao, "banner")

    class ProviderDao internal constructor(dao: Dao<AdRow, Long>) : RowDao<AdProvider>(dao, "provider")

    class StatisticDao internal constructor(dao: Dao<AdRow, Long>) : RowDao<AdStatisticEntity>(dao, "statistic")

    class ConfigDao internal constructor(private val dao: Dao<AdRow, Long>) : RowDao<AdConfig>(dao, "config") {

        fun loadConfigRelation(): ConfigRelation? {
            // Only the first config row counts, and with none stored the result is null. Banners,
            // providers and statistics are passed on as raw (path, value) lists.
            val config = load().firstOrNull()?.second ?: return null
            return ConfigRelation(config, BannerDao(dao).load(), ProviderDao(dao).load(), StatisticDao(dao).load())
        }

        /**
         * Replaces the stored config with this one, in its parts, and gives what was stored.
         */
        fun saveConfigRelation(config: AdConfig, bannerDao: BannerDao, providerDao: ProviderDao, statisticDao: StatisticDao): ConfigRelation {
            // ORMLite runs the block with auto-commit off, so all the clears and inserts are
            // committed together rather than one at a time.
            dao.callBatchTasks {
                // Clearing every kind first means no part of the previous config survives, not
                // even banners beyond the new list's length.
                listOf(this, bannerDao, providerDao, statisticDao).forEach { it.clear() }
                // Each part is stored without its children, for example the config without its
                // banners, so every object is serialized once, in its own row.
                save("", config.copy(banners = emptyList()))
                config.banners.forEachIndexed { b, banner ->
                    bannerDao.save("$b", banner.withContents(emptyList()))
                    banner.contents.forEachIndexed { p, provider ->
                        providerDao.save("$b/$p", provider.copy(statistics = emptyList()))
                        // Example: a first banner with no providers and a second with one provider
                        // holding three statistics give rows "", "0", "1", "1/0", and "1/0/0" to
                        // "1/0/2".
                        provider.statistics.forEachIndexed { s, statistic -> statisticDao.save("$b/$p/$s", statistic) }
                    }
                }
            }
            // The !! holds because a config row was saved just above inside the batch.
            return loadConfigRelation()!!
        }
    }
}

/**
 * All kinds share this table: path is a free string, and data holds a Java-serialized object.
 */
@DatabaseTable(tableName = "ad_rows")
class AdRow(
    @DatabaseField(columnName = COL_ID, generatedId = true) var id: Long = 0,
    @DatabaseField(columnName = COL_KIND) var kind: String = "",
    @DatabaseField(columnName = "path") var path: String = "",
    @DatabaseField(columnName = "data", dataType = DataType.SERIALIZABLE) var data: Serializable? = null,
) {
    companion object {
        const val COL_ID = "id"
        const val COL_KIND = "kind"
    }
}
