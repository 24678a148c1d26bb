/*
 * Rebuilds a stored config from rows keyed by path strings.
 */
package ru.pelraro.ads.model.entity.relations

import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.AdProvider
import ru.pelraro.ads.model.data.Banner
import ru.pelraro.ads.model.entity.AdStatisticEntity

/**
 * A stored config with the stored parts of it, each by its path.
 */
class ConfigRelation(
    val config: AdConfig,
    val banners: List<Pair<String, Banner>>,
    val providers: List<Pair<String, AdProvider>>,
    val statistics: List<Pair<String, AdStatisticEntity>>,
)

/**
 * The config put together from its parts.
 */
fun ConfigRelation.adConfig(): AdConfig {
    /**
     * A statistic belongs to the path left after dropping its last segment, so "3/1/0" goes to
     * provider "3/1".
     */
    val statisticsByProvider = statistics.groupBy({ it.first.substringBeforeLast('/') }, { it.second })
    /**
     * A provider belongs to the first segment of its path ("3/1" goes to banner "3") and keeps its
     * stored order. Banner paths therefore match only when they have a single segment.
     */
    val providersByBanner = providers.groupBy({ it.first.substringBefore('/') }) { (path, provider) ->
        provider.copy(statistics = statisticsByProvider[path].orEmpty())
    }
    return config.copy(banners = banners.map { (path, banner) -> banner.withContents(providersByBanner[path].orEmpty()) })
}
