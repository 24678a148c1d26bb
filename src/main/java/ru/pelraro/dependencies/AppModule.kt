package ru.pelraro.dependencies

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTrackerImpl
import ru.pelraro.uikit.reporter.ErrorReporter
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.sound.SoundService
import ru.pelraro.utils.Locator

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

        /**
         * The reporter its set-up registers in the Locator.
         */
        @Provides
        fun provideErrorReporter(@ApplicationContext context: Context): ErrorReporter =
            AbstractErrorReporter.from(context)

        @Provides
        fun provideSoundService(@ApplicationContext context: Context): SoundService =
            Locator.locate(context, SoundService::class.java)

        @Provides
        fun provideGoToActionAnalyticTracker(analyticsKt: MailAnalyticsKt): GoToActionAnalyticTracker =
            GoToActionAnalyticTrackerImpl(analyticsKt)
    }
}
