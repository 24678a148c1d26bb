package ru.pelraro;

import android.content.Context;
import androidx.work.WorkerParameters;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.pelraro.addressbook.backup.SystemContactsBackupWorker;
import ru.pelraro.addressbook.backup.SystemContactsBackupWorker_AssistedFactory;
import ru.pelraro.ads.AdAnalyticSender;
import ru.pelraro.ads.AdAnalytics;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.di.AdModule;
import ru.pelraro.ads.di.AdModule_ProvideAdAnalyticsSenderFactory;
import ru.pelraro.ads.di.AdModule_ProvideAdDatabaseFactory;
import ru.pelraro.ads.di.AdModule_ProvideAdLocalSourceFactory;
import ru.pelraro.ads.di.AdModule_ProvideAdRepositoryFactory;
import ru.pelraro.ads.di.AdModule_ProvideAdTrackingRepositoryFactory;
import ru.pelraro.ads.di.AdModule_ProvideMoshiFactory;
import ru.pelraro.ads.di.AdModule_ProvideMtBannerCacheFactory;
import ru.pelraro.ads.di.AdModule_ProviderAdRemoteSourceFactory;
import ru.pelraro.ads.model.AdDatabase;
import ru.pelraro.ads.model.source.local.AdLocalSource;
import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.ads.model.source.remote.AdRemoteSource;
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource;
import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.analytics.MailAnalyticsKt;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.calleridentification.CallerIdentificationAnalytics;
import ru.pelraro.calleridentification.database.CallersDbStateHandler;
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.dependencies.AccessibilityModule;
import ru.pelraro.dependencies.AccessibilityModule_ProvideMailPortalAccessibilityViewManagerFactory;
import ru.pelraro.dependencies.AppModule;
import ru.pelraro.dependencies.AppModule_ProvideAccessCoroutineExecutorFactory;
import ru.pelraro.dependencies.AppModule_ProvideAppStartupsManagerFactory;
import ru.pelraro.dependencies.AppModule_ProvideConsentManagerFactory;
import ru.pelraro.dependencies.AppModule_ProvideErrorReporterFactory;
import ru.pelraro.dependencies.AppModule_ProvideGoToActionAnalyticTrackerFactory;
import ru.pelraro.dependencies.AppModule_ProvideGoToActionInMailsListHandlerFactory;
import ru.pelraro.dependencies.AppModule_ProvideMailAppAnalyticsFactory;
import ru.pelraro.dependencies.AppModule_ProvideShrinkManagerFactory;
import ru.pelraro.dependencies.AppModule_ProvideSmartSortManagerFactory;
import ru.pelraro.dependencies.AppModule_ProvideSoundServiceFactory;
import ru.pelraro.dependencies.AppModule_ProvideTimeProviderFactory;
import ru.pelraro.dependencies.AuthServiceModule;
import ru.pelraro.dependencies.AuthServiceModule_ProvideAuthOperationExecutorFactory;
import ru.pelraro.dependencies.AuthServiceModule_ProvideCommandAuthManagerFactory;
import ru.pelraro.dependencies.AuthServiceModule_ProvideManualAuthResolverFactory;
import ru.pelraro.dependencies.AuthServiceModule_ProvideNoAuthHandlerFactory;
import ru.pelraro.dependencies.AuthServiceModule_ProvideServerAnalyticsFactory;
import ru.pelraro.dependencies.AuthenticatorModule;
import ru.pelraro.dependencies.AuthenticatorModule_ProvideAuthenticatorAnalyticsFactory;
import ru.pelraro.dependencies.BaseModule_ProvideAccountManagerFactory;
import ru.pelraro.dependencies.BaseModule_ProvideActivityLifecycleHandlerFactory;
import ru.pelraro.dependencies.BaseModule_ProvideConfigurationRepositoryFactory;
import ru.pelraro.dependencies.BaseModule_ProvideContactDataManagerFactory;
import ru.pelraro.dependencies.BaseModule_ProvideDataManagerFactory;
import ru.pelraro.dependencies.BaseModule_ProvideDeeplinkInteractorFactory;
import ru.pelraro.dependencies.BaseModule_ProvideFoldersManagerFactory;
import ru.pelraro.dependencies.BaseModule_ProvideImageLoaderFactory;
import ru.pelraro.dependencies.BaseModule_ProvideImageLoaderRepositoryFactory;
import ru.pelraro.dependencies.BaseModule_ProvideLoggerFactory;
import ru.pelraro.dependencies.BaseModule_ProvideMailAnalyticsFactory;
import ru.pelraro.dependencies.BaseModule_ProvideMailAnalyticsKtFactory;
import ru.pelraro.dependencies.BaseModule_ProvideNavigatorFactory;
import ru.pelraro.dependencies.BaseModule_ProvideNetworkManagerFactory;
import ru.pelraro.dependencies.BaseModule_ProvideNetworkServiceInterceptorsHolderFactory;
import ru.pelraro.dependencies.BaseModule_ProvideRequestArbiterFactory;
import ru.pelraro.dependencies.BaseModule_ProvideSafetyDependenciesProviderFactory;
import ru.pelraro.dependencies.BaseModule_ProvideStringResolverFactory;
import ru.pelraro.dependencies.BaseModule_ProvideTimeSpentTrackerStorageFactory;
import ru.pelraro.dependencies.BaseModule_ProvideUniversalLinkManagerFactory;
import ru.pelraro.dependencies.BaseModule_ProvideWorkSchedulerFactory;
import ru.pelraro.dependencies.CallerIdentificationModule_ProvideCallIdentificationFactory;
import ru.pelraro.dependencies.CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory;
import ru.pelraro.dependencies.CallerIdentificationModule_ProvidesCallerDbStateHandlerFactory;
import ru.pelraro.dependencies.CallerIdentificationModule_ProvidesCallerDbUpdateSchedulerFactory;
import ru.pelraro.dependencies.FileManagerModule;
import ru.pelraro.dependencies.FileManagerModule_ProvideFileManagerAnalyticFactory;
import ru.pelraro.dependencies.KasperskyModule_ProvideKasperskyAnalyticsFactory;
import ru.pelraro.dependencies.KasperskyModule_ProvideKasperskyPreferencesFactory;
import ru.pelraro.dependencies.MiniappFeatureModule_ProvideMiniappAnalyticsFactory;
import ru.pelraro.dependencies.MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory;
import ru.pelraro.dependencies.PinModule_ProvideBackgroundSetterFactory;
import ru.pelraro.dependencies.PinModule_ProvidePinAnalyticsFactory;
import ru.pelraro.dependencies.PinModule_ProvidePinDataRepositoryFactory;
import ru.pelraro.dependencies.PinModule_ProvidePinNavigatorFactory;
import ru.pelraro.dependencies.PinModule_ProvidePinResolverFactory;
import ru.pelraro.dependencies.PinModule_ProvidePinValidationServiceFactory;
import ru.pelraro.dependencies.UiModule_ProvideMailItemUiEventSenderFactory;
import ru.pelraro.dependencies.VkAuthModule_ProvideVkSignInDelegateFactory;
import ru.pelraro.dependencies.WebModule_ProvideCookieKitFactoryFactory;
import ru.pelraro.dependencies.WebModule_ProvideMessageContainerFactory;
import ru.pelraro.dependencies.WebModule_ProvideSSLCertificatesManagerFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdAnalyticsFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdConfigProviderFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdConfigurationFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideLoggerFactory;
import ru.pelraro.dependencies.ad.AdModuleOld_ProvideAdAnalyticSenderFactory;
import ru.pelraro.dependencies.ad.AdModuleOld_ProvideMyTargetBannerCacheFactory;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker;
import ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker_AssistedFactory;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.restoreauth.ReturnWorker;
import ru.pelraro.logic.navigation.restoreauth.ReturnWorker_AssistedFactory;
import ru.pelraro.logic.processors.auth.ManualAuthResolver;
import ru.pelraro.logic.processors.auth.NoAuthHandler;
import ru.pelraro.logic.shrink.service.ShrinkManager;
import ru.pelraro.logic.shrink.service.ShrinkWorker;
import ru.pelraro.logic.shrink.service.ShrinkWorker_AssistedFactory;
import ru.pelraro.logic.sync.CheckInstalledPackagesWorker;
import ru.pelraro.logic.sync.CheckInstalledPackagesWorker_AssistedFactory;
import ru.pelraro.logic.sync.OfflineSyncWorker;
import ru.pelraro.logic.sync.OfflineSyncWorker_AssistedFactory;
import ru.pelraro.logic.sync.PollLocalPushesWorker;
import ru.pelraro.logic.sync.PollLocalPushesWorker_AssistedFactory;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.logic.sync.PushFolderSyncWorker_AssistedFactory;
import ru.pelraro.logic.sync.SendRadarLogsWorker;
import ru.pelraro.logic.sync.SendRadarLogsWorker_AssistedFactory;
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker;
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker_AssistedFactory;
import ru.pelraro.logic.sync.SyncSystemContactsWorker;
import ru.pelraro.logic.sync.SyncSystemContactsWorker_AssistedFactory;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.serverapi.CommandAuthManager;
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage;
import ru.pelraro.uikit.reporter.ErrorReporter;
import ru.pelraro.util.NetworkServiceInterceptorsHolder;
import ru.pelraro.util.analytics.storage.StorageAnalyticWorker;
import ru.pelraro.util.analytics.storage.StorageAnalyticWorker_AssistedFactory;
import ru.pelraro.util.background.StartServiceWorker;
import ru.pelraro.util.background.StartServiceWorker_AssistedFactory;
import ru.pelraro.util.log.Logger;
import ru.pelraro.util.push.PushTokenCheckWorker;
import ru.pelraro.util.push.PushTokenCheckWorker_AssistedFactory;
import ru.pelraro.util.push.SendAllPongRequestWorker;
import ru.pelraro.util.push.SendAllPongRequestWorker_AssistedFactory;
import ru.pelraro.util.push.SyncPortalAppNotificationsWorker;
import ru.pelraro.util.push.SyncPortalAppNotificationsWorker_AssistedFactory;
import ru.pelraro.util.push.UpdateOrderStatusWorker;
import ru.pelraro.util.push.UpdateOrderStatusWorker_AssistedFactory;
import ru.pelraro.util.push.UpdatePaymentMetaWorker;
import ru.pelraro.util.push.UpdatePaymentMetaWorker_AssistedFactory;
import ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker;
import ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker_AssistedFactory;
import ru.pelraro.util.push.remote_exec.RemoteExecutionWorker;
import ru.pelraro.util.push.remote_exec.RemoteExecutionWorker_AssistedFactory;
import ru.pelraro.utils.SafetyDependenciesProvider;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

/**
 * Holds the application-wide component. Every binding is built lazily through SwitchingProvider
 * ids rather than through one factory class per binding.
 */
@DaggerGenerated
public final class DaggerMailApplication_HiltComponents_SingletonC {
  /**
   * The module fields are the instances passed in when the component is built. The Provider fields
   * are the per-binding handles that SwitchingProvider cases read through `singletonCImpl`. A case
   * that calls `.get()` on a field therefore needs that field assigned before it runs, or it fails
   * with a NullPointerException.
   */
  private static final class SingletonCImpl extends MailApplication_HiltComponents.SingletonC {
    private final AdModule adModule;

    private final ApplicationContextModule applicationContextModule;

    private final AuthServiceModule authServiceModule;

    private final FileManagerModule fileManagerModule;

    private final AuthenticatorModule authenticatorModule;

    private final AccessibilityModule accessibilityModule;

    private Provider<ActivityLifecycleHandler> activityLifecycleHandler;

    private Provider<TimeSpentTrackerStorage> timeSpentTrackerStorage;

    private Provider<Navigator> navigator;

    private Provider<WorkScheduler> workScheduler;

    private Provider<MailAppAnalytics> mailAppAnalytics;

    private Provider<ConfigurationRepository> configurationRepository;

    private Provider<TimeProvider> timeProvider;

    private Provider<CallerIdentificationAnalytics> callerIdentificationAnalytics;

    private Provider<MailAnalytics> mailAnalytics;

    private Provider<CallersDbStateHandler> callersDbStateHandler;

    private Provider<DataManager> dataManager;

    private Provider<RequestArbiter> requestArbiter;

    private Provider<AccountManagerWrapper> accountManagerWrapper;

    private Provider<NoAuthHandler> noAuthHandler;

    private Provider<ru.pelraro.serverapi.Analytics> serverAnalyticsProvider;

    private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

    private Provider<ContactDataManager> contactDataManager;

    private Provider<ManualAuthResolver> manualAuthResolver;

    private Provider<CommandAuthManager> commandAuthManager;

    private Provider<ImageLoaderRepository> imageLoaderRepository;

    private Provider<ShrinkManager> shrinkManager;

    private Provider<MailAnalyticsKt> mailAnalyticsKt;

    private Provider<CallersDbUpdateScheduler> callersDbUpdateScheduler;

    /**
     * This is the Logger from BaseModule (case 30). The separate `logger` field below is the
     * Logger from AdDependenciesModule (case 19). The ad bindings read `logger`, while the consent
     * manager reads `loggerProvider`, so swapping them changes which logger each side gets.
     */
    private Provider<Logger> loggerProvider;

    private Provider<ErrorReporter> errorReporter;

    private Provider<NetworkServiceInterceptorsHolder> networkServiceInterceptorsHolder;

    private Provider<AdConfiguration> adConfiguration;

    private Provider<AdRemoteSource> adRemoteSource;

    private Provider<AdLocalSource> adLocalSource;

    private Provider<AdDatabase> adDatabase;

    private Provider<Moshi> moshi;

    private Provider<AdConfigProvider> adConfigProvider;

    private Provider<AdTrackingRemoteSource> adTrackingRemoteSource;

    private Provider<AdAnalytics> adAnalytics;

    /**
     * This is the ad-specific Logger used by the ad repository, the local source, the remote
     * source and the tracking bindings. It is not the BaseModule logger held in `loggerProvider`.
     */
    private Provider<Logger> logger;

    private Provider<AdAnalyticSender> adAnalyticSender;

    // Creates the dependency or worker factory bound to its id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      /**
       * `id` picks the case in `get()`. The same SingletonCImpl is shared by every provider so
       * that cross-binding lookups go through its fields.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * The cast is unchecked. Each id must stay paired with a field of the matching type. A
       * mismatch compiles, but throws ClassCastException where the value is used, not here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call builds the value fresh from its factory. Any caching comes from how the field
        // holding this provider is wrapped, not from this method. Dependencies reached through
        // `singletonCImpl.<field>.get()` resolve at the moment of this call. As a result, the
        // order in which cases are first hit decides when dependent objects are created.
        switch (id) {
          // The startup helpers are called directly, with no field, so each `get()` of this
          // binding calls all six again. Their argument order must match the factory's parameter
          // list, because several of them may share a supertype and a swap would still compile.
          case 0: // ru.pelraro.dependencies.AppModule_ProvideAppStartupsManagerFactory.provideAppStartupsManager(singletonCImpl.shrinkAppStartup(),singletonCImpl.createInstalledPackagesCheckAppStartup(),singletonCImpl.sendRadarLogsAppStartup(),singletonCImpl.createCallerIdentAppStartup(),singletonCImpl.createAppStatisticSenderStartup(),singletonCImpl.okTracerAppStartup())
          return (T) AppModule_ProvideAppStartupsManagerFactory.provideAppStartupsManager(singletonCImpl.shrinkAppStartup(), singletonCImpl.createInstalledPackagesCheckAppStartup(), singletonCImpl.sendRadarLogsAppStartup(), singletonCImpl.createCallerIdentAppStartup(), singletonCImpl.createAppStatisticSenderStartup(), singletonCImpl.okTracerAppStartup());

          // `shrinkManagerStorage()` is a direct method call and is rebuilt on every `get()`. The
          // other four arguments come through provider fields.
          case 1: // ru.pelraro.dependencies.AppModule_ProvideShrinkManagerFactory.provideShrinkManager(singletonCImpl.workScheduler.get(),singletonCImpl.mailAppAnalytics.get(),singletonCImpl.configurationRepository.get(),singletonCImpl.shrinkManagerStorage(),singletonCImpl.timeProvider.get())
          return (T) AppModule_ProvideShrinkManagerFactory.provideShrinkManager(singletonCImpl.workScheduler.get(), singletonCImpl.mailAppAnalytics.get(), singletonCImpl.configurationRepository.get(), singletonCImpl.shrinkManagerStorage(), singletonCImpl.timeProvider.get());

          case 2: // ru.pelraro.dependencies.BaseModule_ProvideWorkSchedulerFactory.provideWorkScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideWorkSchedulerFactory.provideWorkScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // ru.pelraro.dependencies.AppModule_ProvideMailAppAnalyticsFactory.provideMailAppAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule_ProvideMailAppAnalyticsFactory.provideMailAppAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // ru.pelraro.dependencies.BaseModule_ProvideConfigurationRepositoryFactory.provideConfigurationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideConfigurationRepositoryFactory.provideConfigurationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // ru.pelraro.dependencies.AppModule_ProvideTimeProviderFactory.provideTimeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule_ProvideTimeProviderFactory.provideTimeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // This reads the callersDbStateHandler field (case 7), which in turn reads
          // callerIdentificationAnalytics (case 8) and then mailAnalytics (case 9). Creating this
          // binding first pulls that whole chain.
          case 6: // ru.pelraro.dependencies.CallerIdentificationModule_ProvidesCallerDbUpdateSchedulerFactory.providesCallerDbUpdateScheduler(singletonCImpl.workScheduler.get(),singletonCImpl.callersDbStateHandler.get())
          return (T) CallerIdentificationModule_ProvidesCallerDbUpdateSchedulerFactory.providesCallerDbUpdateScheduler(singletonCImpl.workScheduler.get(), singletonCImpl.callersDbStateHandler.get());

          // `sharedPreferences()` is called directly, as in case 10, so each `get()` asks for the
          // preferences again rather than holding one instance here.
          case 7: // ru.pelraro.dependencies.CallerIdentificationModule_ProvidesCallerDbStateHandlerFactory.providesCallerDbStateHandler(singletonCImpl.callerIdentificationAnalytics.get(),singletonCImpl.sharedPreferences())
          return (T) CallerIdentificationModule_ProvidesCallerDbStateHandlerFactory.providesCallerDbStateHandler(singletonCImpl.callerIdentificationAnalytics.get(), singletonCImpl.sharedPreferences());

          case 8: // ru.pelraro.dependencies.CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory.provideCallerIdentificationAnalytics(singletonCImpl.mailAnalytics.get())
          return (T) CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory.provideCallerIdentificationAnalytics(singletonCImpl.mailAnalytics.get());

          case 9: // ru.pelraro.dependencies.BaseModule_ProvideMailAnalyticsFactory.provideMailAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideMailAnalyticsFactory.provideMailAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // ru.pelraro.dependencies.CallerIdentificationModule_ProvideCallIdentificationFactory.provideCallIdentification(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.callersDbUpdateScheduler.get(),singletonCImpl.sharedPreferences())
          return (T) CallerIdentificationModule_ProvideCallIdentificationFactory.provideCallIdentification(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.callersDbUpdateScheduler.get(), singletonCImpl.sharedPreferences());

          case 11: // ru.pelraro.dependencies.BaseModule_ProvideDataManagerFactory.provideDataManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideDataManagerFactory.provideDataManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // ru.pelraro.dependencies.BaseModule_ProvideSafetyDependenciesProviderFactory.provideSafetyDependenciesProvider()
          return (T) BaseModule_ProvideSafetyDependenciesProviderFactory.provideSafetyDependenciesProvider();

          // The image loader is built from the repository in case 14, read through the
          // imageLoaderRepository field.
          case 13: // ru.pelraro.dependencies.BaseModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.imageLoaderRepository.get())
          return (T) BaseModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.imageLoaderRepository.get());

          case 14: // ru.pelraro.dependencies.BaseModule_ProvideImageLoaderRepositoryFactory.provideImageLoaderRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideImageLoaderRepositoryFactory.provideImageLoaderRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdAnalyticsFactory.provideAdAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.mailAppAnalytics.get())
          return (T) AdDependenciesModule_ProvideAdAnalyticsFactory.provideAdAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.mailAppAnalytics.get());

          // AdAnalyticSender from AdModule, built on the AdAnalytics from case 15. Case 56 is a
          // separate AdAnalyticSender binding from AdModuleOld that takes only the context. Which
          // binding a caller gets depends on the field it reads.
          case 16: // ru.pelraro.ads.di.AdModule_ProvideAdAnalyticsSenderFactory.provideAdAnalyticsSender(singletonCImpl.adModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.adAnalytics.get())
          return (T) AdModule_ProvideAdAnalyticsSenderFactory.provideAdAnalyticsSender(singletonCImpl.adModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.adAnalytics.get());

          case 17: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdConfigurationFactory.provideAdConfiguration(singletonCImpl.configurationRepository.get())
          return (T) AdDependenciesModule_ProvideAdConfigurationFactory.provideAdConfiguration(singletonCImpl.configurationRepository.get());

          case 18: // ru.pelraro.ads.di.AdModule_ProvideMtBannerCacheFactory.provideMtBannerCache(singletonCImpl.adModule)
          return (T) AdModule_ProvideMtBannerCacheFactory.provideMtBannerCache(singletonCImpl.adModule);

          case 19: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideLoggerFactory.provideLogger()
          return (T) AdDependenciesModule_ProvideLoggerFactory.provideLogger();

          // The ad repository fans out to the local source (21), the remote source (23), the
          // configuration (17) and the ad logger (19). Its first `get()` creates all of them
          // unless they already exist.
          case 20: // ru.pelraro.ads.di.AdModule_ProvideAdRepositoryFactory.provideAdRepository(singletonCImpl.adModule,singletonCImpl.adLocalSource.get(),singletonCImpl.adRemoteSource.get(),singletonCImpl.adConfiguration.get(),singletonCImpl.logger.get())
          return (T) AdModule_ProvideAdRepositoryFactory.provideAdRepository(singletonCImpl.adModule, singletonCImpl.adLocalSource.get(), singletonCImpl.adRemoteSource.get(), singletonCImpl.adConfiguration.get(), singletonCImpl.logger.get());

          case 21: // ru.pelraro.ads.di.AdModule_ProvideAdLocalSourceFactory.provideAdLocalSource(singletonCImpl.adModule,singletonCImpl.adDatabase.get(),singletonCImpl.adConfiguration.get(),singletonCImpl.logger.get())
          return (T) AdModule_ProvideAdLocalSourceFactory.provideAdLocalSource(singletonCImpl.adModule, singletonCImpl.adDatabase.get(), singletonCImpl.adConfiguration.get(), singletonCImpl.logger.get());

          case 22: // ru.pelraro.ads.di.AdModule_ProvideAdDatabaseFactory.provideAdDatabase(singletonCImpl.adModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AdModule_ProvideAdDatabaseFactory.provideAdDatabase(singletonCImpl.adModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The remote source reads adAnalyticSender, so the ad analytics chain (15, 16) is
          // created along with the remote source.
          case 23: // ru.pelraro.ads.di.AdModule_ProviderAdRemoteSourceFactory.providerAdRemoteSource(singletonCImpl.adModule,singletonCImpl.adConfigProvider.get(),singletonCImpl.moshi.get(),singletonCImpl.adAnalyticSender.get(),singletonCImpl.adConfiguration.get(),singletonCImpl.logger.get())
          return (T) AdModule_ProviderAdRemoteSourceFactory.providerAdRemoteSource(singletonCImpl.adModule, singletonCImpl.adConfigProvider.get(), singletonCImpl.moshi.get(), singletonCImpl.adAnalyticSender.get(), singletonCImpl.adConfiguration.get(), singletonCImpl.logger.get());

          case 24: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdConfigProviderFactory.provideAdConfigProvider(singletonCImpl.dataManager.get())
          return (T) AdDependenciesModule_ProvideAdConfigProviderFactory.provideAdConfigProvider(singletonCImpl.dataManager.get());

          case 25: // ru.pelraro.ads.di.AdModule_ProvideMoshiFactory.provideMoshi(singletonCImpl.adModule)
          return (T) AdModule_ProvideMoshiFactory.provideMoshi(singletonCImpl.adModule);

          // This shares the adDatabase field with the local source in case 21. Both see the same
          // database only if that field caches its value.
          case 26: // ru.pelraro.ads.di.AdModule_ProvideAdTrackingRepositoryFactory.provideAdTrackingRepository(singletonCImpl.adModule,singletonCImpl.adDatabase.get(),singletonCImpl.adTrackingRemoteSource.get(),singletonCImpl.logger.get())
          return (T) AdModule_ProvideAdTrackingRepositoryFactory.provideAdTrackingRepository(singletonCImpl.adModule, singletonCImpl.adDatabase.get(), singletonCImpl.adTrackingRemoteSource.get(), singletonCImpl.logger.get());

          case 27: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory.provideAdTrackingRemoteSource(singletonCImpl.dataManager.get(),singletonCImpl.logger.get())
          return (T) AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory.provideAdTrackingRemoteSource(singletonCImpl.dataManager.get(), singletonCImpl.logger.get());

          // The module instance is passed as the first argument because this factory method works
          // on that instance. The same pattern applies to every case that passes `adModule`,
          // `authServiceModule`, `fileManagerModule` or `accessibilityModule`.
          case 28: // ru.pelraro.dependencies.AuthenticatorModule_ProvideAuthenticatorAnalyticsFactory.provideAuthenticatorAnalytics(singletonCImpl.authenticatorModule,singletonCImpl.mailAnalytics.get())
          return (T) AuthenticatorModule_ProvideAuthenticatorAnalyticsFactory.provideAuthenticatorAnalytics(singletonCImpl.authenticatorModule, singletonCImpl.mailAnalytics.get());

          case 29: // ru.pelraro.dependencies.AppModule_ProvideConsentManagerFactory.provideConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.configurationRepository.get(),singletonCImpl.mailAppAnalytics.get(),singletonCImpl.loggerProvider.get(),singletonCImpl.errorReporter.get())
          return (T) AppModule_ProvideConsentManagerFactory.provideConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.configurationRepository.get(), singletonCImpl.mailAppAnalytics.get(), singletonCImpl.loggerProvider.get(), singletonCImpl.errorReporter.get());

          case 30: // ru.pelraro.dependencies.BaseModule_ProvideLoggerFactory.provideLogger()
          return (T) BaseModule_ProvideLoggerFactory.provideLogger();

          case 31: // ru.pelraro.dependencies.AppModule_ProvideErrorReporterFactory.provideErrorReporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule_ProvideErrorReporterFactory.provideErrorReporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 32: // ru.pelraro.dependencies.BaseModule_ProvideNetworkServiceInterceptorsHolderFactory.provideNetworkServiceInterceptorsHolder()
          return (T) BaseModule_ProvideNetworkServiceInterceptorsHolderFactory.provideNetworkServiceInterceptorsHolder();

          case 33: // ru.pelraro.dependencies.BaseModule_ProvideNavigatorFactory.provideNavigator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideNavigatorFactory.provideNavigator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Worker factories get the Provider fields themselves for dataManager,
          // configurationRepository and mailAppAnalytics, not their values. Those stay unresolved
          // until the worker uses them. By contrast, `safetyDependenciesProvider.get()` is
          // resolved each time a worker is created.
          case 34: // new ru.pelraro.logic.sync.CheckInstalledPackagesWorker_AssistedFactory() {
          return (T) new CheckInstalledPackagesWorker_AssistedFactory() {
            @Override
            public CheckInstalledPackagesWorker create(Context context, WorkerParameters parameters) {
              // This factory is returned when this case's provider is asked for a value. Each
              // `create` call builds a new worker from the context and parameters that WorkManager
              // supplies.
              return new CheckInstalledPackagesWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.configurationRepository, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 35: // new ru.pelraro.logic.sync.OfflineSyncWorker_AssistedFactory() {
          return (T) new OfflineSyncWorker_AssistedFactory() {
            @Override
            public OfflineSyncWorker create(Context context, WorkerParameters parameters) {
              return new OfflineSyncWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 36: // new ru.pelraro.logic.sync.PollLocalPushesWorker_AssistedFactory() {
          return (T) new PollLocalPushesWorker_AssistedFactory() {
            @Override
            public PollLocalPushesWorker create(Context context, WorkerParameters parameters) {
              return new PollLocalPushesWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 37: // new ru.pelraro.logic.sync.PushFolderSyncWorker_AssistedFactory() {
          return (T) new PushFolderSyncWorker_AssistedFactory() {
            @Override
            public PushFolderSyncWorker create(Context context, WorkerParameters parameters) {
              return new PushFolderSyncWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 38: // new ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker_AssistedFactory() {
          return (T) new PushSmartRepliesPrefetchWorker_AssistedFactory() {
            @Override
            public PushSmartRepliesPrefetchWorker create(Context context, WorkerParameters parameters) {
              return new PushSmartRepliesPrefetchWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 39: // new ru.pelraro.util.push.PushTokenCheckWorker_AssistedFactory() {
          return (T) new PushTokenCheckWorker_AssistedFactory() {
            @Override
            public PushTokenCheckWorker create(Context context, WorkerParameters parameters) {
              return new PushTokenCheckWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 40: // new ru.pelraro.util.push.remote_exec.RemoteExecutionWorker_AssistedFactory() {
          return (T) new RemoteExecutionWorker_AssistedFactory() {
            @Override
            public RemoteExecutionWorker create(Context context, WorkerParameters parameters) {
              return new RemoteExecutionWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // Unlike the sync workers, this worker gets configurationRepository in place of
          // dataManager.
          case 41: // new ru.pelraro.logic.navigation.restoreauth.ReturnWorker_AssistedFactory() {
          return (T) new ReturnWorker_AssistedFactory() {
            @Override
            public ReturnWorker create(Context context, WorkerParameters parameters) {
              return new ReturnWorker(context, parameters, singletonCImpl.configurationRepository, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // This takes configurationRepository as a fourth dependency after mailAppAnalytics. The
          // argument order differs from case 34, where configurationRepository comes before
          // mailAppAnalytics.
          case 42: // new ru.pelraro.util.push.SendAllPongRequestWorker_AssistedFactory() {
          return (T) new SendAllPongRequestWorker_AssistedFactory() {
            @Override
            public SendAllPongRequestWorker create(Context context, WorkerParameters parameters) {
              return new SendAllPongRequestWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.configurationRepository, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 43: // new ru.pelraro.logic.sync.SendRadarLogsWorker_AssistedFactory() {
          return (T) new SendRadarLogsWorker_AssistedFactory() {
            @Override
            public SendRadarLogsWorker create(Context context, WorkerParameters parameters) {
              return new SendRadarLogsWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // Along with dataManager, this passes the shrinkManager (case 1) and timeProvider (case
          // 5) providers unresolved. Creating the worker therefore does not build the
          // ShrinkManager.
          case 44: // new ru.pelraro.logic.shrink.service.ShrinkWorker_AssistedFactory() {
          return (T) new ShrinkWorker_AssistedFactory() {
            @Override
            public ShrinkWorker create(Context context, WorkerParameters parameters) {
              return new ShrinkWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.shrinkManager, singletonCImpl.timeProvider, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // This has no dataManager; only analytics and the safety dependencies are injected.
          case 45: // new ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker_AssistedFactory() {
          return (T) new SnoozeNotificationWorker_AssistedFactory() {
            @Override
            public SnoozeNotificationWorker create(Context context, WorkerParameters parameters) {
              return new SnoozeNotificationWorker(context, parameters, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 46: // new ru.pelraro.util.background.StartServiceWorker_AssistedFactory() {
          return (T) new StartServiceWorker_AssistedFactory() {
            @Override
            public StartServiceWorker create(Context context, WorkerParameters parameters) {
              return new StartServiceWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 47: // new ru.pelraro.util.analytics.storage.StorageAnalyticWorker_AssistedFactory() {
          return (T) new StorageAnalyticWorker_AssistedFactory() {
            @Override
            public StorageAnalyticWorker create(Context context, WorkerParameters parameters) {
              return new StorageAnalyticWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 48: // new ru.pelraro.logic.sync.SyncCancelledTransactionsWorker_AssistedFactory() {
          return (T) new SyncCancelledTransactionsWorker_AssistedFactory() {
            @Override
            public SyncCancelledTransactionsWorker create(Context context, WorkerParameters parameters) {
              return new SyncCancelledTransactionsWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // This is the only worker factory here that injects nothing beyond the context and
          // parameters.
          case 49: // new ru.pelraro.util.push.SyncPortalAppNotificationsWorker_AssistedFactory() {
          return (T) new SyncPortalAppNotificationsWorker_AssistedFactory() {
            @Override
            public SyncPortalAppNotificationsWorker create(Context context, WorkerParameters parameters) {
              return new SyncPortalAppNotificationsWorker(context, parameters);
            }
          };

          // This takes the contactDataManager provider (case 51), which itself derives from
          // dataManager, not dataManager directly. The same holds for case 52.
          case 50: // new ru.pelraro.logic.sync.SyncSystemContactsWorker_AssistedFactory() {
          return (T) new SyncSystemContactsWorker_AssistedFactory() {
            @Override
            public SyncSystemContactsWorker create(Context context, WorkerParameters parameters) {
              return new SyncSystemContactsWorker(context, parameters, singletonCImpl.contactDataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // The ContactDataManager is obtained from the resolved DataManager, so its first `get()`
          // also creates the DataManager.
          case 51: // ru.pelraro.dependencies.BaseModule_ProvideContactDataManagerFactory.provideContactDataManager(singletonCImpl.dataManager.get())
          return (T) BaseModule_ProvideContactDataManagerFactory.provideContactDataManager(singletonCImpl.dataManager.get());

          case 52: // new ru.pelraro.addressbook.backup.SystemContactsBackupWorker_AssistedFactory() {
          return (T) new SystemContactsBackupWorker_AssistedFactory() {
            @Override
            public SystemContactsBackupWorker create(Context context, WorkerParameters parameters) {
              return new SystemContactsBackupWorker(context, parameters, singletonCImpl.contactDataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 53: // new ru.pelraro.util.push.UpdateOrderStatusWorker_AssistedFactory() {
          return (T) new UpdateOrderStatusWorker_AssistedFactory() {
            @Override
            public UpdateOrderStatusWorker create(Context context, WorkerParameters parameters) {
              return new UpdateOrderStatusWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 54: // new ru.pelraro.util.push.UpdatePaymentMetaWorker_AssistedFactory() {
          return (T) new UpdatePaymentMetaWorker_AssistedFactory() {
            @Override
            public UpdatePaymentMetaWorker create(Context context, WorkerParameters parameters) {
              return new UpdatePaymentMetaWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          case 55: // ru.pelraro.dependencies.ad.AdModuleOld_ProvideMyTargetBannerCacheFactory.provideMyTargetBannerCache()
          return (T) AdModuleOld_ProvideMyTargetBannerCacheFactory.provideMyTargetBannerCache();

          case 56: // ru.pelraro.dependencies.ad.AdModuleOld_ProvideAdAnalyticSenderFactory.provideAdAnalyticSender(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AdModuleOld_ProvideAdAnalyticSenderFactory.provideAdAnalyticSender(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 57: // ru.pelraro.dependencies.VkAuthModule_ProvideVkSignInDelegateFactory.provideVkSignInDelegate()
          return (T) VkAuthModule_ProvideVkSignInDelegateFactory.provideVkSignInDelegate();

          case 58: // ru.pelraro.dependencies.FileManagerModule_ProvideFileManagerAnalyticFactory.provideFileManagerAnalytic(singletonCImpl.fileManagerModule,singletonCImpl.mailAnalytics.get())
          return (T) FileManagerModule_ProvideFileManagerAnalyticFactory.provideFileManagerAnalytic(singletonCImpl.fileManagerModule, singletonCImpl.mailAnalytics.get());

          case 59: // ru.pelraro.dependencies.WebModule_ProvideSSLCertificatesManagerFactory.provideSSLCertificatesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) WebModule_ProvideSSLCertificatesManagerFactory.provideSSLCertificatesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 60: // ru.pelraro.dependencies.BaseModule_ProvideDeeplinkInteractorFactory.provideDeeplinkInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideDeeplinkInteractorFactory.provideDeeplinkInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 61: // ru.pelraro.dependencies.BaseModule_ProvideUniversalLinkManagerFactory.provideUniversalLinkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideUniversalLinkManagerFactory.provideUniversalLinkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The auth executor pulls commandAuthManager (63), the server analytics (64),
          // noAuthHandler (65) and requestArbiter (66). noAuthHandler in turn pulls the account
          // manager (67), the manual auth resolver (68) and the activity lifecycle handler (69). A
          // first `get()` here can create much of the auth graph.
          case 62: // ru.pelraro.dependencies.AuthServiceModule_ProvideAuthOperationExecutorFactory.provideAuthOperationExecutor(singletonCImpl.authServiceModule,singletonCImpl.commandAuthManager.get(),singletonCImpl.serverAnalyticsProvider.get(),singletonCImpl.noAuthHandler.get(),singletonCImpl.requestArbiter.get())
          return (T) AuthServiceModule_ProvideAuthOperationExecutorFactory.provideAuthOperationExecutor(singletonCImpl.authServiceModule, singletonCImpl.commandAuthManager.get(), singletonCImpl.serverAnalyticsProvider.get(), singletonCImpl.noAuthHandler.get(), singletonCImpl.requestArbiter.get());

          case 63: // ru.pelraro.dependencies.AuthServiceModule_ProvideCommandAuthManagerFactory.provideCommandAuthManager(singletonCImpl.authServiceModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AuthServiceModule_ProvideCommandAuthManagerFactory.provideCommandAuthManager(singletonCImpl.authServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 64: // ru.pelraro.dependencies.AuthServiceModule_ProvideServerAnalyticsFactory.provideServerAnalytics(singletonCImpl.authServiceModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AuthServiceModule_ProvideServerAnalyticsFactory.provideServerAnalytics(singletonCImpl.authServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // This reads ten dependencies, several of them shared with case 62. If any of them were
          // to read this binding back, resolution would loop, so new arguments must not depend on
          // noAuthHandler.
          case 65: // ru.pelraro.dependencies.AuthServiceModule_ProvideNoAuthHandlerFactory.provideNoAuthHandler(singletonCImpl.authServiceModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.mailAppAnalytics.get(),singletonCImpl.requestArbiter.get(),singletonCImpl.dataManager.get(),singletonCImpl.accountManagerWrapper.get(),singletonCImpl.configurationRepository.get(),singletonCImpl.manualAuthResolver.get(),singletonCImpl.serverAnalyticsProvider.get(),singletonCImpl.commandAuthManager.get())
          return (T) AuthServiceModule_ProvideNoAuthHandlerFactory.provideNoAuthHandler(singletonCImpl.authServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.mailAppAnalytics.get(), singletonCImpl.requestArbiter.get(), singletonCImpl.dataManager.get(), singletonCImpl.accountManagerWrapper.get(), singletonCImpl.configurationRepository.get(), singletonCImpl.manualAuthResolver.get(), singletonCImpl.serverAnalyticsProvider.get(), singletonCImpl.commandAuthManager.get());

          case 66: // ru.pelraro.dependencies.BaseModule_ProvideRequestArbiterFactory.provideRequestArbiter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideRequestArbiterFactory.provideRequestArbiter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 67: // ru.pelraro.dependencies.BaseModule_ProvideAccountManagerFactory.provideAccountManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideAccountManagerFactory.provideAccountManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 68: // ru.pelraro.dependencies.AuthServiceModule_ProvideManualAuthResolverFactory.provideManualAuthResolver(singletonCImpl.authServiceModule,singletonCImpl.accountManagerWrapper.get(),singletonCImpl.activityLifecycleHandler.get())
          return (T) AuthServiceModule_ProvideManualAuthResolverFactory.provideManualAuthResolver(singletonCImpl.authServiceModule, singletonCImpl.accountManagerWrapper.get(), singletonCImpl.activityLifecycleHandler.get());

          case 69: // ru.pelraro.dependencies.BaseModule_ProvideActivityLifecycleHandlerFactory.provideActivityLifecycleHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideActivityLifecycleHandlerFactory.provideActivityLifecycleHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 70: // ru.pelraro.dependencies.MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory.provideTimeSpentSessionTracker(singletonCImpl.timeSpentTrackerStorage.get())
          return (T) MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory.provideTimeSpentSessionTracker(singletonCImpl.timeSpentTrackerStorage.get());

          case 71: // ru.pelraro.dependencies.BaseModule_ProvideTimeSpentTrackerStorageFactory.provideTimeSpentTrackerStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideTimeSpentTrackerStorageFactory.provideTimeSpentTrackerStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 72: // ru.pelraro.dependencies.PinModule_ProvidePinNavigatorFactory.providePinNavigator()
          return (T) PinModule_ProvidePinNavigatorFactory.providePinNavigator();

          case 73: // ru.pelraro.dependencies.PinModule_ProvidePinDataRepositoryFactory.providePinDataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) PinModule_ProvidePinDataRepositoryFactory.providePinDataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 74: // ru.pelraro.dependencies.PinModule_ProvideBackgroundSetterFactory.provideBackgroundSetter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) PinModule_ProvideBackgroundSetterFactory.provideBackgroundSetter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 75: // ru.pelraro.dependencies.PinModule_ProvidePinValidationServiceFactory.providePinValidationService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) PinModule_ProvidePinValidationServiceFactory.providePinValidationService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 76: // ru.pelraro.dependencies.PinModule_ProvidePinAnalyticsFactory.providePinAnalytics(singletonCImpl.mailAnalytics.get(),singletonCImpl.mailAnalyticsKt.get())
          return (T) PinModule_ProvidePinAnalyticsFactory.providePinAnalytics(singletonCImpl.mailAnalytics.get(), singletonCImpl.mailAnalyticsKt.get());

          case 77: // ru.pelraro.dependencies.BaseModule_ProvideMailAnalyticsKtFactory.provideMailAnalyticsKt(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideMailAnalyticsKtFactory.provideMailAnalyticsKt(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 78: // ru.pelraro.dependencies.UiModule_ProvideMailItemUiEventSenderFactory.provideMailItemUiEventSender(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) UiModule_ProvideMailItemUiEventSenderFactory.provideMailItemUiEventSender(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // This calls the module's Companion directly, not a generated factory class, so it
          // follows whatever the Companion method returns on each call.
          case 79: // ru.pelraro.dependencies.AppModule.Companion.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule.Companion.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 80: // ru.pelraro.dependencies.AccessibilityModule_ProvideMailPortalAccessibilityViewManagerFactory.provideMailPortalAccessibilityViewManager(singletonCImpl.accessibilityModule)
          return (T) AccessibilityModule_ProvideMailPortalAccessibilityViewManagerFactory.provideMailPortalAccessibilityViewManager(singletonCImpl.accessibilityModule);

          case 81: // ru.pelraro.dependencies.WebModule_ProvideCookieKitFactoryFactory.provideCookieKitFactory()
          return (T) WebModule_ProvideCookieKitFactoryFactory.provideCookieKitFactory();

          case 82: // ru.pelraro.dependencies.WebModule_ProvideMessageContainerFactory.provideMessageContainer()
          return (T) WebModule_ProvideMessageContainerFactory.provideMessageContainer();

          case 83: // ru.pelraro.dependencies.KasperskyModule_ProvideKasperskyAnalyticsFactory.provideKasperskyAnalytics(singletonCImpl.mailAppAnalytics.get())
          return (T) KasperskyModule_ProvideKasperskyAnalyticsFactory.provideKasperskyAnalytics(singletonCImpl.mailAppAnalytics.get());

          case 84: // ru.pelraro.dependencies.PinModule_ProvidePinResolverFactory.providePinResolver(singletonCImpl.dataManager.get())
          return (T) PinModule_ProvidePinResolverFactory.providePinResolver(singletonCImpl.dataManager.get());

          case 85: // ru.pelraro.dependencies.AppModule_ProvideSoundServiceFactory.provideSoundService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule_ProvideSoundServiceFactory.provideSoundService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 86: // ru.pelraro.dependencies.AppModule_ProvideGoToActionInMailsListHandlerFactory.provideGoToActionInMailsListHandler(singletonCImpl.configurationRepository.get(),singletonCImpl.navigator.get())
          return (T) AppModule_ProvideGoToActionInMailsListHandlerFactory.provideGoToActionInMailsListHandler(singletonCImpl.configurationRepository.get(), singletonCImpl.navigator.get());

          case 87: // ru.pelraro.dependencies.AppModule_ProvideGoToActionAnalyticTrackerFactory.provideGoToActionAnalyticTracker(singletonCImpl.mailAnalyticsKt.get())
          return (T) AppModule_ProvideGoToActionAnalyticTrackerFactory.provideGoToActionAnalyticTracker(singletonCImpl.mailAnalyticsKt.get());

          case 88: // ru.pelraro.dependencies.BaseModule_ProvideStringResolverFactory.provideStringResolver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideStringResolverFactory.provideStringResolver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 89: // ru.pelraro.dependencies.KasperskyModule_ProvideKasperskyPreferencesFactory.provideKasperskyPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) KasperskyModule_ProvideKasperskyPreferencesFactory.provideKasperskyPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 90: // ru.pelraro.dependencies.BaseModule_ProvideNetworkManagerFactory.provideNetworkManager(singletonCImpl.dataManager.get())
          return (T) BaseModule_ProvideNetworkManagerFactory.provideNetworkManager(singletonCImpl.dataManager.get());

          case 91: // ru.pelraro.dependencies.AppModule_ProvideAccessCoroutineExecutorFactory.provideAccessCoroutineExecutor(singletonCImpl.dataManager.get(),singletonCImpl.mailAppAnalytics.get())
          return (T) AppModule_ProvideAccessCoroutineExecutorFactory.provideAccessCoroutineExecutor(singletonCImpl.dataManager.get(), singletonCImpl.mailAppAnalytics.get());

          case 92: // ru.pelraro.dependencies.BaseModule_ProvideFoldersManagerFactory.provideFoldersManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideFoldersManagerFactory.provideFoldersManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 93: // ru.pelraro.dependencies.MiniappFeatureModule_ProvideMiniappAnalyticsFactory.provideMiniappAnalytics(singletonCImpl.mailAnalytics.get())
          return (T) MiniappFeatureModule_ProvideMiniappAnalyticsFactory.provideMiniappAnalytics(singletonCImpl.mailAnalytics.get());

          case 94: // ru.pelraro.dependencies.AppModule_ProvideSmartSortManagerFactory.provideSmartSortManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.configurationRepository.get())
          return (T) AppModule_ProvideSmartSortManagerFactory.provideSmartSortManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.configurationRepository.get());

          // An id with no case fails fast with the id in the message. Every id handed to
          // SwitchingProvider must have a case, and renumbering must update both sides.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
