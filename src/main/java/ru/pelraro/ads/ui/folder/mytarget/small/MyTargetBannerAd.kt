/*
 * The small banner kind built on MyTargetAdBase: its native ad comes from NativeBannerAdWrapper,
 * and its kind "banner" is what the listener gets with each show and click.
 * MyTargetBannerAdFactory builds one per call from the shared cache, config and logger, under the
 * usual network check.
 */
package ru.pelraro.ads.ui.folder.mytarget.small

import android.content.Context
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdFactory
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerConditions
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeBannerAdWrapper
import ru.pelraro.util.log.Logger

/**
 * The small myTarget banner: a native banner ad, texts only.
 */
class MyTargetBannerAd(
    bannerCache: MyTargetBannerCache,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetAdBase(bannerCache, mtConfig, logger) {

    override fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd =
        NativeBannerAdWrapper.create(placementId, appContext)

    /**
     * MyTargetAdBase passes this string to onShown and onAction, so it is how this kind is told
     * apart there.
     */
    override fun getBannerType(): String = "banner"
}

class MyTargetBannerAdFactory : MyTargetAdFactory<Any> {
    override fun createAd(bannerCache: MyTargetBannerCache, mtConfig: AdConfiguration.MtConfig, logger: Logger): InteractedMyTargetAd =
        MyTargetBannerAd(bannerCache, mtConfig, logger)

    override fun createConditions() = MyTargetBannerConditions()
}
