/*
 * Builds the ad feature's objects for the app-wide Hilt component, each marked @Singleton so that
 * its users share one instance. The database feeds both the local source and the tracking
 * repository. The remote source parses JSON through this module's own Moshi and reports through
 * the analytics sender. The repository joins the local and remote sources.
 */
package ru.pelraro.ads.di

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.AdDatabase
import ru.pelraro.ads.model.dto.AdContentDto
import ru.pelraro.ads.model.source.AdRepository
import ru.pelraro.ads.model.source.AdTrackingRepository
import ru.pelraro.ads.model.source.local.AdLocalSource
import ru.pelraro.ads.model.source.remote.AdConfigProvider
import ru.pelraro.ads.model.source.remote.AdRemoteSource
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.util.log.Logger

/**
 * The folder banners' config repository with its sources and database.
 */
@Module
@InstallIn(SingletonComponent::class)
internal class AdModule {

    @Provides
    @Singleton
    fun provideAdRepository(localSource: AdLocalSource, remoteSource: AdRemoteSource, configuration: AdConfiguration, logger: Logger) =
        AdRepository(localSource, remoteSource, configuration, logger)

    @Provides
    @Singleton
    fun provideAdTrackingRepository(db: AdDatabase, remoteSource: AdTrackingRemoteSource, logger: Logger) =
        AdTrackingRepository(db, remoteSource, logger)

    @Provides
    @Singleton
    fun provideAdLocalSource(db: AdDatabase, configuration: AdConfiguration, logger: Logger) =
        AdLocalSource(db, configuration, logger)

    @Provides
    @Singleton
    fun provideAdDatabase(@ApplicationContext context: Context) = AdDatabase(context)

    /**
     * The Moshi received is provideMoshi's. AdContentDto.AdapterFactory is added first and
     * KotlinJsonAdapterFactory last, so the DTO adapters take priority over the reflective
     * fallback for any type both could handle.
     */
    @Provides
    @Singleton
    fun providerAdRemoteSource(
        configProvider: AdConfigProvider,
        moshi: Moshi,
        analyticSender: AdAnalyticSender,
        configuration: AdConfiguration,
        logger: Logger,
    ) = AdRemoteSource(configProvider, moshi, analyticSender, configuration, logger)

    /**
     * Reads the ad server's JSON into the Kotlin DTOs.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().add(AdContentDto.AdapterFactory).addLast(KotlinJsonAdapterFactory()).build()

    /**
     * There is one cache for the whole component, so every user of MyTargetBannerCache sees the
     * same contents.
     */
    @Provides
    @Singleton
    fun provideMtBannerCache() = MyTargetBannerCache()

    /**
     * Wraps the singleton AdAnalytics; the remote source receives this same sender.
     */
    @Provides
    @Singleton
    fun provideAdAnalyticsSender(@ApplicationContext context: Context, adAnalytics: AdAnalytics) = AdAnalyticSender(adAnalytics)
}
