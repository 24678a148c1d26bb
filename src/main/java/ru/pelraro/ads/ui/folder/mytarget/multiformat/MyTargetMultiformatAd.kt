/*
 * Multiformat variant of MyTargetAdBase. It builds its ads through NativeAdWrapper and tags them
 * "multiformat". Cache, configuration and logger pass unchanged to the base class.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.content.Context

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeAdWrapper
import ru.pelraro.util.log.Logger

class MyTargetMultiformatAd(
        bannerCache: MyTargetBannerCache,
        mtConfig: AdConfiguration.MtConfig,
        logger: Logger
) : MyTargetAdBase(bannerCache, mtConfig, logger) {

    companion object {
        private const val BANNER_TYPE = "multiformat"
    }

    /**
     * Identical to MyTargetBigBannerAd's creation, so only the banner type tells the two apart.
     */
    override fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd {
        return NativeAdWrapper.create(placementId, appContext)
    }

    override fun getBannerType(): String = BANNER_TYPE
}
