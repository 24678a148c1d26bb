/*
 * Binds into the app-wide Hilt component what the ad stack takes from the app: analytics, an ad
 * configuration built from the app configuration, a logger, image loading, and adapters that route
 * config loading and tracking through the DataManager. A binding marked @Singleton gives one
 * instance for the component. The other bindings run their method on every injection, so each
 * injection site gets its own object.
 */
package ru.pelraro.dependencies.ad

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.GoogleAdLoaderStrategy
import ru.pelraro.ads.ImagePreLoader
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.source.remote.AdConfigProvider
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.facebook.ads.FacebookViewFactory
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.ad.AdParamsKeysResolver
import ru.pelraro.util.log.Logger

/**
 * What the ad stack takes from the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object AdDependenciesModule {

    /**
     * One AdAnalytics wraps the app analytics for the whole component.
     */
    @Provides
    @Singleton
    fun provideAdAnalytics(@ApplicationContext context: Context, analytics: MailAppAnalytics) = AdAnalytics(analytics)

    /**
     * The ad settings of the app configuration as it is when first asked for.
     */
    @Provides
    @Singleton
    fun provideAdConfiguration(repository: ConfigurationRepository): AdConfiguration {
        val adConfig = repository.configuration.adConfig
        // Each compared type string goes through AdProviderType.from in list order, so an empty
        // list gives an empty list of provider types. The MtConfig arguments are the banner cache
        // flag first and the preload flag second.
        return AdConfiguration(
            adConfig.configTtl,
            adConfig.comparedTypes.map { AdProviderType.from(it) },
            adConfig.cacheTtlMinutes,
            AdConfiguration.MtConfig(adConfig.isBannerCacheEnabled, adConfig.isPreloadEnabled)
        )
    }

    /**
     * One logger tagged "Ads" serves the component, and the tracking source below receives this
     * same instance.
     */
    @Provides
    @Singleton
    fun provideLogger() = Logger("Ads")

    /**
     * Unscoped, but every injection gets the same ImageDownloader.HTTP constant.
     */
    @Provides
    fun provideImageDownloader(): ImageDownloader = ImageDownloader.HTTP

    /**
     * The ad configs come from the ad server through the data manager's request.
     */
    @Provides
    @Singleton
    fun provideAdConfigProvider(dataManager: DataManager): AdConfigProvider = object : AdConfigProvider {
        // Results come back through the callback rather than a return value, and the callback, the
        // params and the available file ids all reach the data manager unchanged.
        override fun loadBannersForParams(
            callback: AdConfigProvider.OnAdLoadedCallback,
            params: AdConfigProvider.BannersParams,
            availableBannerFileIds: List<Long>
        ) {
            dataManager.loadBannersForParams(callback, params, availableBannerFileIds)
        }
    }

    @Provides
    @Singleton
    fun provideAdTrackingRemoteSource(dataManager: DataManager, logger: Logger) = AdTrackingRemoteSource(dataManager, logger)

    /**
     * Unscoped, so each injection builds a new strategy on the application context.
     */
    @Provides
    fun provideGoogleAdLoaderStrategy(@ApplicationContext context: Context) = GoogleAdLoaderStrategy(context)

    /**
     * A Google banner request carries the keys of the app's ad parameters as they are at that
     * request.
     */
    @Provides
    fun provideGoogleSettingsProvider(@ApplicationContext context: Context) =
        GoogleSettingsProvider { ArrayList(AdParamsKeysResolver(context).resolve().keys) }

    /**
     * Unscoped, so each injection gets its own preloader.
     */
    @Provides
    fun provideImagePreLoader(@ApplicationContext context: Context) = ImagePreLoader(context)

    /**
     * Unscoped, but the factory has no fields, so separate instances behave alike.
     */
    @Provides
    fun provideFacebookViewFactory() = FacebookViewFactory()
}
