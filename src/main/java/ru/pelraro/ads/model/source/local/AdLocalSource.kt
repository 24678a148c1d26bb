/*
 * Caches an ad config in memory over the database: loadConfig reads the stored relation on the IO
 * dispatcher and then serves the in-memory copy, saveConfig writes through and refreshes that
 * copy, and isCacheExpired judges its age.
 */
package ru.pelraro.ads.model.source.local

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.AdDatabase
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.entity.relations.adConfig
import ru.pelraro.util.log.Logger

internal class AdLocalSource(
    private val db: AdDatabase,
    private val configuration: AdConfiguration,
    private val logger: Logger) {

    private var cachedConfig: AdConfig? = null

    // True when a config is cached and either has no timestamp or is older than the configured TTL.
    val isCacheExpired: Boolean
        get() = cachedConfig?.let {
            if (it.hasTimestamp()) {
                // Example: a 30-minute TTL gives a limit of 1,800,000 ms, so a config stamped
                // 1,800,001 ms ago is expired.
                System.currentTimeMillis() - it.timestamp > TimeUnit.MINUTES.toMillis(configuration.cacheTtlMinutes)
            } else true
        } ?: false

    suspend fun loadConfig(): AdConfig? {
        logger.debug("load local fromCache:" + (cachedConfig != null).toString())
        // A cached config is returned even when isCacheExpired is true.
        if (cachedConfig != null) return cachedConfig
        return withContext(Dispatchers.IO) {
            val configRelation = db.configDao().loadConfigRelation()
            val config = if (configRelation != null) configRelation.adConfig() else null
            // A missing row leaves the cache null, so the next call queries the database again.
            cachedConfig = config
            config
        }
    }

    suspend fun saveConfig(config: AdConfig) {
        withContext(Dispatchers.IO) {
            val configRelation = db.configDao().saveConfigRelation(config, db.bannerDao(), db.providerDao(), db.statisticDao())
            // The cache takes the config rebuilt from the saved relation, not the argument.
            cachedConfig = configRelation.adConfig()
            logger.debug("config locally saved")
        }
    }

}
