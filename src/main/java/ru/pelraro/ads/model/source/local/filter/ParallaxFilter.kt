/*
 * Keeps only folder banners from the parallax server provider; when a config has none, all its
 * other banners stay unchanged.
 */
package ru.pelraro.ads.model.source.local.filter

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner

internal class ParallaxFilter : AdConfigFilter {

    override fun filter(config: AdConfig): AdConfig {
        val (parallaxBanners, staticBanners) = config.banners.partition { banner -> banner is FolderBanner && banner.provider.type == AdProviderType.RB_SERVER_PARALLAX }
        return config.copy(banners = parallaxBanners.ifEmpty { staticBanners })
    }
}
