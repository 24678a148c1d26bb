/*
 * Builds binders, choosing the ad factory and analytics delegate from the provider type. Every
 * binder it creates shares the same image loader, downloader, analytics, banner cache and logger.
 * MY_TARGET gets the small-banner factory with the plain AnalyticsDelegate. MY_TARGET_MULTIFORMAT
 * and MY_TARGET_VIDEO both get the multiformat factory with MultiformatAnalyticsDelegate.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.mytarget.multiformat.MultiformatAnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.multiformat.MyTargetMultiformatAdFactory
import ru.pelraro.ads.ui.folder.mytarget.small.MyTargetBannerAdFactory
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

class MyTargetBannerBinderFactory(
        private val imageLoader: ImageLoader,
        private val imageDownloader: ImageDownloader,
        private val adAnalytics: AdAnalytics,
        private val bannerCache: MyTargetBannerCache,
        private val adLogger: Logger
) {

    /**
     * Any other provider type throws IllegalStateException in the first when, before a delegate or
     * binder is built.
     */
    fun createBinder(myTargetType: AdProviderType, context: Context, banner: FolderBanner, onAdLoadCompleteListener: OnAdLoadCompleteListener, onBannerVisibleListener: OnBannerVisibleListener, configuration: AdConfiguration): MyTargetBannerBinder<*> {

        val factory = when (myTargetType) {
            AdProviderType.MY_TARGET -> MyTargetBannerAdFactory()
            AdProviderType.MY_TARGET_MULTIFORMAT,
            AdProviderType.MY_TARGET_VIDEO -> MyTargetMultiformatAdFactory()
            else -> throw IllegalStateException("Type $myTargetType is not supported")
        }

        // Unsupported types have already thrown, so this else branch only ever handles MY_TARGET.
        val analyticsDelegate = when (myTargetType) {
            AdProviderType.MY_TARGET_MULTIFORMAT,
            AdProviderType.MY_TARGET_VIDEO -> MultiformatAnalyticsDelegate(adAnalytics)
            else -> AnalyticsDelegate(adAnalytics)
        }

        // The AdChoices placement is fixed at 2 for every type, and the ad config comes from
        // configuration.mtConfig.
        return MyTargetBannerBinder(
                context,
                banner,
                adAnalytics,
                onAdLoadCompleteListener,
                onBannerVisibleListener,
                factory,
                2,
                configuration.mtConfig,
                imageLoader,
                imageDownloader,
                bannerCache,
                analyticsDelegate,
                adLogger
        )
    }
}
