/*
 * Builds MyTargetMultiformatAd instances with the cache, config and logger it is given, under the
 * same network check as every myTarget kind; its type parameter is Any, so a binder of any holder
 * type can use it.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdFactory
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerConditions
import ru.pelraro.util.log.Logger

/**
 * Makes the multiformat (image or video) myTarget ads.
 */
class MyTargetMultiformatAdFactory : MyTargetAdFactory<Any> {
    override fun createAd(bannerCache: MyTargetBannerCache, mtConfig: AdConfiguration.MtConfig, logger: Logger): InteractedMyTargetAd =
        MyTargetMultiformatAd(bannerCache, mtConfig, logger)

    override fun createConditions() = MyTargetBannerConditions()
}
