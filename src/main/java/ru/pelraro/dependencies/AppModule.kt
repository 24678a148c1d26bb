package ru.pelraro.dependencies

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies

@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    companion object {
        /**
         * The same instance that code outside injection gets from MailAppDependencies.
         */
        @Provides
        fun provideMailAppAnalytics(@ApplicationContext context: Context): MailAppAnalytics =
            MailAppDependencies.analytics(context)
    }
}
