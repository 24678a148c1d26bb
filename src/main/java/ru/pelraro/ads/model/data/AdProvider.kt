/*
 * Holds one banner slot's network settings; its statistics are attached after construction, as
 * ConfigRelation does through copy.
 */
package ru.pelraro.ads.model.data

import java.io.Serializable
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.entity.AdExtras
import ru.pelraro.ads.model.entity.AdStatisticEntity

/**
 * One ad network slot of a banner: its type, its placement, its priority among the banner's
 * providers, the extras of the config and its statistics.
 */
data class AdProvider(
    val type: AdProviderType,
    val placementId: String,
    val priority: Int?,
    val extras: AdExtras?,
    var statistics: List<AdStatisticEntity> = emptyList(),
) : Serializable {

    /**
     * Replaces the list as a whole; because this is a data class property, the change also alters
     * the provider's equals and hashCode.
     */
    fun updateStatistics(statistics: List<AdStatisticEntity>) {
        this.statistics = statistics
    }
}
