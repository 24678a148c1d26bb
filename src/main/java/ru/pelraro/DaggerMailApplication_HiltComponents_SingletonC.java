package ru.pelraro;

import android.content.SharedPreferences;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import ru.pelraro.addressbook.backup.SystemContactsBackupWorker_AssistedFactory;
import ru.pelraro.ads.AdAnalyticSender;
import ru.pelraro.ads.AdAnalytics;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.GoogleAdLoaderStrategy;
import ru.pelraro.ads.ImagePreLoader;
import ru.pelraro.ads.di.AdModule;
import ru.pelraro.ads.model.source.AdRepository;
import ru.pelraro.ads.model.source.AdTrackingRepository;
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache;
import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.auth.Analytics;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.calleridentification.CallerIdentificationAnalytics;
import ru.pelraro.calleridentification.database.CallersDbStateHandler;
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.dependencies.AccessibilityModule;
import ru.pelraro.dependencies.AppModule_ProvideSharedPreferencesFactory;
import ru.pelraro.dependencies.AppModule_ProvideShrinkManagerStorageFactory;
import ru.pelraro.dependencies.AuthServiceModule;
import ru.pelraro.dependencies.AuthenticatorModule;
import ru.pelraro.dependencies.FileManagerModule;
import ru.pelraro.dependencies.KasperskyModule_ProvideKasperskyInteractorFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideGoogleAdLoaderStrategyFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideGoogleSettingsProviderFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideImageDownloaderFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideImagePreLoaderFactory;
import ru.pelraro.facebook.ads.FacebookViewFactory;
import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.kaspersky.KasperskyInteractor;
import ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker_AssistedFactory;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.kaspersky.KasperskyPreferences;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.restoreauth.ReturnWorker_AssistedFactory;
import ru.pelraro.logic.shrink.service.ShrinkManager;
import ru.pelraro.logic.shrink.service.ShrinkManagerStorage;
import ru.pelraro.logic.shrink.service.ShrinkWorker_AssistedFactory;
import ru.pelraro.logic.sync.CheckInstalledPackagesWorker_AssistedFactory;
import ru.pelraro.logic.sync.OfflineSyncWorker_AssistedFactory;
import ru.pelraro.logic.sync.PollLocalPushesWorker_AssistedFactory;
import ru.pelraro.logic.sync.PushFolderSyncWorker_AssistedFactory;
import ru.pelraro.logic.sync.SendRadarLogsWorker_AssistedFactory;
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker_AssistedFactory;
import ru.pelraro.logic.sync.SyncSystemContactsWorker_AssistedFactory;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.setup.AppStartupManager;
import ru.pelraro.setup.action.OkTracerAppStartup;
import ru.pelraro.setup.action.SendRadarLogsAppStartup;
import ru.pelraro.setup.action.ShrinkAppStartup;
import ru.pelraro.util.NetworkServiceInterceptorsHolder;
import ru.pelraro.util.analytics.storage.StorageAnalyticWorker_AssistedFactory;
import ru.pelraro.util.background.StartServiceWorker_AssistedFactory;
import ru.pelraro.util.log.Logger;
import ru.pelraro.util.push.PushTokenCheckWorker_AssistedFactory;
import ru.pelraro.util.push.SendAllPongRequestWorker_AssistedFactory;
import ru.pelraro.util.push.SyncPortalAppNotificationsWorker_AssistedFactory;
import ru.pelraro.util.push.UpdateOrderStatusWorker_AssistedFactory;
import ru.pelraro.util.push.UpdatePaymentMetaWorker_AssistedFactory;
import ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver;
import ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker_AssistedFactory;
import ru.pelraro.util.push.remote_exec.RemoteExecutionWorker_AssistedFactory;
import ru.pelraro.utils.SafetyDependenciesProvider;
import ru.pelraro.utils.StringResolver;
import ru.pelraro.utils.TimeProvider;

/**
 * Outer holder of the generated singleton component implementation.
 */
@DaggerGenerated
public final class DaggerMailApplication_HiltComponents_SingletonC {

  /**
   * The application-wide component. Provider fields hold bindings that are resolved through get().
   * Methods that call a module factory directly build a new object on each call. The module fields
   * are final and fixed for the life of the component.
   */
  private static final class SingletonCImpl extends MailApplication_HiltComponents.SingletonC {
    private Provider<ImageLoader> imageLoader;

    private Provider<AdAnalytics> adAnalytics;

    private Provider<AdAnalyticSender> adAnalyticSender;

    private Provider<AdConfiguration> adConfiguration;

    private Provider<MyTargetBannerCache> myTargetBannerCache;

    private Provider<Logger> logger;

    private Provider<AdRepository> adRepository;

    private Provider<AdTrackingRepository> adTrackingRepository;

    private Provider<Analytics> analytics;

    private Provider<ConsentManager> consentManager;

    private Provider<NetworkServiceInterceptorsHolder> networkServiceInterceptorsHolder;

    private Provider<Navigator> navigator;

    private Provider<CheckInstalledPackagesWorker_AssistedFactory> checkInstalledPackagesWorkerFactory;

    private Provider<OfflineSyncWorker_AssistedFactory> offlineSyncWorkerFactory;

    private Provider<PollLocalPushesWorker_AssistedFactory> pollLocalPushesWorkerFactory;

    private Provider<StringResolver> stringResolver;

    private Provider<PushFolderSyncWorker_AssistedFactory> pushFolderSyncWorkerFactory;

    private Provider<KasperskyPreferences> kasperskyPreferences;

    private Provider<PushSmartRepliesPrefetchWorker_AssistedFactory> pushSmartRepliesPrefetchWorkerFactory;

    private Provider<PushTokenCheckWorker_AssistedFactory> pushTokenCheckWorkerFactory;

    private Provider<RemoteExecutionWorker_AssistedFactory> remoteExecutionWorkerFactory;

    private Provider<ReturnWorker_AssistedFactory> returnWorkerFactory;

    private Provider<SendAllPongRequestWorker_AssistedFactory> sendAllPongRequestWorkerFactory;

    private Provider<SendRadarLogsWorker_AssistedFactory> sendRadarLogsWorkerFactory;

    private Provider<ShrinkWorker_AssistedFactory> shrinkWorkerFactory;

    private Provider<SnoozeNotificationWorker_AssistedFactory> snoozeNotificationWorkerFactory;

    private Provider<StartServiceWorker_AssistedFactory> startServiceWorkerFactory;

    private Provider<StorageAnalyticWorker_AssistedFactory> storageAnalyticWorkerFactory;

    private Provider<SyncCancelledTransactionsWorker_AssistedFactory> syncCancelledTransactionsWorkerFactory;

    private Provider<SyncPortalAppNotificationsWorker_AssistedFactory> syncPortalAppNotificationsWorkerFactory;

    private Provider<SyncSystemContactsWorker_AssistedFactory> syncSystemContactsWorkerFactory;

    private Provider<WorkScheduler> workScheduler;

    private Provider<SystemContactsBackupWorker_AssistedFactory> systemContactsBackupWorkerFactory;

    private Provider<MailAppAnalytics> mailAppAnalytics;

    private Provider<UpdateOrderStatusWorker_AssistedFactory> updateOrderStatusWorkerFactory;

    private Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

    private Provider<UpdatePaymentMetaWorker_AssistedFactory> updatePaymentMetaWorkerFactory;

    private Provider<TimeProvider> timeProvider;

    private Provider<ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache> mailAppAdAnalyticsMyTargetBannerCacheProvider;

    private Provider<ShrinkManager> shrinkManagerProvider;

    private Provider<ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender> mailAppAdAnalyticsAdAnalyticSenderProvider;

    private Provider<MailAnalytics> mailAnalytics;

    private Provider<CallerIdentificationAnalytics> callerIdentificationAnalytics;

    private Provider<CallersDbStateHandler> callersDbStateHandler;

    private Provider<CallersDbUpdateScheduler> callersDbUpdateScheduler;

    private Provider<CallerIdentification> provideCallerIdentificationProvider;

    private Provider<DataManager> dataManager;

    private Provider<AppStartupManager> appStartupManagerProvider;

    private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

    /**
     * The component keeps a reference to itself so child builders and switching providers can be
     * given the same instance.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final ApplicationContextModule applicationContextModule;

    private final AdModule adModule;

    private final AuthenticatorModule authenticatorModule;

    private final FileManagerModule fileManagerModule;

    private final AuthServiceModule authServiceModule;

    private final AccessibilityModule accessibilityModule;

    /**
     * A new interactor is built on every call, and nothing here keeps it. Its seven dependencies
     * come from the component's providers plus the application context. The arguments must stay in
     * this order because they are passed by position.
     */
    private KasperskyInteractor kasperskyInteractor() {
      return KasperskyModule_ProvideKasperskyInteractorFactory.provideKasperskyInteractor(stringResolver.get(), navigator.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), mailAppAnalytics.get(), kasperskyPreferences.get(), provideConfigurationRepositoryProvider.get(), dataManager.get());
    }

    /**
     * Maps each worker's fully qualified class name to the provider of its assisted factory. The
     * keys must match the worker class names exactly, because a name with no entry gets no factory
     * from this map. The expected size of 20 matches the 20 entries put below, so adding a worker
     * means adding an entry and raising the size. The raw Provider casts are needed because each
     * field has its own factory type, and Java generics will not convert it to
     * Provider<WorkerAssistedFactory<? extends ListenableWorker>>. A fresh ImmutableMap is built
     * on every call, so a duplicate key makes build() throw.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerAssistedFactoryMap() {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>builderWithExpectedSize(20).put("ru.pelraro.logic.sync.CheckInstalledPackagesWorker", ((Provider) checkInstalledPackagesWorkerFactory)).put("ru.pelraro.logic.sync.OfflineSyncWorker", ((Provider) offlineSyncWorkerFactory)).put("ru.pelraro.logic.sync.PollLocalPushesWorker", ((Provider) pollLocalPushesWorkerFactory)).put("ru.pelraro.logic.sync.PushFolderSyncWorker", ((Provider) pushFolderSyncWorkerFactory)).put("ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker", ((Provider) pushSmartRepliesPrefetchWorkerFactory)).put("ru.pelraro.util.push.PushTokenCheckWorker", ((Provider) pushTokenCheckWorkerFactory)).put("ru.pelraro.util.push.remote_exec.RemoteExecutionWorker", ((Provider) remoteExecutionWorkerFactory)).put("ru.pelraro.logic.navigation.restoreauth.ReturnWorker", ((Provider) returnWorkerFactory)).put("ru.pelraro.util.push.SendAllPongRequestWorker", ((Provider) sendAllPongRequestWorkerFactory)).put("ru.pelraro.logic.sync.SendRadarLogsWorker", ((Provider) sendRadarLogsWorkerFactory)).put("ru.pelraro.logic.shrink.service.ShrinkWorker", ((Provider) shrinkWorkerFactory)).put("ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker", ((Provider) snoozeNotificationWorkerFactory)).put("ru.pelraro.util.background.StartServiceWorker", ((Provider) startServiceWorkerFactory)).put("ru.pelraro.util.analytics.storage.StorageAnalyticWorker", ((Provider) storageAnalyticWorkerFactory)).put("ru.pelraro.logic.sync.SyncCancelledTransactionsWorker", ((Provider) syncCancelledTransactionsWorkerFactory)).put("ru.pelraro.util.push.SyncPortalAppNotificationsWorker", ((Provider) syncPortalAppNotificationsWorkerFactory)).put("ru.pelraro.logic.sync.SyncSystemContactsWorker", ((Provider) syncSystemContactsWorkerFactory)).put("ru.pelraro.addressbook.backup.SystemContactsBackupWorker", ((Provider) systemContactsBackupWorkerFactory)).put("ru.pelraro.util.push.UpdateOrderStatusWorker", ((Provider) updateOrderStatusWorkerFactory)).put("ru.pelraro.util.push.UpdatePaymentMetaWorker", ((Provider) updatePaymentMetaWorkerFactory)).build();
    }

    /**
     * A new startup action on every call. It reads the configuration and data manager through
     * their providers at that moment.
     */
    private OkTracerAppStartup okTracerAppStartup() {
      return new OkTracerAppStartup(provideConfigurationRepositoryProvider.get(), dataManager.get());
    }

    /**
     * A new startup action on every call, bound to the configuration repository and the work
     * scheduler.
     */
    private SendRadarLogsAppStartup sendRadarLogsAppStartup() {
      return new SendRadarLogsAppStartup(provideConfigurationRepositoryProvider.get(), workScheduler.get());
    }

    /**
     * Built from the application context on each call, not held in a field.
     */
    private SharedPreferences sharedPreferences() {
      return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new startup action on every call. The shrink manager itself comes from its shared
     * provider.
     */
    private ShrinkAppStartup shrinkAppStartup() {
      return new ShrinkAppStartup(shrinkManagerProvider.get());
    }

    /**
     * Built from the application context on each call, not held in a field.
     */
    private ShrinkManagerStorage shrinkManagerStorage() {
      return AppModule_ProvideShrinkManagerStorageFactory.provideShrinkManagerStorage(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new service builder tied to this component.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public GoogleAdLoaderStrategy googleAdLoaderStrategy() {
      // Not cached: every call creates a new strategy from the application context.
      return AdDependenciesModule_ProvideGoogleAdLoaderStrategyFactory.provideGoogleAdLoaderStrategy(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public AdAnalytics adAnalytics() {
      return adAnalytics.get();
    }

    @Override
    public FacebookViewFactory facebookViewFactory() {
      // The module is a singleton object reached through INSTANCE, so no module field is kept for
      // it.
      return AdDependenciesModule.INSTANCE.provideFacebookViewFactory();
    }

    @Override
    public ShrinkManager shrinkManager() {
      return shrinkManagerProvider.get();
    }

    @Override
    public ImagePreLoader imagePreLoader() {
      // Not cached: every call creates a new preloader from the application context.
      return AdDependenciesModule_ProvideImagePreLoaderFactory.provideImagePreLoader(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public ImageDownloader imageDownloader() {
      // Not cached, and needs no context: every call goes back to the module factory.
      return AdDependenciesModule_ProvideImageDownloaderFactory.provideImageDownloader();
    }

    @Override
    public Logger logger() {
      return logger.get();
    }

    @Override
    public MailAnalytics mailAnalytics() {
      return mailAnalytics.get();
    }

    @Override
    public void injectSnoozeBroadcastReceiver(SnoozeBroadcastReceiver receiver) {
      // Delegates to the member-injection routine, which fills the receiver's injected fields.
      injectSnoozeBroadcastReceiver2(receiver);
    }

    @Override
    public ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache adapterMyTargetBannerCache() {
      return mailAppAdAnalyticsMyTargetBannerCacheProvider.get();
    }

    @Override
    public Analytics analytics() {
      return analytics.get();
    }

    @Override
    public AdRepository adRepository() {
      return adRepository.get();
    }

    @Override
    public AdConfiguration adConfiguration() {
      return adConfiguration.get();
    }

    @Override
    public NetworkServiceInterceptorsHolder networkServiceInterceptorsHolder() {
      return networkServiceInterceptorsHolder.get();
    }

    /**
     * Always returns an empty immutable set. It contributes no elements to any multibound
     * Set<Boolean>.
     */
    @Override
    public Set<Boolean> emptyBooleanSet() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ConsentManager consentManager() {
      return consentManager.get();
    }

    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      // Builds a new worker factory from a freshly built map on every call. Nothing is cached
      // here.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerAssistedFactoryMap());
    }

    @Override
    public GoogleSettingsProvider googleSettingsProvider() {
      // Not cached: every call creates a new settings provider from the application context.
      return AdDependenciesModule_ProvideGoogleSettingsProviderFactory.provideGoogleSettingsProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public MyTargetBannerCache mytargetBannerCache() {
      return myTargetBannerCache.get();
    }

    @Override
    public Navigator navigator() {
      return navigator.get();
    }

    @Override
    public AdTrackingRepository adTrackingRepository() {
      return adTrackingRepository.get();
    }

    @Override
    public void injectMailApplication2(MailApplication mailApplication) {
      // The overridden entry point delegates to injectMailApplication, which does the field
      // injection.
      injectMailApplication(mailApplication);
    }

    @Override
    public ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender adapterAdAnalyticSender() {
      return mailAppAdAnalyticsAdAnalyticSenderProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      return imageLoader.get();
    }

    @Override
    public AdAnalyticSender adAnalyticSender() {
      return adAnalyticSender.get();
    }

    @Override
    public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
      // Each call returns a new retained-activity builder tied to this component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * A provider that holds the owning component and an integer id. The id picks which binding
     * this provider stands for. Each id must stay unique within the component, and the id and
     * component are fixed at construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

    }
  }
}
