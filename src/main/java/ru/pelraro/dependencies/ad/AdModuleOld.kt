package ru.pelraro.dependencies.ad

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache

/**
 * What the mail list's banners share.
 */
@Module
@InstallIn(SingletonComponent::class)
object AdModuleOld {

    @Provides
    @Singleton
    fun provideMyTargetBannerCache() = MyTargetBannerCache()
}
