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
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.util.log.Logger

/**
 * What the ad stack takes from the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object AdDependenciesModule {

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
        return AdConfiguration(
            adConfig.configTtl,
            adConfig.comparedTypes.map { AdProviderType.from(it) },
            adConfig.cacheTtlMinutes,
            AdConfiguration.MtConfig(adConfig.isBannerCacheEnabled, adConfig.isPreloadEnabled)
        )
    }

    @Provides
    @Singleton
    fun provideLogger() = Logger("Ads")

    @Provides
    fun provideImageDownloader(): ImageDownloader = ImageDownloader.HTTP
}
