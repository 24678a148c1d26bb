/*
 * Declares the app-wide bindings of the singleton component. Each @Provides method builds an
 * object from the application context, fetches one from Locator or a static accessor, or reads a
 * sub-manager from another binding. All methods sit in the companion object of an abstract module,
 * so Dagger calls them through BaseModule.Companion and never creates a module instance. Every
 * binding except MailAnalyticsKt is @Singleton, so the component calls each of those methods once
 * and later injections share the result.
 */
package ru.pelraro.dependencies

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.deeplink.DeeplinkInteractor
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FoldersManager
import ru.pelraro.logic.content.NetworkManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage
import ru.pelraro.util.NetworkServiceInterceptorsHolder
import ru.pelraro.util.log.Logger
import ru.pelraro.utils.Locator
import ru.pelraro.utils.SafetyDependenciesProvider
import ru.pelraro.utils.StringResolver
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler

/**
 * The app's services for injection: those its set-ups register in the Locator are the same
 * instances, found there.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class BaseModule {

    companion object {
        /**
         * This is the only unscoped binding here. Every injection point triggers a new call to
         * MailAppDependencies.analyticsKt, so whether instances are shared depends on that call.
         */
        @Provides
        fun provideMailAnalyticsKt(@ApplicationContext context: Context): MailAnalyticsKt =
            MailAppDependencies.analyticsKt(context)

        @Provides
        @Singleton
        fun provideMailAnalytics(@ApplicationContext context: Context): MailAnalytics =
            MailAppDependencies.mailAnalytics(context)

        @Provides
        @Singleton
        fun provideAccountManager(@ApplicationContext context: Context): AccountManagerWrapper =
            Locator.locate(context, AccountManagerWrapper::class.java)

        @Provides
        @Singleton
        fun provideActivityLifecycleHandler(@ApplicationContext context: Context): ActivityLifecycleHandler =
            Locator.locate(context, ActivityLifecycleHandler::class.java)

        @Provides
        @Singleton
        fun provideConfigurationRepository(@ApplicationContext context: Context): ConfigurationRepository =
            ConfigurationRepository.from(context)

        @Provides
        @Singleton
        fun provideDataManager(@ApplicationContext context: Context): DataManager = CommonDataManager.getInstance(context)

        /**
         * Reads the contact manager from the injected DataManager singleton. The result is cached
         * in turn, so the property is read only once per component.
         */
        @Provides
        @Singleton
        fun provideContactDataManager(dataManager: DataManager): ContactDataManager = dataManager.contactDataManager

        /**
         * Follows the contact manager's pattern: the network manager comes from the DataManager
         * binding and is cached after the first request.
         */
        @Provides
        @Singleton
        fun provideNetworkManager(dataManager: DataManager): NetworkManager = dataManager.networkManager

        /**
         * Unlike the two bindings above, this one calls CommonDataManager.getInstance directly
         * instead of taking the DataManager binding. Its factory therefore depends only on the
         * context.
         */
        @Provides
        @Singleton
        fun provideFoldersManager(@ApplicationContext context: Context): FoldersManager =
            CommonDataManager.getInstance(context).foldersManager

        /**
         * No return type is declared, so the bound type is inferred as the concrete
         * DeeplinkInteractor built from the application context. The same holds for the logger,
         * the safety provider, the string resolver and the storage below.
         */
        @Provides
        @Singleton
        fun provideDeeplinkInteractor(@ApplicationContext context: Context) = DeeplinkInteractor(context)

        @Provides
        @Singleton
        fun provideImageLoaderRepository(@ApplicationContext context: Context): ImageLoaderRepository =
            Locator.locate(context, ImageLoaderRepository::class.java)

        /**
         * The loader of the images that are no account's own (those of the ads).
         */
        @Provides
        @Singleton
        fun provideImageLoader(repository: ImageLoaderRepository): ImageLoader = repository.imageLoader

        /**
         * Every Logger injection shares this one instance, created with the fixed argument
         * MailApp.
         */
        @Provides
        @Singleton
        fun provideLogger() = Logger("MailApp")

        @Provides
        @Singleton
        fun provideNavigator(@ApplicationContext context: Context): Navigator =
            Locator.locate(context, Navigator::class.java)

        /**
         * The one holder that the network service factory of the app is made with.
         */
        @Provides
        @Singleton
        fun provideNetworkServiceInterceptorsHolder(): NetworkServiceInterceptorsHolder =
            NetworkInterceptorsHolderProvider.getInterceptorsHolder()

        @Provides
        @Singleton
        fun provideRequestArbiter(@ApplicationContext context: Context): RequestArbiter =
            Locator.locate(context, RequestArbiter::class.java)

        /**
         * This binding takes no dependencies, so it needs neither a context nor another binding.
         */
        @Provides
        @Singleton
        fun provideSafetyDependenciesProvider() = SafetyDependenciesProvider()

        @Provides
        @Singleton
        fun provideStringResolver(@ApplicationContext context: Context) = StringResolver(context)

        @Provides
        @Singleton
        fun provideTimeSpentTrackerStorage(@ApplicationContext context: Context) = TimeSpentTrackerStorage(context)

        @Provides
        @Singleton
        fun provideUniversalLinkManager(@ApplicationContext context: Context): UniversalLinkManager =
            Locator.locate(context, UniversalLinkManager::class.java)

        @Provides
        @Singleton
        fun provideWorkScheduler(@ApplicationContext context: Context): WorkScheduler =
            Locator.locate(context, WorkScheduler::class.java)
    }
}
