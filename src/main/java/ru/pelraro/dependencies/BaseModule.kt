package ru.pelraro.dependencies

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.analytics.MailAppDependencies

@Module
@InstallIn(SingletonComponent::class)
abstract class BaseModule {

    companion object {
        @Provides
        fun provideMailAnalyticsKt(@ApplicationContext context: Context): MailAnalyticsKt =
            MailAppDependencies.analyticsKt(context)
    }
}
