/*
 * Keeps the current config's not-reloadable folder banners, swapping in a same-id new banner when
 * provider types are interchangeable; otherwise the incoming config passes through.
 */
package ru.pelraro.ads.model.source.local.filter

import android.util.SparseArray
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner

internal class TypeComparisonFilter(
    private val currentConfig: AdConfig?,
    private val foregroundNotReloadable: List<AdProviderType>) : AdConfigFilter {

    private fun isEquivalentType(current: AdProviderType, new: AdProviderType): Boolean {
        // Example: two differing types that are both listed are not interchangeable.
        return current == new || (current !in foregroundNotReloadable && new !in foregroundNotReloadable)
    }

    override fun filter(config: AdConfig): AdConfig {

        if (currentConfig != null && foregroundNotReloadable.isNotEmpty()) {
            val oldBanners = currentConfig.banners.filterIsInstance<FolderBanner>()
            val newBanners = SparseArray<FolderBanner>()
            config.banners.filterIsInstance<FolderBanner>().forEach { newBanners.put(it.id, it) }
            // The new banner replaces the old one only when their provider types are interchangeable.
            val notReloadableBanners = oldBanners.map { old -> old.id to old }
                .mapNotNull { (id, old) ->
                    val new = newBanners.get(id) ?: old
                    val banner = if (isEquivalentType(new.provider.type, old.provider.type)) new else old
                    // Reloadable banners are dropped, and new ids absent from the old config never
                    // appear in the result.
                    banner.takeUnless { it.isReloadable }
                }
            // If every chosen banner is reloadable, the new config is used unchanged.
            return if (notReloadableBanners.isNotEmpty()) config.copy(banners = notReloadableBanners) else config
        }
        return config
    }
}
