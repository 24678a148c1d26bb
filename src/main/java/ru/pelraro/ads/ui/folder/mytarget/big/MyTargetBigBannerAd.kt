/*
 * Big-banner variant of MyTargetAdBase. It builds its ads through NativeAdWrapper and reports the
 * type "big_banner". Cache, configuration and logger go unchanged to the base class.
 */
package ru.pelraro.ads.ui.folder.mytarget.big

import android.content.Context

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeAdWrapper
import ru.pelraro.util.log.Logger

class MyTargetBigBannerAd(
    bannerCache: MyTargetBannerCache,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetAdBase(bannerCache, mtConfig, logger) {

    companion object {
        private const val BANNER_TYPE = "big_banner"
    }

    override fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd {
        return NativeAdWrapper.create(placementId, appContext)
    }

    /**
     * This type string is the only difference from MyTargetMultiformatAd, which creates ads the
     * same way.
     */
    override fun getBannerType(): String = BANNER_TYPE
}
