/*
 * Narrows a config's banners through chained filters, each of which returns a new config.
 */
package ru.pelraro.ads.model.source.local.filter

import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner

/**
 * A step that decides which banners of a config are shown.
 */
internal interface AdConfigFilter {
    /**
     * AdConfig is read-only, so a filter hands back a copy; applyFilters returns the config
     * unchanged when the filter list is empty.
     */
    fun filter(config: AdConfig): AdConfig
}

/**
 * Runs the filters in order, each on what the one before left.
 */
internal fun AdConfig.applyFilters(filters: List<AdConfigFilter>): AdConfig =
    filters.fold(this) { config, filter -> filter.filter(config) }

/**
 * Leaves out the folder banners the user closed.
 */
internal class ClosedFilter : AdConfigFilter {
    /**
     * A closedAt above zero counts as closed, and banners of other kinds always pass.
     */
    override fun filter(config: AdConfig): AdConfig =
        config.copy(banners = config.banners.filterNot { it is FolderBanner && it.closedAt > 0 })
}
