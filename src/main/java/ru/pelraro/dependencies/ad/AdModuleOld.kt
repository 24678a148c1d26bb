/*
 * Provides, into the app-wide component, the two objects the mail list's banners share: one banner
 * cache and one analytics sender, both Singleton-scoped.
 */
package ru.pelraro.dependencies.ad

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache

/**
 * What the mail list's banners share.
 */
@Module
@InstallIn(SingletonComponent::class)
object AdModuleOld {

    /**
     * A single cache for the component, so every banner reads and fills the same one.
     */
    @Provides
    @Singleton
    fun provideMyTargetBannerCache() = MyTargetBannerCache()

    /**
     * The sender is built by AdAnalyticSenderFactory from the application context.
     */
    @Provides
    @Singleton
    fun provideAdAnalyticSender(@ApplicationContext context: Context): AdAnalyticSender =
        AdAnalyticSenderFactory.createAnalyticSender(context)
}
