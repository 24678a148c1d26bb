/*
 * Tells Hilt how to build app-wide objects whose classes Hilt cannot construct by itself. Each
 * function in the companion object is a @Provides method: Hilt fills its parameters from the
 * singleton graph and binds its result to the declared or inferred return type. Several results
 * are fetched from the app's own lookups (MailAppDependencies, AbstractErrorReporter,
 * ConsentManager.from and Locator) rather than constructed here. The rest are built directly from
 * injected parameters. Functions marked @Singleton run at most once per component, and their
 * result is reused; unmarked ones run again for each injection that asks. Dagger turns each
 * function into a factory class, such as AppModule_ProvideAppStartupsManagerFactory, that calls
 * the companion function.
 */
package ru.pelraro.dependencies

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTrackerImpl
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.consent.ConsentManager
import ru.pelraro.logic.content.AccessCoroutineExecutor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.shrink.service.ShrinkManager
import ru.pelraro.logic.shrink.service.ShrinkManagerStorage
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.setup.AppStartupManager
import ru.pelraro.setup.action.AppStatisticSenderStartup
import ru.pelraro.setup.action.CallerIdentAppStartup
import ru.pelraro.setup.action.InstalledPackagesCheckAppStartup
import ru.pelraro.setup.action.OkTracerAppStartup
import ru.pelraro.setup.action.SendRadarLogsAppStartup
import ru.pelraro.setup.action.ShrinkAppStartup
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager
import ru.pelraro.uikit.reporter.ErrorReporter
import ru.pelraro.util.log.Logger
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.sound.SoundService
import ru.pelraro.utils.Locator
import ru.pelraro.utils.TimeProvider

/**
 * Abstract with only a companion, so no instance of the module is ever needed. SingletonComponent
 * makes these bindings visible to the whole application graph.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    /**
     * The factories reach these functions as AppModule.Companion, for example
     * AppModule.Companion.provideAppStartupsManager(...).
     */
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

        /**
         * Unscoped: the Locator is asked again for each injection, and whether it returns the same
         * service each time is decided by the Locator.
         */
        @Provides
        fun provideSoundService(@ApplicationContext context: Context): SoundService =
            Locator.locate(context, SoundService::class.java)

        /**
         * Unscoped, so each class that injects the tracker gets a new
         * GoToActionAnalyticTrackerImpl wrapping whatever MailAnalyticsKt the graph binds.
         */
        @Provides
        fun provideGoToActionAnalyticTracker(analyticsKt: MailAnalyticsKt): GoToActionAnalyticTracker =
            GoToActionAnalyticTrackerImpl(analyticsKt)

        /**
         * The tracker its set-up registers in the Locator.
         */
        @Provides
        fun provide(@ApplicationContext context: Context): AppMetricsTracker =
            Locator.locate(context, AppMetricsTracker::class.java)

        /**
         * One executor for the app. Its type is inferred as AccessCoroutineExecutor, and that is
         * the type Hilt binds.
         */
        @Provides
        @Singleton
        fun provideAccessCoroutineExecutor(dataManager: DataManager, analytics: MailAppAnalytics) =
            AccessCoroutineExecutor(dataManager, analytics)

        /**
         * The start-up actions, in the order they run.
         */
        @Provides
        @Singleton
        fun provideAppStartupsManager(
            shrinkAppStartup: ShrinkAppStartup,
            installedPackagesCheckAppStartup: InstalledPackagesCheckAppStartup,
            sendRadarLogsAppStartup: SendRadarLogsAppStartup,
            callerIdentAppStartup: CallerIdentAppStartup,
            appStatisticSenderStartup: AppStatisticSenderStartup,
            okTracerAppStartup: OkTracerAppStartup,
        ) = AppStartupManager(
            shrinkAppStartup,
            installedPackagesCheckAppStartup,
            sendRadarLogsAppStartup,
            callerIdentAppStartup,
            appStatisticSenderStartup,
            okTracerAppStartup,
        )

        /**
         * The consent kept in the app's preferences; the consent manager reads the configuration
         * itself.
         */
        @Provides
        @Singleton
        fun provideConsentManager(
            @ApplicationContext context: Context,
            configurationRepository: ConfigurationRepository,
            analytics: MailAppAnalytics,
            logger: Logger,
            errorReporter: ErrorReporter,
        ): ConsentManager = ConsentManager.from(context)

        /**
         * One handler for the app, holding the configuration repository and navigator it was built
         * with.
         */
        @Provides
        @Singleton
        fun provideGoToActionInMailsListHandler(configurationRepository: ConfigurationRepository, navigator: Navigator) =
            GoToActionInMailsListHandler(configurationRepository, navigator)

        /**
         * The app's default preferences file. The lookup is unscoped, so it runs again for each
         * injection.
         */
        @Provides
        fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

        /**
         * Built once. The storage it receives is the one made for this call, because the storage
         * binding below is unscoped and any later injection of ShrinkManagerStorage gets another
         * instance.
         */
        @Provides
        @Singleton
        fun provideShrinkManager(
            workScheduler: WorkScheduler,
            analytics: MailAppAnalytics,
            configurationRepository: ConfigurationRepository,
            storage: ShrinkManagerStorage,
            timeProvider: TimeProvider,
        ) = ShrinkManager(workScheduler, analytics, configurationRepository, storage, timeProvider)

        @Provides
        fun provideShrinkManagerStorage(@ApplicationContext context: Context) = ShrinkManagerStorage(context)

        @Provides
        @Singleton
        fun provideSmartSortManager(@ApplicationContext context: Context, configurationRepository: ConfigurationRepository) =
            SmartSortManager(context, configurationRepository)

        /**
         * The time provider its set-up registers in the Locator.
         */
        @Provides
        @Singleton
        fun provideTimeProvider(@ApplicationContext context: Context): TimeProvider =
            Locator.locate(context, TimeProvider::class.java)
    }
}
