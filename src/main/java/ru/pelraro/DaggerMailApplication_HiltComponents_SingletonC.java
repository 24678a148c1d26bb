/*
 * Builds and wires the mail application's object graph for Hilt. A Builder creates the singleton
 * component, which hands out builders for retained and service components; the retained component
 * in turn builds activity components, and those build fragment, view and view-model components.
 * Objects come from integer-keyed SwitchingProvider classes whose get() switches on the id and
 * calls a module factory, reading other provider fields for its inputs, so one request can build a
 * whole chain of bindings on first use. Singleton bindings are cached by DoubleCheck or
 * SingleCheck and shared with every child, while view models, interactors and small helpers are
 * built new on each request. Inject methods copy those shared objects into fields of the Android
 * classes Hilt passes in, base-class fields before subclass fields, and the singleton constructor
 * must assign every provider field before any get() runs.
 */
package ru.pelraro;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import ru.pelraro.addressbook.backup.SystemContactsBackupWorker;
import ru.pelraro.addressbook.backup.SystemContactsBackupWorker_AssistedFactory;
import ru.pelraro.ads.AdAnalyticSender;
import ru.pelraro.ads.AdAnalytics;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.GoogleAdLoaderStrategy;
import ru.pelraro.ads.ImagePreLoader;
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
import ru.pelraro.ads.model.source.AdRepository;
import ru.pelraro.ads.model.source.AdTrackingRepository;
import ru.pelraro.ads.model.source.local.AdLocalSource;
import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.ads.model.source.remote.AdRemoteSource;
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource;
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache;
import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.analytics.MailAnalyticsKt;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerPickerActivity;
import ru.pelraro.auth.AccountManagerPickerActivity_MembersInjector;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.BaseAuthActivity_MembersInjector;
import ru.pelraro.auth.BaseLoginScreenFragment;
import ru.pelraro.auth.BaseLoginScreenFragment_MembersInjector;
import ru.pelraro.auth.BaseSdkAuthActivity;
import ru.pelraro.auth.BaseSdkAuthActivity_MembersInjector;
import ru.pelraro.auth.LoginActivity;
import ru.pelraro.auth.LoginActivity_MembersInjector;
import ru.pelraro.auth.LoginScreenFragment;
import ru.pelraro.auth.LoginScreenFragment_MembersInjector;
import ru.pelraro.auth.LoginSuggestFragment;
import ru.pelraro.auth.LoginSuggestFragment_MembersInjector;
import ru.pelraro.auth.MailLoginFragment;
import ru.pelraro.auth.MailLoginFragment_MembersInjector;
import ru.pelraro.auth.ServiceChooserFragment;
import ru.pelraro.auth.ServiceChooserFragment_MembersInjector;
import ru.pelraro.auth.VkConnectSignInDelegate;
import ru.pelraro.auth.webview.MailCodeAuthFragment;
import ru.pelraro.auth.webview.MailCodeAuthFragment_MembersInjector;
import ru.pelraro.auth.webview.NativeGoogleSignInFragment;
import ru.pelraro.auth.webview.NativeGoogleSignInFragment_MembersInjector;
import ru.pelraro.auth.webview.OAuthAccessTokenFragment;
import ru.pelraro.auth.webview.OAuthAccessTokenFragment_MembersInjector;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.calleridentification.CallerIdentificationAnalytics;
import ru.pelraro.calleridentification.database.CallersDbStateHandler;
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider;
import ru.pelraro.deeplink.DeeplinkInteractor;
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
import ru.pelraro.dependencies.AppModule_ProvideSharedPreferencesFactory;
import ru.pelraro.dependencies.AppModule_ProvideShrinkManagerFactory;
import ru.pelraro.dependencies.AppModule_ProvideShrinkManagerStorageFactory;
import ru.pelraro.dependencies.AppModule_ProvideSmartSortManagerFactory;
import ru.pelraro.dependencies.AppModule_ProvideSoundServiceFactory;
import ru.pelraro.dependencies.AppModule_ProvideTimeProviderFactory;
import ru.pelraro.dependencies.AuthServiceModule;
import ru.pelraro.dependencies.AuthServiceModule_ProvideAuthOperationExecutorFactory;
import ru.pelraro.dependencies.AuthServiceModule_ProvideCommandAuthManagerFactory;
import ru.pelraro.dependencies.AuthServiceModule_ProvideManualAuthResolverFactory;
import ru.pelraro.dependencies.AuthServiceModule_ProvideNoAuthHandlerFactory;
import ru.pelraro.dependencies.AuthServiceModule_ProvideServerAnalyticsFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideChildRegTabInteractorFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideCredentialsExchangerFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideDefaultRegTabInteractorFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideMailFeatureProviderFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideParentChoiceInteractorFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideSharedPreferencesProviderFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideUrlProviderFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideVkAccountProviderFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideVkBindInteractorFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideVkSdkProviderFactory;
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
import ru.pelraro.dependencies.CoroutinesModule_ProvidesIoDispatcherFactory;
import ru.pelraro.dependencies.CoroutinesModule_ProvidesViewModelDispatcherFactory;
import ru.pelraro.dependencies.FileManagerModule;
import ru.pelraro.dependencies.FileManagerModule_ProvideFileManagerAnalyticFactory;
import ru.pelraro.dependencies.KasperskyModule_ProvideKasperskyAnalyticsFactory;
import ru.pelraro.dependencies.KasperskyModule_ProvideKasperskyInteractorFactory;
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
import ru.pelraro.dependencies.ViewModelModule_ProvideBundleStorageInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideCategoryFeedbackInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideConfirmMarSpamInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideDeleteAccountInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideEditNewMailInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideFeedbackInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideFilledMailInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideFolderChooserInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideFoldersRepositoryFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideFoldersWatcherInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideLoginLogsInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideMailViewInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideMarkOperationsInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideNotificationManagerFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvidePromoPlateFactoryFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvidePromoPlateInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvidePromoSheetInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvidePromoSheetProviderFactoryFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvidePushPromoInteractorFactory;
import ru.pelraro.dependencies.ViewModelModule_ProvideTranslateLetterInteractorFactory;
import ru.pelraro.dependencies.VkAuthModule_ProvideVkSignInDelegateFactory;
import ru.pelraro.dependencies.WebModule_ProvideCookieKitFactoryFactory;
import ru.pelraro.dependencies.WebModule_ProvideMessageContainerFactory;
import ru.pelraro.dependencies.WebModule_ProvideSSLCertificatesManagerFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdAnalyticsFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdConfigProviderFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdConfigurationFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideGoogleAdLoaderStrategyFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideGoogleSettingsProviderFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideImageDownloaderFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideImagePreLoaderFactory;
import ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideLoggerFactory;
import ru.pelraro.dependencies.ad.AdModuleOld_ProvideAdAnalyticSenderFactory;
import ru.pelraro.dependencies.ad.AdModuleOld_ProvideMyTargetBannerCacheFactory;
import ru.pelraro.facebook.ads.FacebookViewFactory;
import ru.pelraro.filemanager.FileBrowserActivity;
import ru.pelraro.filemanager.FileBrowserActivity_MembersInjector;
import ru.pelraro.filemanager.FileManagerAnalytic;
import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.kaspersky.FeatureComingSoonPopup;
import ru.pelraro.kaspersky.FeatureComingSoonPopup_MembersInjector;
import ru.pelraro.kaspersky.KasperskyAnalytics;
import ru.pelraro.kaspersky.KasperskyInteractor;
import ru.pelraro.kaspersky.KasperskyViewModel;
import ru.pelraro.kaspersky.KasperskyViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.kaspersky.logo.KasperskyLogoViewModel;
import ru.pelraro.kaspersky.logo.KasperskyLogoViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnable;
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnableAndLater;
import ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker;
import ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker_AssistedFactory;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.AccessCoroutineExecutor;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.logic.content.impl.FoldersRepository;
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.logic.kaspersky.KasperskyPreferences;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.restoreauth.ReturnWorker;
import ru.pelraro.logic.navigation.restoreauth.ReturnWorker_AssistedFactory;
import ru.pelraro.logic.processors.auth.ManualAuthResolver;
import ru.pelraro.logic.processors.auth.NoAuthHandler;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.shrink.service.ShrinkManager;
import ru.pelraro.logic.shrink.service.ShrinkManagerStorage;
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
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.mailapp.SplashScreenActivity_MembersInjector;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.miniapp.MiniappAnalytics;
import ru.pelraro.miniapp.di.MiniappModule_ProvideCredentialsExchangerFactory;
import ru.pelraro.miniapp.di.MiniappModule_ProvideUrlProviderFactory;
import ru.pelraro.miniapp.di.MiniappModule_ProvideVkAuthInteractorFactory;
import ru.pelraro.miniapp.di.MiniappModule_ProvideVkMiniappInteractorFactory;
import ru.pelraro.miniapp.interaction.VkAuthInteractor;
import ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel;
import ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.miniapp.presentation.MiniappViewModel;
import ru.pelraro.miniapp.presentation.MiniappViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.miniapp.view.MiniAppsCatalogActivity;
import ru.pelraro.miniapp.view.MiniAppsCatalogActivity_MembersInjector;
import ru.pelraro.miniapp.view.MiniappActivity;
import ru.pelraro.pin.BackgroundSetter;
import ru.pelraro.pin.PinAnalytics;
import ru.pelraro.pin.PinBaseActivity;
import ru.pelraro.pin.PinBaseActivity_MembersInjector;
import ru.pelraro.pin.PinChangeActivity;
import ru.pelraro.pin.PinChangeActivity_MembersInjector;
import ru.pelraro.pin.PinDataRepository;
import ru.pelraro.pin.PinFragmentBase;
import ru.pelraro.pin.PinNavigator;
import ru.pelraro.pin.PinResolver;
import ru.pelraro.pin.PinValidateActivity;
import ru.pelraro.pin.PinValidateActivity_MembersInjector;
import ru.pelraro.pin.PinValidationService;
import ru.pelraro.pin.SetPinConfirmFragment;
import ru.pelraro.pin.ValidatePinFragmentBase;
import ru.pelraro.portal.kit.single.SingleMailAppActivity;
import ru.pelraro.registration.ui.AbstractRegistrationFragment;
import ru.pelraro.registration.ui.AbstractRegistrationFragment_MembersInjector;
import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity;
import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity_MembersInjector;
import ru.pelraro.registration.ui.ConfirmationActivity;
import ru.pelraro.registration.ui.ConfirmationActivity_MembersInjector;
import ru.pelraro.registration.ui.ConfirmationCodeFragment;
import ru.pelraro.registration.ui.ConfirmationCodeFragment_MembersInjector;
import ru.pelraro.registration.ui.ConfirmationQuestionFragment;
import ru.pelraro.registration.ui.ConfirmationQuestionFragment_MembersInjector;
import ru.pelraro.registration.ui.RegistrationMailRuFragment;
import ru.pelraro.serverapi.CommandAuthManager;
import ru.pelraro.setup.AppStartupManager;
import ru.pelraro.setup.action.AppStatisticSenderStartup;
import ru.pelraro.setup.action.CallerIdentAppStartup;
import ru.pelraro.setup.action.InstalledPackagesCheckAppStartup;
import ru.pelraro.setup.action.OkTracerAppStartup;
import ru.pelraro.setup.action.SendRadarLogsAppStartup;
import ru.pelraro.setup.action.ShrinkAppStartup;
import ru.pelraro.timespent.TimeSpentSessionTracker;
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage;
import ru.pelraro.ui.AdvancedFiltersPickersActivity;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.BaseMailActivity_MembersInjector;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.NotificationPermissionActivity;
import ru.pelraro.ui.NotificationPermissionActivity_MembersInjector;
import ru.pelraro.ui.ReadThreadMailsActivity;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.SlideStackActivity_MembersInjector;
import ru.pelraro.ui.TwoPanelActivity;
import ru.pelraro.ui.auth.MailRuLoginActivity;
import ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment;
import ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment_MembersInjector;
import ru.pelraro.ui.auth.universal.OneTapRegViewModel;
import ru.pelraro.ui.auth.universal.OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.auth.universal.esia.EsiaAuthCustomTabsHelper;
import ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel;
import ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthInteractor;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsInteractor;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel;
import ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor;
import ru.pelraro.ui.calls.CallsChatActivity;
import ru.pelraro.ui.calls.CallsChatActivity_MembersInjector;
import ru.pelraro.ui.calls.CallsSurveyActivity;
import ru.pelraro.ui.calls.CallsSurveyActivity_MembersInjector;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment_MembersInjector;
import ru.pelraro.ui.dialogs.CreateFolderProgress;
import ru.pelraro.ui.dialogs.CreateFolderProgressViewModel;
import ru.pelraro.ui.dialogs.CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog;
import ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog_MembersInjector;
import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderDialog;
import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel;
import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel;
import ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderProgress;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.folder.chooser.FolderChooserInteractor;
import ru.pelraro.ui.folder.chooser.FolderChooserViewModel;
import ru.pelraro.ui.folder.chooser.FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.folder.settings.FoldersSettingsFragment;
import ru.pelraro.ui.fragments.AbstractDialogAccessFragment;
import ru.pelraro.ui.fragments.AbstractDialogAccessFragment_MembersInjector;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment_MembersInjector;
import ru.pelraro.ui.fragments.RegistrationLibverifyFragment;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer;
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog;
import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountFragment;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountInteractor;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.EditViewModel;
import ru.pelraro.ui.fragments.mailbox.EditViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer;
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.InterstitialsFragment;
import ru.pelraro.ui.fragments.mailbox.InterstitialsFragment_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.fragments.mailbox.PromoSheetInteractor;
import ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel;
import ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.dialog.CategoriesAndLabelsDialog;
import ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel;
import ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor;
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.newmail.DraftMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.EditNewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.FeedbackFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.FilledMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.ForwardMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.FromShortcutToMyselfMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.MySelfMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.RedirectMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.ReplyFromSentFolderMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.ReplyMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.SharingMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoSettings;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoDependencies;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoFactory;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateInteractor;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor;
import ru.pelraro.ui.fragments.regtabs.RegistrationTabsFragment;
import ru.pelraro.ui.fragments.regtabs.RegistrationTabsFragment_MembersInjector;
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractor;
import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase;
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegFragment;
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel;
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegFragment;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegInteractor;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceFragment;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceInteractor;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsActivity;
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsFragment;
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindInteractor;
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel;
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager;
import ru.pelraro.ui.fragments.tutorial.permissions.NotificationPermissionFragment;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.portal.MailPortalActivity_MembersInjector;
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory;
import ru.pelraro.ui.quickactions.QuickActionDialog;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherInteractor;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.readmail.MailItemUiEventSender;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity_MembersInjector;
import ru.pelraro.ui.readmail.ReadSearchActivity;
import ru.pelraro.ui.readmail.ReadThreadFirstMailActivity;
import ru.pelraro.ui.registration.ConfirmationMailRuActivity;
import ru.pelraro.ui.registration.MailRuRegistrationActivity;
import ru.pelraro.ui.registration.MailRuRegistrationActivity_MembersInjector;
import ru.pelraro.ui.registration.RegistrationPhoneActivity;
import ru.pelraro.ui.settings.DeleteAccountActivity;
import ru.pelraro.ui.settings.FoldersSettingsActivity;
import ru.pelraro.ui.theme.ThemePickerActivity;
import ru.pelraro.ui.theme.ThemePickerActivity_MembersInjector;
import ru.pelraro.ui.webview.AttachMoneyActivity;
import ru.pelraro.ui.webview.AttachMoneyActivity_MembersInjector;
import ru.pelraro.ui.webview.AuthorizedWebViewActivity;
import ru.pelraro.ui.webview.AuthorizedWebViewActivity_MembersInjector;
import ru.pelraro.ui.webview.ChangePasswordActivity;
import ru.pelraro.ui.webview.MessageAuthorizedWebViewActivity;
import ru.pelraro.ui.webview.MessageAuthorizedWebViewActivity_MembersInjector;
import ru.pelraro.ui.webview.MessageContainer;
import ru.pelraro.ui.webview.PaymentActivity;
import ru.pelraro.ui.webview.PaymentActivity_MembersInjector;
import ru.pelraro.ui.writemail.DraftActivity;
import ru.pelraro.ui.writemail.EditNewMailActivity;
import ru.pelraro.ui.writemail.FeedbackActivity;
import ru.pelraro.ui.writemail.FilledMailActivity;
import ru.pelraro.ui.writemail.ForwardActivity;
import ru.pelraro.ui.writemail.MailToMySelfActivity;
import ru.pelraro.ui.writemail.RedirectActivity;
import ru.pelraro.ui.writemail.ReplyActivity;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.reporter.ErrorReporter;
import ru.pelraro.util.AccessibilityViewManager;
import ru.pelraro.util.NetworkServiceInterceptorsHolder;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;
import ru.pelraro.util.analytics.storage.StorageAnalyticWorker;
import ru.pelraro.util.analytics.storage.StorageAnalyticWorker_AssistedFactory;
import ru.pelraro.util.background.StartServiceWorker;
import ru.pelraro.util.background.StartServiceWorker_AssistedFactory;
import ru.pelraro.util.feature.MailFeatureProvider;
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
import ru.pelraro.util.push.huawei.MailMessagingService;
import ru.pelraro.util.push.huawei.MailMessagingService_MembersInjector;
import ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver;
import ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver_MembersInjector;
import ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker;
import ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker_AssistedFactory;
import ru.pelraro.util.push.remote_exec.RemoteExecutionWorker;
import ru.pelraro.util.push.remote_exec.RemoteExecutionWorker_AssistedFactory;
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.vk_account.VkAccountProvider;
import ru.pelraro.utils.SafetyDependenciesProvider;
import ru.pelraro.utils.StringResolver;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;
import ru.pelraro.webcomponent.CookieKitFactory;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * Outer holder of the generated singleton component implementation: the Dagger component for the
 * application singleton scope. Every binding is built lazily through SwitchingProvider ids rather
 * than through one factory class per binding. Nested classes implement the activity, view and
 * fragment scopes. Each child holds references to every enclosing scope, so a binding from a wider
 * scope is reached through those fields rather than rebuilt per activity or fragment; every
 * injection reads its dependencies from the singleton component.
 */
@DaggerGenerated
public final class DaggerMailApplication_HiltComponents_SingletonC {
  /**
   * Cannot be instantiated; the static builder() below is the only way into this class, and the
   * Builder it returns is what creates the singleton component.
   */
  private DaggerMailApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call gives a new, empty Builder. applicationContextModule() must be called on it before
   * build(), or build() throws; the other modules need no setup from the caller.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Only the context module has a setter on this Builder. This field and the four other optional
     * module fields therefore stay null until build() fills them with instances made by their
     * no-argument constructors.
     */
    private AccessibilityModule accessibilityModule;

    private AdModule adModule;

    private ApplicationContextModule applicationContextModule;

    private AuthServiceModule authServiceModule;

    private AuthenticatorModule authenticatorModule;

    private FileManagerModule fileManagerModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so a missing context is reported at this
     * call instead of much later inside a binding that reads the context. Calling the setter a
     * second time simply replaces the first module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public MailApplication_HiltComponents.SingletonC build() {
      // Optional modules are created on demand and written back into the Builder's fields. As a
      // result, calling build() twice on one Builder hands the very same five module objects to
      // both singleton components.
      if (accessibilityModule == null) {
        accessibilityModule = new AccessibilityModule();
      }
      if (adModule == null) {
        adModule = new AdModule();
      }
      // The one required input: checkBuilderRequirement throws IllegalStateException naming
      // ApplicationContextModule when the setter was never called. Modules created just above
      // remain stored in the Builder even when this check throws.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (authServiceModule == null) {
        authServiceModule = new AuthServiceModule();
      }
      if (authenticatorModule == null) {
        authenticatorModule = new AuthenticatorModule();
      }
      if (fileManagerModule == null) {
        fileManagerModule = new FileManagerModule();
      }
      // Argument order follows the SingletonCImpl constructor: accessibility, ad, context, auth
      // service, authenticator, then file manager. The six parameter types all differ, so swapping
      // two arguments would fail to compile rather than misroute a module.
      return new SingletonCImpl(accessibilityModule, adModule, applicationContextModule,
          authServiceModule, authenticatorModule, fileManagerModule);
    }
  }

  /**
   * Retained component builder. Its one input is the saved-state holder that Hilt's retained
   * component manager hands in; the component built from it does not keep the holder, since no
   * binding here reads it. build() yields a new instance each call.
   */
  private static final class ActivityRetainedCBuilder implements MailApplication_HiltComponents.ActivityRetainedC.Builder {
    /**
     * The owning singleton component, passed on unchanged to every retained component this builder
     * makes, so all retained components share one set of singletons.
     */
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with NullPointerException rather than later in build(), so
      // the failing caller is easy to find.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ActivityRetainedC build() {
      // build() only checks that savedStateHandleHolder() ran before it; calling build() first
      // throws IllegalStateException even though the holder is not passed on afterwards.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() returns a separate retained component and, with it, a separate retained
      // lifecycle, because that lifecycle is cached per retained component rather than per
      // application.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder(), so its two parents are fixed when
   * the builder is made; only the activity itself is supplied per use, through activity().
   */
  private static final class ActivityCBuilder implements MailApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException rather than at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ActivityC build() {
      // Calling build() before activity() throws IllegalStateException naming the Activity class.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The activity goes to the constructor, which keeps only the two parents; no binding in the
      // activity component reads the activity object itself.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Made by an activity component, this builder carries that component and its two ancestors, so a
   * fragment component always sits under the activity component that created its builder and
   * resolves singletons through the same chain.
   */
  private static final class FragmentCBuilder implements MailApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment is rejected with NullPointerException at this call.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.FragmentC build() {
      // build() before fragment() throws IllegalStateException naming the Fragment class.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment is handed to FragmentCImpl's constructor, which does not store it; only the
      // three parents are kept.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * For views inside a fragment. The parent chain is singleton, retained, activity and fragment,
   * and all four are handed on to the view component this builder creates.
   */
  private static final class ViewWithFragmentCBuilder implements MailApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view fails here with NullPointerException rather than at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ViewWithFragmentC build() {
      // build() without a prior view() call throws IllegalStateException naming the View class.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * For views attached straight to an activity, with no fragment in between, so this builder
   * carries three parents instead of the four of the fragment variant above.
   */
  private static final class ViewCBuilder implements MailApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ViewC build() {
      // build() without a view throws IllegalStateException; the view then goes to ViewCImpl,
      // which does not keep it.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the per-ViewModel component. A SavedStateHandle is mandatory, so each ViewModel gets a
   * component bound to its own saved state. The ViewModel's lifecycle is required as well, as
   * Hilt's view model factory hands it in; the component built from it does not keep it.
   */
  private static final class ViewModelCBuilder implements MailApplication_HiltComponents.ViewModelC.Builder {
    /**
     * Both parents are fixed when the activity component creates this builder, so every view-model
     * component it builds hangs under that activity's retained component.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is rejected with NullPointerException at this call.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Likewise for the lifecycle: null throws NullPointerException here. The two setters may be
      // called in either order before build().
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ViewModelC build() {
      // The handle is checked before the lifecycle, so when both setters were skipped the
      // IllegalStateException names SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() makes a new ViewModelCImpl, whose constructor creates all 33 view-model
      // providers at once; none of them builds a view model until its get() is called.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Service components hang directly off the singleton, with no retained or activity parent in
   * between, so a service can reach only singleton bindings.
   */
  private static final class ServiceCBuilder implements MailApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected with NullPointerException at this call.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ServiceC build() {
      // build() before service() throws IllegalStateException naming the Service class.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // ServiceCImpl keeps only the singleton parent; the service object itself is not stored.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * A view-in-fragment component with no inject methods and no bindings of its own. It stores its
   * four parents and ignores the view handed to its constructor.
   */
  private static final class ViewWithFragmentCImpl extends MailApplication_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Fragment-scoped component. It keeps references to its enclosing singleton, retained and
   * activity components so that bindings resolve through those parents; the fragment passed to the
   * constructor is not stored. Its inject helpers fill fields from superclass to subclass, in the
   * order of the class hierarchy.
   */
  private static final class FragmentCImpl extends MailApplication_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * The FragmentC interface declares this method, so the override must exist; the backdrop has
     * no injected field, so the body is empty and calling it changes nothing.
     */
    @Override
    public void injectPromoBackdropWithEnableAndLater(PromoBackdropWithEnableAndLater later) {
    }

    /**
     * Same as the backdrop method above: the type has no injected field, so there is nothing to
     * set.
     */
    @Override
    public void injectPromoBackdropWithEnable(PromoBackdropWithEnable enable) {
    }

    /**
     * The quick action dialog declares no injected field, so nothing runs here.
     */
    @Override
    public void injectQuickActionDialog(QuickActionDialog dialog) {
    }

    /**
     * Each public inject method forwards to a private helper with a 2 suffix. The helper returns
     * the instance so calls could be chained, and that return value is simply dropped here.
     */
    @Override
    public void injectDraftMailFragment(DraftMailFragment fragment) {
      injectDraftMailFragment2(fragment);
    }

    @Override
    public void injectEditNewMailFragment(EditNewMailFragment fragment) {
      injectEditNewMailFragment2(fragment);
    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment fragment) {
      injectFeedbackFragment2(fragment);
    }

    @Override
    public void injectFilledMailFragment(FilledMailFragment fragment) {
      injectFilledMailFragment2(fragment);
    }

    @Override
    public void injectForwardMailFragment(ForwardMailFragment fragment) {
      injectForwardMailFragment2(fragment);
    }

    @Override
    public void injectNewMailFragment(NewMailFragment fragment) {
      injectNewMailFragment2(fragment);
    }

    @Override
    public void injectReplyMailFragment(ReplyMailFragment fragment) {
      injectReplyMailFragment2(fragment);
    }

    @Override
    public void injectReplyFromSentFolderMailFragment(ReplyFromSentFolderMailFragment fragment) {
      injectReplyFromSentFolderMailFragment2(fragment);
    }

    @Override
    public void injectRedirectMailFragment(RedirectMailFragment fragment) {
      injectRedirectMailFragment2(fragment);
    }

    @Override
    public void injectSharingMailFragment(SharingMailFragment fragment) {
      injectSharingMailFragment2(fragment);
    }

    @Override
    public void injectMySelfMailFragment(MySelfMailFragment fragment) {
      injectMySelfMailFragment2(fragment);
    }

    @Override
    public void injectFromShortcutToMyselfMailFragment(FromShortcutToMyselfMailFragment fragment) {
      injectFromShortcutToMyselfMailFragment2(fragment);
    }

    /**
     * The mail view fragment receives the largest set of fields among the fragments: eight values
     * across four class levels, all set by its helper below.
     */
    @Override
    public void injectMailViewFragment(MailViewFragment fragment) {
      injectMailViewFragment2(fragment);
    }

    @Override
    public void injectMailsFragment(MailsFragment fragment) {
      injectMailsFragment2(fragment);
    }

    @Override
    public void injectReadMailsAccessorFragment(ReadMailsAccessorFragment fragment) {
      injectReadMailsAccessorFragment2(fragment);
    }

    /**
     * The three drawers each set their own accessibility field through their own injector rather
     * than one inherited from a shared base class.
     */
    @Override
    public void injectFoldersDrawer(FoldersDrawer drawer) {
      injectFoldersDrawer2(drawer);
    }

    @Override
    public void injectNewActionsDrawer(NewActionsDrawer drawer) {
      injectNewActionsDrawer2(drawer);
    }

    @Override
    public void injectMailsAbstractFragment(MailsAbstractFragment fragment) {
      injectMailsAbstractFragment2(fragment);
    }

    @Override
    public void injectBaseMailFragment(BaseMailFragment fragment) {
      injectBaseMailFragment2(fragment);
    }

    @Override
    public void injectAccountsDrawer(AccountsDrawer drawer) {
      injectAccountsDrawer2(drawer);
    }

    @Override
    public void injectFoldersSettingsFragment(FoldersSettingsFragment fragment) {
      injectFoldersSettingsFragment2(fragment);
    }

    @Override
    public void injectDeleteAccountFragment(DeleteAccountFragment fragment) {
      injectDeleteAccountFragment2(fragment);
    }

    @Override
    public void injectBasePromoteDialog(BasePromoteDialog dialog) {
      injectBasePromoteDialog2(dialog);
    }

    @Override
    public void injectParentChoiceFragment(ParentChoiceFragment fragment) {
      injectParentChoiceFragment2(fragment);
    }

    @Override
    public void injectSecuritySettingsFragment(SecuritySettingsFragment fragment) {
      injectSecuritySettingsFragment2(fragment);
    }

    @Override
    public void injectNotificationPermissionFragment(NotificationPermissionFragment fragment) {
      injectNotificationPermissionFragment2(fragment);
    }

    @Override
    public void injectTabChildRegFragment(TabChildRegFragment fragment) {
      injectTabChildRegFragment2(fragment);
    }

    @Override
    public void injectRegistrationLibverifyFragment(RegistrationLibverifyFragment fragment) {
      injectRegistrationLibverifyFragment2(fragment);
    }

    /**
     * Dialogs of this base class receive the auth operation executor of singleton case 62. Because
     * that provider is a DoubleCheck, every such dialog in the application holds the same executor
     * object.
     */
    private AbstractAccessDialogFragment injectAbstractAccessDialogFragment2(
        AbstractAccessDialogFragment instance) {
      AbstractAccessDialogFragment_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    /**
     * A second dialog base class with its own field of the same type; it receives the same
     * executor object as the dialog base above, since both read one DoubleCheck provider.
     */
    private AbstractDialogAccessFragment injectAbstractDialogAccessFragment2(
        AbstractDialogAccessFragment instance) {
      AbstractDialogAccessFragment_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    /**
     * Registration fragments receive the auth Analytics of singleton case 28, which the
     * authenticator module builds on top of the MailAnalytics of case 9.
     */
    private AbstractRegistrationFragment injectAnalyticsIntoAbstractRegistrationFragment(
        AbstractRegistrationFragment instance) {
      AbstractRegistrationFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    /**
     * The login screen base takes the same Analytics instance as the registration fragments, since
     * both read the one DoubleCheck provider of case 28.
     */
    private BaseLoginScreenFragment injectBaseLoginScreenFragment2(BaseLoginScreenFragment instance) {
      BaseLoginScreenFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    /**
     * The accessibility view manager is case 80, built from the accessibility module that
     * Builder.build() created; every fragment and activity that asks for it shares one object.
     */
    private BaseMailFragment injectBaseMailFragment2(BaseMailFragment instance) {
      BaseMailFragment_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
      return instance;
    }

    /**
     * Promote dialogs take the same shared accessibility manager as the mail fragments.
     */
    private BasePromoteDialog injectBasePromoteDialog2(BasePromoteDialog instance) {
      BasePromoteDialog_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
      return instance;
    }

    /**
     * The two confirmation fragments set only their own analytics field; no base-class injector
     * runs for them, so no inherited field is touched.
     */
    private ConfirmationCodeFragment injectAnalyticsIntoConfirmationCodeFragment(
        ConfirmationCodeFragment instance) {
      ConfirmationCodeFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    private ConfirmationQuestionFragment injectAnalyticsIntoConfirmationQuestionFragment(
        ConfirmationQuestionFragment instance) {
      ConfirmationQuestionFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    /**
     * CreateFolderProgress has no injector of its own: its only field is inherited, so the
     * AbstractAccessDialogFragment injector sets it.
     */
    private CreateFolderProgress injectCreateFolderProgress2(CreateFolderProgress instance) {
      AbstractAccessDialogFragment_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    /**
     * The popup's analytics are singleton case 83, which wraps the MailAppAnalytics of case 3.
     */
    private FeatureComingSoonPopup injectFeatureComingSoonPopup2(FeatureComingSoonPopup instance) {
      FeatureComingSoonPopup_MembersInjector.injectKasperskyAnalytics(instance, (KasperskyAnalytics) singletonCImpl.kasperskyAnalyticsProvider.get());
      return instance;
    }

    /**
     * The consent manager is case 29. Its first get() anywhere also builds the configuration
     * repository (case 4), app analytics (3), the base logger (30) and the error reporter (31).
     */
    private InterstitialsFragment injectInterstitialsFragment2(InterstitialsFragment instance) {
      InterstitialsFragment_MembersInjector.injectConsentManager(instance, (ConsentManager) singletonCImpl.consentManager.get());
      return instance;
    }

    /**
     * Each of the auth fragments from here to the service chooser sets exactly one analytics field
     * through its own injector, all to the one instance of case 28.
     */
    private LoginSuggestFragment injectLoginSuggestFragment2(LoginSuggestFragment instance) {
      LoginSuggestFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    private MailCodeAuthFragment injectMailCodeAuthFragment2(MailCodeAuthFragment instance) {
      MailCodeAuthFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    private MailLoginFragment injectMailLoginFragment2(MailLoginFragment instance) {
      MailLoginFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    private NativeGoogleSignInFragment injectNativeGoogleSignInFragment2(
        NativeGoogleSignInFragment instance) {
      NativeGoogleSignInFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    private OAuthAccessTokenFragment injectOAuthAccessTokenFragment2(
        OAuthAccessTokenFragment instance) {
      OAuthAccessTokenFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    private RegistrationTabsFragment injectRegistrationTabsFragment2(
        RegistrationTabsFragment instance) {
      RegistrationTabsFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    /**
     * Same as the create-folder dialog: only the inherited executor field is set.
     */
    private RenameFolderProgress injectRenameFolderProgress2(RenameFolderProgress instance) {
      AbstractAccessDialogFragment_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private ServiceChooserFragment injectServiceChooserFragment2(ServiceChooserFragment instance) {
      ServiceChooserFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    /**
     * Two fields named analytics live at two class levels: the base one takes the auth Analytics
     * of case 28, the subclass one takes MailAppAnalytics of case 3, so each needs its own
     * injector call and the two values differ in type.
     */
    private LeelooUniversalLoginScreenFragment injectLeelooUniversalLoginScreenFragment2(
        LeelooUniversalLoginScreenFragment instance) {
      BaseLoginScreenFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      LeelooUniversalLoginScreenFragment_MembersInjector.injectAnalytics(instance, (MailAppAnalytics) singletonCImpl.mailAppAnalytics.get());
      LeelooUniversalLoginScreenFragment_MembersInjector.injectConfigurationRepository(instance, (ConfigurationRepository) singletonCImpl.configurationRepository.get());
      return instance;
    }

    /**
     * Four inherited fields, set base first: accessibility, then the two core fields, then the
     * deeplink interactor from the web-view handler base. This fragment adds no field of its own.
     */
    private FromShortcutToMyselfMailFragment injectFromShortcutToMyselfMailFragment2(
        FromShortcutToMyselfMailFragment instance) {
      BaseMailFragment_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
      AbstractAccessFragmentCore_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
      AbstractAccessFragmentCore_MembersInjector.injectGoToActionInMailsListHandler(instance, (GoToActionInMailsListHandler) singletonCImpl.goToActionInMailsListHandler.get());
      AbstractWebViewHandlerFragment_MembersInjector.injectDeeplinkInteractor(instance, (DeeplinkInteractor) singletonCImpl.deeplinkInteractor.get());
      return instance;
    }

    /**
     * Base class and subclass both declare an Analytics field; both receive the same object
     * because they read one DoubleCheck provider.
     */
    private LoginScreenFragment injectLoginScreenFragment2(LoginScreenFragment instance) {
      BaseLoginScreenFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      LoginScreenFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    /**
     * Order follows the class hierarchy: base mail fragment, access core, web-view handler, then
     * the fragment's own four fields, so inherited fields are filled before the subclass's.
     */
    private MailViewFragment injectMailViewFragment2(MailViewFragment instance) {
      BaseMailFragment_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
      AbstractAccessFragmentCore_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
      AbstractAccessFragmentCore_MembersInjector.injectGoToActionInMailsListHandler(instance, (GoToActionInMailsListHandler) singletonCImpl.goToActionInMailsListHandler.get());
      AbstractWebViewHandlerFragment_MembersInjector.injectDeeplinkInteractor(instance, (DeeplinkInteractor) singletonCImpl.deeplinkInteractor.get());
      // The subclass's own executor field, holding the same object as the core executor field set
      // three calls earlier.
      MailViewFragment_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
      // The image loader repository is singleton case 14, the same object that the singleton's
      // image loader (case 13) was built with.
      MailViewFragment_MembersInjector.injectImageLoaderRepository(instance, (ImageLoaderRepository) singletonCImpl.imageLoaderRepository.get());
      // DoubleCheck.lazy here wraps the unscoped case 79 provider. This fragment's Lazy builds one
      // tracker on its first get() and keeps it; another fragment's Lazy would run case 79 again
      // and keep its own.
      MailViewFragment_MembersInjector.injectAppMetricsTracker(instance, DoubleCheck.lazy(singletonCImpl.appMetricsTracker));
      MailViewFragment_MembersInjector.injectConsentManager(instance, (ConsentManager) singletonCImpl.consentManager.get());
      return instance;
    }

    /**
     * The two base-class injectors of the mail fragments, in hierarchy order: BaseMailFragment,
     * then the two fields of AbstractAccessFragmentCore.
     */
    private AbstractAccessFragmentCore injectAbstractAccessFragmentCore2(
        AbstractAccessFragmentCore instance) {
      BaseMailFragment_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
      AbstractAccessFragmentCore_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
      // The go-to-action handler of case 86 is built from the configuration repository and
      // navigator singletons, cases 4 and 33.
      AbstractAccessFragmentCore_MembersInjector.injectGoToActionInMailsListHandler(instance, (GoToActionInMailsListHandler) singletonCImpl.goToActionInMailsListHandler.get());
      return instance;
    }

    /**
     * The drawers each declare their own accessibility manager field; their base class injects
     * nothing.
     */
    private AccountsDrawer injectAccountsDrawer2(AccountsDrawer instance) {
      AccountsDrawer_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
      return instance;
    }

    private FoldersDrawer injectFoldersDrawer2(FoldersDrawer instance) {
      FoldersDrawer_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
      return instance;
    }

    /**
     * The privacy agreement dialog shares the one consent manager of case 29 with the splash,
     * portal, slide-stack and interstitial screens.
     */
    private InitialPrivacyAgreementDialog injectInitialPrivacyAgreementDialog2(
        InitialPrivacyAgreementDialog instance) {
      InitialPrivacyAgreementDialog_MembersInjector.injectConsentManager(instance, (ConsentManager) singletonCImpl.consentManager.get());
      return instance;
    }

    private NewActionsDrawer injectNewActionsDrawer2(NewActionsDrawer instance) {
      NewActionsDrawer_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
      return instance;
    }

    /**
     * The analytics field is inherited from AbstractRegistrationFragment, so that type's injector
     * sets it.
     */
    private TabChildRegFragment injectTabChildRegFragment2(TabChildRegFragment instance) {
      AbstractRegistrationFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    /**
     * The "for me" registration tab: like the child tab, only the analytics field of its base
     * AbstractRegistrationFragment is injected.
     */
    @Override
    public void injectTabDefaultRegFragment(TabDefaultRegFragment fragment) {
      injectTabDefaultRegFragment2(fragment);
    }

    private TabDefaultRegFragment injectTabDefaultRegFragment2(TabDefaultRegFragment instance) {
      // Same single call as the child tab, since the analytics field lives in their shared base
      // class.
      AbstractRegistrationFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    // The screens below, and the classes they extend, declare no injected field, so their
    // helpers set nothing.

    private CategoriesAndLabelsDialog injectCategoriesAndLabelsDialog2(CategoriesAndLabelsDialog instance) {
      // Returns the instance untouched. An injected field added to this class would need an
      // injector call here, or it would stay null after injection.
      return instance;
    }

    private CleanFolderDialog injectCleanFolderDialog2(CleanFolderDialog instance) {
      return instance;
    }

    private DeleteAccountFragment injectDeleteAccountFragment2(DeleteAccountFragment instance) {
      return instance;
    }

    private DraftMailFragment injectDraftMailFragment2(DraftMailFragment instance) {
      return instance;
    }

    private EditNewMailFragment injectEditNewMailFragment2(EditNewMailFragment instance) {
      return instance;
    }

    private FeedbackFragment injectFeedbackFragment2(FeedbackFragment instance) {
      return instance;
    }

    private FilledMailFragment injectFilledMailFragment2(FilledMailFragment instance) {
      return instance;
    }

    private FoldersSettingsFragment injectFoldersSettingsFragment2(FoldersSettingsFragment instance) {
      return instance;
    }

    private ForwardMailFragment injectForwardMailFragment2(ForwardMailFragment instance) {
      return instance;
    }

    private MailsAbstractFragment injectMailsAbstractFragment2(MailsAbstractFragment instance) {
      return instance;
    }

    private MailsFragment injectMailsFragment2(MailsFragment instance) {
      return instance;
    }

    private MySelfMailFragment injectMySelfMailFragment2(MySelfMailFragment instance) {
      return instance;
    }

    private NewMailFragment injectNewMailFragment2(NewMailFragment instance) {
      return instance;
    }

    private NotificationPermissionFragment injectNotificationPermissionFragment2(NotificationPermissionFragment instance) {
      return instance;
    }

    private ParentChoiceFragment injectParentChoiceFragment2(ParentChoiceFragment instance) {
      return instance;
    }

    /**
     * The pin fragment bases likewise have nothing to set.
     */
    private PinFragmentBase injectPinFragmentBase2(PinFragmentBase instance) {
      return instance;
    }

    private ReadMailsAccessorFragment injectReadMailsAccessorFragment2(ReadMailsAccessorFragment instance) {
      return instance;
    }

    private RedirectMailFragment injectRedirectMailFragment2(RedirectMailFragment instance) {
      return instance;
    }

    private RegistrationLibverifyFragment injectRegistrationLibverifyFragment2(RegistrationLibverifyFragment instance) {
      return instance;
    }

    private RegistrationMailRuFragment injectRegistrationMailRuFragment2(RegistrationMailRuFragment instance) {
      return instance;
    }

    private ReplyFromSentFolderMailFragment injectReplyFromSentFolderMailFragment2(ReplyFromSentFolderMailFragment instance) {
      return instance;
    }

    private ReplyMailFragment injectReplyMailFragment2(ReplyMailFragment instance) {
      return instance;
    }

    private SecuritySettingsFragment injectSecuritySettingsFragment2(SecuritySettingsFragment instance) {
      return instance;
    }

    private SetPinConfirmFragment injectSetPinConfirmFragment2(SetPinConfirmFragment instance) {
      return instance;
    }

    private SharingMailFragment injectSharingMailFragment2(SharingMailFragment instance) {
      return instance;
    }

    private ValidatePinFragmentBase injectValidatePinFragmentBase2(ValidatePinFragmentBase instance) {
      return instance;
    }

    /**
     * The login screen fragment gets two analytics fields filled by its helper, base first.
     */
    @Override
    public void injectLoginScreenFragment(LoginScreenFragment fragment) {
      injectLoginScreenFragment2(fragment);
    }

    @Override
    public void injectLeelooUniversalLoginScreenFragment(LeelooUniversalLoginScreenFragment fragment) {
      injectLeelooUniversalLoginScreenFragment2(fragment);
    }

    @Override
    public void injectPinFragmentBase(PinFragmentBase base) {
      injectPinFragmentBase2(base);
    }

    @Override
    public void injectSetPinConfirmFragment(SetPinConfirmFragment fragment) {
      injectSetPinConfirmFragment2(fragment);
    }

    @Override
    public void injectFeatureComingSoonPopup(FeatureComingSoonPopup popup) {
      injectFeatureComingSoonPopup2(popup);
    }

    @Override
    public void injectAbstractDialogAccessFragment(AbstractDialogAccessFragment fragment) {
      injectAbstractDialogAccessFragment2(fragment);
    }

    @Override
    public void injectAbstractAccessDialogFragment(AbstractAccessDialogFragment fragment) {
      injectAbstractAccessDialogFragment2(fragment);
    }

    @Override
    public void injectCreateFolderProgress(CreateFolderProgress progress) {
      injectCreateFolderProgress2(progress);
    }

    @Override
    public void injectRenameFolderProgress(RenameFolderProgress progress) {
      injectRenameFolderProgress2(progress);
    }

    @Override
    public void injectServiceChooserFragment(ServiceChooserFragment fragment) {
      injectServiceChooserFragment2(fragment);
    }

    @Override
    public void injectLoginSuggestFragment(LoginSuggestFragment fragment) {
      injectLoginSuggestFragment2(fragment);
    }

    @Override
    public void injectNativeGoogleSignInFragment(NativeGoogleSignInFragment fragment) {
      injectNativeGoogleSignInFragment2(fragment);
    }

    @Override
    public void injectBaseLoginScreenFragment(BaseLoginScreenFragment fragment) {
      injectBaseLoginScreenFragment2(fragment);
    }

    @Override
    public void injectInitialPrivacyAgreementDialog(InitialPrivacyAgreementDialog dialog) {
      injectInitialPrivacyAgreementDialog2(dialog);
    }

    @Override
    public void injectAbstractAccessFragmentCore(AbstractAccessFragmentCore core) {
      injectAbstractAccessFragmentCore2(core);
    }

    @Override
    public void injectMailLoginFragment(MailLoginFragment fragment) {
      injectMailLoginFragment2(fragment);
    }

    @Override
    public void injectMailCodeAuthFragment(MailCodeAuthFragment fragment) {
      injectMailCodeAuthFragment2(fragment);
    }

    @Override
    public void injectOAuthAccessTokenFragment(OAuthAccessTokenFragment fragment) {
      injectOAuthAccessTokenFragment2(fragment);
    }

    @Override
    public void injectValidatePinFragmentBase(ValidatePinFragmentBase base) {
      injectValidatePinFragmentBase2(base);
    }

    @Override
    public void injectCategoriesAndLabelsDialog(CategoriesAndLabelsDialog dialog) {
      injectCategoriesAndLabelsDialog2(dialog);
    }

    @Override
    public void injectCleanFolderDialog(CleanFolderDialog dialog) {
      injectCleanFolderDialog2(dialog);
    }

    @Override
    public void injectRegistrationTabsFragment(RegistrationTabsFragment fragment) {
      injectRegistrationTabsFragment2(fragment);
    }

    /**
     * The confirmation fragments use helpers named injectAnalyticsInto rather than the 2 suffix;
     * they behave the same way and set one field.
     */
    @Override
    public void injectConfirmationQuestionFragment(ConfirmationQuestionFragment fragment) {
      injectAnalyticsIntoConfirmationQuestionFragment(fragment);
    }

    @Override
    public void injectRegistrationMailRuFragment(RegistrationMailRuFragment fragment) {
      injectRegistrationMailRuFragment2(fragment);
    }

    @Override
    public void injectConfirmationCodeFragment(ConfirmationCodeFragment fragment) {
      injectAnalyticsIntoConfirmationCodeFragment(fragment);
    }

    /**
     * Abstract registration fragments set only the analytics field through the shared helper.
     */
    @Override
    public void injectAbstractRegistrationFragment(AbstractRegistrationFragment fragment) {
      injectAnalyticsIntoAbstractRegistrationFragment(fragment);
    }

    @Override
    public void injectInterstitialsFragment(InterstitialsFragment fragment) {
      injectInterstitialsFragment2(fragment);
    }

    /**
     * Delegates to the activity component, so a fragment's view models use the activity's key set
     * and the activity's retained parent; each call returns a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // This fragment component becomes the fourth parent of every view-in-fragment component
      // built from the returned builder.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * A view-in-activity component with three parents and no inject methods; the view handed to the
   * constructor is ignored.
   */
  private static final class ViewCImpl
      extends MailApplication_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Activity-scoped component. It holds references to its parent components and copies
   * singleton-held dependencies into the fields of activity instances handed to it. It keeps the
   * singleton and activity-retained parents so that it can hand them on to the view and fragment
   * builders it creates; without them a child scope could not resolve singleton bindings. Base
   * class members are set first and subclass members after, so by the time a subclass setter
   * runs, the inherited fields are already filled in.
   */
  private static final class ActivityCImpl extends MailApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to child builders, so that code inside this component refers to the
     * activity component in a uniform way. It has the same type as the parent fields of the
     * children, so every scope is wired the same way.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Each activity inject method forwards to a private helper that sets the fields in
     * base-to-subclass order and returns the instance, whose value is dropped.
     */
    @Override
    public void injectRegistrationPhoneActivity(final RegistrationPhoneActivity activity) {
      injectRegistrationPhoneActivity2(activity);
    }

    @Override
    public void injectReplyActivity(final ReplyActivity activity) {
      injectReplyActivity2(activity);
    }

    @Override
    public void injectMiniAppsCatalogActivity(final MiniAppsCatalogActivity activity) {
      injectMiniAppsCatalogActivity2(activity);
    }

    @Override
    public void injectMailToMySelfActivity(final MailToMySelfActivity activity) {
      injectMailToMySelfActivity2(activity);
    }

    @Override
    public void injectSlideStackActivity(final SlideStackActivity activity) {
      injectSlideStackActivity2(activity);
    }

    @Override
    public void injectSharingActivity(final SharingActivity activity) {
      injectSharingActivity2(activity);
    }

    @Override
    public void injectPinBaseActivity(final PinBaseActivity activity) {
      injectPinBaseActivity2(activity);
    }

    @Override
    public void injectRedirectActivity(final RedirectActivity activity) {
      injectRedirectActivity2(activity);
    }

    @Override
    public void injectDeleteAccountActivity(final DeleteAccountActivity activity) {
      injectDeleteAccountActivity2(activity);
    }

    @Override
    public void injectConfirmationActivity(final ConfirmationActivity activity) {
      injectConfirmationActivity2(activity);
    }

    /**
     * Left empty: this activity has no injected field, unlike the catalog activity, which gets a
     * time-spent tracker.
     */
    @Override
    public void injectMiniappActivity(final MiniappActivity activity) {
    }

    /**
     * The portal activity takes five fields, all through its own injector; see its helper below.
     */
    @Override
    public void injectMailPortalActivity(final MailPortalActivity activity) {
      injectMailPortalActivity2(activity);
    }

    @Override
    public void injectAuthorizedWebViewActivity(final AuthorizedWebViewActivity activity) {
      injectAuthorizedWebViewActivity2(activity);
    }

    @Override
    public void injectReadAnalyticsActivity(final ReadAnalyticsActivity activity) {
      injectReadAnalyticsActivity2(activity);
    }

    @Override
    public void injectSecuritySettingsActivity(final SecuritySettingsActivity activity) {
      injectSecuritySettingsActivity2(activity);
    }

    @Override
    public void injectFoldersSettingsActivity(final FoldersSettingsActivity activity) {
      injectFoldersSettingsActivity2(activity);
    }

    @Override
    public void injectFeedbackActivity(final FeedbackActivity activity) {
      injectFeedbackActivity2(activity);
    }

    @Override
    public void injectMessageAuthorizedWebViewActivity(final MessageAuthorizedWebViewActivity activity) {
      injectMessageAuthorizedWebViewActivity2(activity);
    }

    @Override
    public void injectCommonReadActivity(final CommonReadActivity activity) {
      injectCommonReadActivity2(activity);
    }

    @Override
    public void injectConfirmationMailRuActivity(final ConfirmationMailRuActivity activity) {
      injectConfirmationMailRuActivity2(activity);
    }

    @Override
    public void injectAccountManagerPickerActivity(final AccountManagerPickerActivity activity) {
      injectAccountManagerPickerActivity2(activity);
    }

    @Override
    public void injectReadThreadMailsActivity(final ReadThreadMailsActivity activity) {
      injectReadThreadMailsActivity2(activity);
    }

    @Override
    public void injectForwardActivity(final ForwardActivity activity) {
      injectForwardActivity2(activity);
    }

    @Override
    public void injectDraftActivity(final DraftActivity activity) {
      injectDraftActivity2(activity);
    }

    @Override
    public void injectPaymentActivity(final PaymentActivity activity) {
      injectPaymentActivity2(activity);
    }

    @Override
    public void injectReadSearchActivity(final ReadSearchActivity activity) {
      injectReadSearchActivity2(activity);
    }

    @Override
    public void injectFileBrowserActivity(final FileBrowserActivity activity) {
      injectFileBrowserActivity2(activity);
    }

    @Override
    public void injectAttachMoneyActivity(final AttachMoneyActivity activity) {
      injectAttachMoneyActivity2(activity);
    }

    @Override
    public void injectPinValidateActivity(final PinValidateActivity activity) {
      injectPinValidateActivity2(activity);
    }

    @Override
    public void injectMailRuRegistrationActivity(final MailRuRegistrationActivity activity) {
      injectMailRuRegistrationActivity2(activity);
    }

    @Override
    public void injectCallsChatActivity(final CallsChatActivity activity) {
      injectCallsChatActivity2(activity);
    }

    @Override
    public void injectLoginActivity(final LoginActivity activity) {
      injectLoginActivity2(activity);
    }

    @Override
    public void injectCallsSurveyActivity(final CallsSurveyActivity activity) {
      injectCallsSurveyActivity2(activity);
    }

    @Override
    public void injectBaseSdkAuthActivity(final BaseSdkAuthActivity activity) {
      injectBaseSdkAuthActivity2(activity);
    }

    @Override
    public void injectNotificationPermissionActivity(final NotificationPermissionActivity activity) {
      injectNotificationPermissionActivity2(activity);
    }

    @Override
    public void injectBaseMailActivity(final BaseMailActivity activity) {
      injectBaseMailActivity2(activity);
    }

    @Override
    public void injectChangePasswordActivity(final ChangePasswordActivity activity) {
      injectChangePasswordActivity2(activity);
    }

    @Override
    public void injectEditNewMailActivity(final EditNewMailActivity activity) {
      injectEditNewMailActivity2(activity);
    }

    @Override
    public void injectPinChangeActivity(final PinChangeActivity activity) {
      injectPinChangeActivity2(activity);
    }

    @Override
    public void injectSplashScreenActivity(final SplashScreenActivity activity) {
      injectSplashScreenActivity2(activity);
    }

    @Override
    public void injectBaseRegistrationConfirmActivity(
        final BaseRegistrationConfirmActivity activity) {
      injectBaseRegistrationConfirmActivity2(activity);
    }

    @Override
    public void injectThemePickerActivity(final ThemePickerActivity activity) {
      injectThemePickerActivity2(activity);
    }

    @Override
    public void injectAdvancedFiltersPickersActivity(final AdvancedFiltersPickersActivity activity) {
      injectAdvancedFiltersPickersActivity2(activity);
    }

    @Override
    public void injectSingleMailAppActivity(final SingleMailAppActivity activity) {
      injectSingleMailAppActivity2(activity);
    }

    @Override
    public void injectReadThreadFirstMailActivity(final ReadThreadFirstMailActivity activity) {
      injectReadThreadFirstMailActivity2(activity);
    }

    @Override
    public void injectMailRuLoginActivity(final MailRuLoginActivity activity) {
      injectMailRuLoginActivity2(activity);
    }

    @Override
    public void injectFilledMailActivity(final FilledMailActivity activity) {
      injectFilledMailActivity2(activity);
    }

    @Override
    public void injectTwoPanelActivity(final TwoPanelActivity activity) {
      injectTwoPanelActivity2(activity);
    }

    @Override
    public void injectSearchActivity(final SearchActivity activity) {
      injectSearchActivity2(activity);
    }

    @Override
    public void injectWriteActivity(final WriteActivity activity) {
      injectWriteActivity2(activity);
    }

    private MiniAppsCatalogActivity injectMiniAppsCatalogActivity2(
        MiniAppsCatalogActivity instance) {
      // The time-spent session tracker is singleton case 70, built on the storage of case 71; the
      // catalog activity is the only reader of this field.
      MiniAppsCatalogActivity_MembersInjector.injectTimeSpentSessionTracker(instance, singletonCImpl.timeSpentSessionTracker.get());
      return instance;
    }

    private SingleMailAppActivity injectSingleMailAppActivity2(SingleMailAppActivity instance) {
      // The four BaseMailActivity fields, always in this order: certificates manager (case 59),
      // deeplink interactor (60), universal link manager (61), auth executor (62). Helpers below
      // that start with these four calls repeat them verbatim before adding their own.
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      // If no executor exists yet, this get() runs case 62, which builds 63, 64, 65 and 66; case
      // 65 also reads 67, 68, 3, 4 and 11, and 68 reads 69. That is eleven singletons from one
      // call.
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      // Auth activities take the sign-in delegate of case 57 and the auth Analytics of case 28
      // from their shared base.
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      // A second Analytics field, declared by LoginActivity itself, set to the same instance as
      // the base field.
      LoginActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private BaseRegistrationConfirmActivity injectBaseRegistrationConfirmActivity2(
        BaseRegistrationConfirmActivity instance) {
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      // The confirmation base class has its own analytics field, the second field here set from
      // case 28.
      BaseRegistrationConfirmActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private ConfirmationActivity injectConfirmationActivity2(ConfirmationActivity instance) {
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      BaseRegistrationConfirmActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      // Three analytics fields from three class levels, all set to the one instance of case 28.
      ConfirmationActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private RegistrationPhoneActivity injectRegistrationPhoneActivity2(
        RegistrationPhoneActivity instance) {
      // Two class levels only: the auth base and the confirmation base; no subclass field is set.
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      BaseRegistrationConfirmActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private ConfirmationMailRuActivity injectConfirmationMailRuActivity2(
        ConfirmationMailRuActivity instance) {
      // The same four calls as the confirmation activity, including that activity's own injector,
      // so this activity inherits its fields from there.
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      BaseRegistrationConfirmActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      ConfirmationActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private AuthorizedWebViewActivity injectAuthorizedWebViewActivity2(
        AuthorizedWebViewActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // Web-view activities add a cookie kit factory, singleton case 81, which every activity that
      // asks for one shares.
      AuthorizedWebViewActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    private ChangePasswordActivity injectChangePasswordActivity2(ChangePasswordActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The password screen sets its cookie field through the authorized web-view injector, so the
      // field is inherited from that class.
      AuthorizedWebViewActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    private BaseMailActivity injectBaseMailActivity2(BaseMailActivity instance) {
      // The base class on its own gets exactly the four shared fields.
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private MailPortalActivity injectMailPortalActivity2(MailPortalActivity instance) {
      // No BaseMailActivity injector runs here: all five fields are set through the portal
      // activity's own injector, including its own certificates manager and executor fields.
      MailPortalActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      MailPortalActivity_MembersInjector.injectAccessibilityViewManager(instance, singletonCImpl.accessibilityViewManager.get());
      MailPortalActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      MailPortalActivity_MembersInjector.injectConsentManager(instance, singletonCImpl.consentManager.get());
      // The tracker arrives as a Lazy around the unscoped case 79, so this activity builds its
      // tracker on first get() and keeps it.
      MailPortalActivity_MembersInjector.injectAppMetricsTrackerProvider(instance, DoubleCheck.lazy(singletonCImpl.appMetricsTracker));
      return instance;
    }

    private MailRuLoginActivity injectMailRuLoginActivity2(MailRuLoginActivity instance) {
      // The same three calls as LoginActivity, including its injector, so the analytics field is
      // inherited from that class.
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      LoginActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private CommonReadActivity injectCommonReadActivity2(CommonReadActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // Read screens add the mail item event sender, singleton case 78, through the injector of
      // the class that declares the field.
      ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSender.get());
      return instance;
    }

    private TwoPanelActivity injectTwoPanelActivity2(TwoPanelActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSender.get());
      return instance;
    }

    private AdvancedFiltersPickersActivity injectAdvancedFiltersPickersActivity2(
        AdvancedFiltersPickersActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private CallsChatActivity injectCallsChatActivity2(CallsChatActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The calls screens set their cookie field through their own injectors, not through the
      // authorized web-view base.
      CallsChatActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    private CallsSurveyActivity injectCallsSurveyActivity2(CallsSurveyActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      CallsSurveyActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    private AttachMoneyActivity injectAttachMoneyActivity2(AttachMoneyActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // Attach-money also sets its cookie field through its own injector.
      AttachMoneyActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    /**
     * Only the four shared base fields are set for this screen.
     */
    private DeleteAccountActivity injectDeleteAccountActivity2(DeleteAccountActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private FilledMailActivity injectFilledMailActivity2(FilledMailActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private WriteActivity injectWriteActivity2(WriteActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private SearchActivity injectSearchActivity2(SearchActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private FoldersSettingsActivity injectFoldersSettingsActivity2(FoldersSettingsActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private EditNewMailActivity injectEditNewMailActivity2(EditNewMailActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private ReplyActivity injectReplyActivity2(ReplyActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private RedirectActivity injectRedirectActivity2(RedirectActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private ForwardActivity injectForwardActivity2(ForwardActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private DraftActivity injectDraftActivity2(DraftActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private SlideStackActivity injectSlideStackActivity2(SlideStackActivity instance) {
      // Eight fields over three levels: the four base ones, the read-screen event sender, then
      // three of the slide stack's own.
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSender.get());
      // A lazy tracker as in the mail view fragment: built on this activity's first get() and kept
      // by it.
      SlideStackActivity_MembersInjector.injectAppMetricsTracker(instance, DoubleCheck.lazy(singletonCImpl.appMetricsTracker));
      SlideStackActivity_MembersInjector.injectAccessibilityViewManager(instance, singletonCImpl.accessibilityViewManager.get());
      SlideStackActivity_MembersInjector.injectConsentManager(instance, singletonCImpl.consentManager.get());
      return instance;
    }

    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The splash screen also takes the consent manager, so opening it can be the first point
      // that builds case 29 and its four singleton inputs.
      SplashScreenActivity_MembersInjector.injectConsentManager(instance, singletonCImpl.consentManager.get());
      return instance;
    }

    private ThemePickerActivity injectThemePickerActivity2(ThemePickerActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The theme picker sets its cookie field through its own injector.
      ThemePickerActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    private SharingActivity injectSharingActivity2(SharingActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private FeedbackActivity injectFeedbackActivity2(FeedbackActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private MailToMySelfActivity injectMailToMySelfActivity2(MailToMySelfActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private SecuritySettingsActivity injectSecuritySettingsActivity2(
        SecuritySettingsActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private MessageAuthorizedWebViewActivity injectMessageAuthorizedWebViewActivity2(
        MessageAuthorizedWebViewActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      AuthorizedWebViewActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      // The message container is case 82 behind a DoubleCheck, so this activity and the payment
      // activity hold the same container object.
      MessageAuthorizedWebViewActivity_MembersInjector.injectMessageContainer(instance, singletonCImpl.messageContainerProvider.get());
      return instance;
    }

    private PaymentActivity injectPaymentActivity2(PaymentActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      PaymentActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      // The same container object as the message web-view activity receives.
      PaymentActivity_MembersInjector.injectMessageContainer(instance, singletonCImpl.messageContainerProvider.get());
      return instance;
    }

    private PinBaseActivity injectPinBaseActivity2(PinBaseActivity instance) {
      // Pin activities share two base fields: the navigator of case 72 and the data repository of
      // case 73.
      PinBaseActivity_MembersInjector.injectPinNavigator(instance, singletonCImpl.pinNavigatorProvider.get());
      PinBaseActivity_MembersInjector.injectPinDataRepository(instance, singletonCImpl.pinDataRepositoryProvider.get());
      return instance;
    }

    private PinChangeActivity injectPinChangeActivity2(PinChangeActivity instance) {
      PinBaseActivity_MembersInjector.injectPinNavigator(instance, singletonCImpl.pinNavigatorProvider.get());
      PinBaseActivity_MembersInjector.injectPinDataRepository(instance, singletonCImpl.pinDataRepositoryProvider.get());
      // Background setter, case 74, the same object the validate screen receives.
      PinChangeActivity_MembersInjector.injectBackgroundSetter(instance, singletonCImpl.backgroundSetterProvider.get());
      // The error reporter, case 31, is the same object the consent manager was built with.
      PinChangeActivity_MembersInjector.injectErrorReporter(instance, singletonCImpl.errorReporter.get());
      return instance;
    }

    private PinValidateActivity injectPinValidateActivity2(PinValidateActivity instance) {
      PinBaseActivity_MembersInjector.injectPinNavigator(instance, singletonCImpl.pinNavigatorProvider.get());
      PinBaseActivity_MembersInjector.injectPinDataRepository(instance, singletonCImpl.pinDataRepositoryProvider.get());
      PinValidateActivity_MembersInjector.injectBackgroundSetter(instance, singletonCImpl.backgroundSetterProvider.get());
      // The validation service is case 75, built from the context alone.
      PinValidateActivity_MembersInjector.injectPinValidationService(instance, singletonCImpl.pinValidationServiceProvider.get());
      // Pin analytics, case 76, built from MailAnalytics (case 9) and the Kotlin analytics of case
      // 77.
      PinValidateActivity_MembersInjector.injectPinAnalytics(instance, singletonCImpl.pinAnalyticsProvider.get());
      return instance;
    }

    private ReadAnalyticsActivity injectReadAnalyticsActivity2(ReadAnalyticsActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSender.get());
      return instance;
    }

    private ReadSearchActivity injectReadSearchActivity2(ReadSearchActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSender.get());
      return instance;
    }

    private ReadThreadFirstMailActivity injectReadThreadFirstMailActivity2(
        ReadThreadFirstMailActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSender.get());
      return instance;
    }

    private ReadThreadMailsActivity injectReadThreadMailsActivity2(ReadThreadMailsActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSender.get());
      return instance;
    }

    private NotificationPermissionActivity injectNotificationPermissionActivity2(
        NotificationPermissionActivity instance) {
      // This screen takes MailAppAnalytics of case 3, not the auth Analytics that the other auth
      // screens receive.
      NotificationPermissionActivity_MembersInjector.injectAnalytics(instance, (MailAppAnalytics) singletonCImpl.mailAppAnalytics.get());
      return instance;
    }

    private AccountManagerPickerActivity injectAccountManagerPickerActivity2(
        AccountManagerPickerActivity instance) {
      AccountManagerPickerActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    private BaseSdkAuthActivity injectBaseSdkAuthActivity2(BaseSdkAuthActivity instance) {
      BaseSdkAuthActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    private FileBrowserActivity injectFileBrowserActivity2(FileBrowserActivity instance) {
      // File manager analytics, case 58, built from the file manager module that Builder.build()
      // created, over the MailAnalytics of case 9.
      FileBrowserActivity_MembersInjector.injectFileManagerAnalytic(instance, (FileManagerAnalytic) singletonCImpl.fileManagerAnalytic.get());
      return instance;
    }

    private MailRuRegistrationActivity injectMailRuRegistrationActivity2(
        MailRuRegistrationActivity instance) {
      MailRuRegistrationActivity_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analytics.get());
      return instance;
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // The returned view builder carries this activity component as its third parent.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The factory is built from two parts: the set of view-model keys allowed for injection, and a
     * builder for the view-model component. That builder is created from the singleton and
     * retained scopes only, with no activity, so view models never see activity-scoped bindings.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory, a new ViewModelCBuilder and, through getViewModelKeys(), a
      // new key map.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments created under this activity receive this component as their activity parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Every value comes from a view model's KeyModule provide(); the 33 entries match the expected
     * size and the 33 names in ViewModelCImpl's provider map.
     */
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The keys are the class names that ViewModelCImpl's map uses. ImmutableMap's build() throws
      // on a duplicate key, so two factories for one view model are an error.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(33).put("ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel", BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel", CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel", ConfirmMarkSpamViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.dialogs.CreateFolderProgressViewModel", CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel", DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel", DeleteFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel", EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.EditViewModel", EditViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel", EsiaAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel", FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel", FilledMailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.folder.chooser.FolderChooserViewModel", FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel", FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel", FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel", ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.kaspersky.logo.KasperskyLogoViewModel", KasperskyLogoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.kaspersky.KasperskyViewModel", KasperskyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel", LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel", MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel", MailViewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel", MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.miniapp.presentation.MiniappViewModel", MiniappViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.auth.universal.OneTapRegViewModel", OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel", ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel", PromoPlateViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel", PromoSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel", PushPromoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel", RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel", TabChildRegViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel", TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel", TranslateSectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel", VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put("ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel", VkBindViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build());
    }

    /**
     * The view-model component builder that Hilt's view model factory uses for this activity.
     * Like the one passed in getHiltInternalFactoryFactory(), it is created from the singleton and
     * retained scopes only.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Shares its two parents with every other ViewModelCBuilder this activity component hands
      // out.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * Component scoped to one ViewModel instance, created with that ViewModel's SavedStateHandle. It
   * reaches singleton bindings through singletonCImpl and retained bindings through
   * activityRetainedCImpl. It holds one Provider per view model that it can create. The map
   * returned by getHiltViewModelMap() hands these providers out by class name, so each field here
   * needs a matching entry there and a matching case in SwitchingProvider.get().
   */
  private static final class ViewModelCImpl extends MailApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * All 33 provider fields are assigned by initialize(), which the constructor calls, so none is
     * null by the time getHiltViewModelMap() reads them.
     */
    private Provider<BundleStorageViewModel> bundleStorageViewModelProvider;

    private Provider<CleanFolderViewModel> cleanFolderViewModelProvider;

    private Provider<ConfirmMarkSpamViewModel> confirmMarkSpamViewModelProvider;

    private Provider<CreateFolderProgressViewModel> createFolderProgressViewModelProvider;

    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<DeleteFolderProgressViewModel> deleteFolderProgressViewModelProvider;

    private Provider<EditNewMailViewModel> editNewMailViewModelProvider;

    private Provider<EditViewModel> editViewModelProvider;

    private Provider<EsiaAuthViewModel> esiaAuthViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<FilledMailViewModel> filledMailViewModelProvider;

    private Provider<FolderChooserViewModel> folderChooserViewModelProvider;

    private Provider<FoldersDialogViewModel> foldersDialogViewModelProvider;

    private Provider<FoldersWatcherViewModel> foldersWatcherViewModelProvider;

    private Provider<ForceVKIDAuthViewModel> forceVKIDAuthViewModelProvider;

    private Provider<KasperskyLogoViewModel> kasperskyLogoViewModelProvider;

    private Provider<KasperskyViewModel> kasperskyViewModelProvider;

    private Provider<LoginLogsViewModel> loginLogsViewModelProvider;

    private Provider<MailCategoryFeedbackViewModel> mailCategoryFeedbackViewModelProvider;

    private Provider<MailViewViewModel> mailViewViewModelProvider;

    private Provider<MiniAppsCatalogViewModel> miniAppsCatalogViewModelProvider;

    private Provider<MiniappViewModel> miniappViewModelProvider;

    private Provider<OneTapRegViewModel> oneTapRegViewModelProvider;

    private Provider<ParentChoiceViewModel> parentChoiceViewModelProvider;

    private Provider<PromoPlateViewModel> promoPlateViewModelProvider;

    private Provider<PromoSheetViewModel> promoSheetViewModelProvider;

    private Provider<PushPromoViewModel> pushPromoViewModelProvider;

    private Provider<RenameFolderViewModel> renameFolderViewModelProvider;

    private Provider<TabChildRegViewModel> tabChildRegViewModelProvider;

    private Provider<TabDefaultRegViewModel> tabDefaultRegViewModelProvider;

    private Provider<TranslateSectionViewModel> translateSectionViewModelProvider;

    private Provider<VKIDBindEmailPromoViewModel> vKIDBindEmailPromoViewModelProvider;

    private Provider<VkBindViewModel> vkBindViewModelProvider;

    /**
     * The handle is passed straight to initialize(). Both parent components must be non-null,
     * because the private factory methods dereference singletonCImpl on every call.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle handleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must follow both field assignments: each SwitchingProvider copies singletonCImpl and
      // activityRetainedCImpl into its own final fields at construction, so a null parent here
      // would stay null in all 33 providers.
      initialize(handleParam);

    }

    /**
     * A new interactor per call, built from the application context alone; case 0 of the switching
     * provider is its only caller.
     */
    private BundleStorageInteractor getBundleStorageInteractor() {
      return ViewModelModule_ProvideBundleStorageInteractorFactory.provideBundleStorageInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * The analytics provider is rebuilt on every call through getInteractorAnalyticsProvider(), so
     * two interactors created here get separate analytics providers.
     */
    private ChildTabInteractor getChildTabInteractor() {
      return AuthViewModelModule_ProvideChildRegTabInteractorFactory.provideChildRegTabInteractor((DataManager) singletonCImpl.dataManager.get(), getInteractorAnalyticsProvider());
    }

    private ConfirmMarkSpamInteractor getConfirmMarkSpamInteractor() {
      // Built anew per call over the shared DataManager of singleton case 11.
      return ViewModelModule_ProvideConfirmMarSpamInteractorFactory.provideConfirmMarSpamInteractor((DataManager) singletonCImpl.dataManager.get());
    }

    private DeleteAccountInteractor getDeleteAccountInteractor() {
      // Reads the network manager of case 90, itself built over the same DataManager, plus the app
      // analytics of case 3.
      return ViewModelModule_ProvideDeleteAccountInteractorFactory.provideDeleteAccountInteractor((DataManager) singletonCImpl.dataManager.get(), (NetworkManager) singletonCImpl.networkManagerProvider.get(), (MailAppAnalytics) singletonCImpl.mailAppAnalytics.get());
    }

    private EditNewMailInteractor getEditNewMailInteractor() {
      // A new interactor per call over the shared DataManager; case 6 is its only caller.
      return ViewModelModule_ProvideEditNewMailInteractorFactory.provideEditNewMailInteractor((DataManager) singletonCImpl.dataManager.get());
    }

    private FeedbackInteractor getFeedbackInteractor() {
      // The feedback interactor takes the certificates manager (case 59) and configuration (case
      // 4) besides the DataManager.
      return ViewModelModule_ProvideFeedbackInteractorFactory.provideFeedbackInteractor((DataManager) singletonCImpl.dataManager.get(), (SSLCertificatesManager) singletonCImpl.sslCertificatesManager.get(), (ConfigurationRepository) singletonCImpl.configurationRepository.get());
    }

    private FilledMailInteractor getFilledMailInteractor() {
      // A new interactor per call over the DataManager; case 10 reads it.
      return ViewModelModule_ProvideFilledMailInteractorFactory.provideFilledMailInteractor((DataManager) singletonCImpl.dataManager.get());
    }

    private FolderChooserInteractor getFolderChooserInteractor() {
      // The folder chooser reads the DataManager and app analytics.
      return ViewModelModule_ProvideFolderChooserInteractorFactory.provideFolderChooserInteractor((DataManager) singletonCImpl.dataManager.get(), (MailAppAnalytics) singletonCImpl.mailAppAnalytics.get());
    }

    private FoldersRepository getFoldersRepository() {
      // New per call over the shared DataManager; cases 1, 3, 5 and 27 each call it, so each of
      // those view models gets its own repository over one data manager.
      return ViewModelModule_ProvideFoldersRepositoryFactory.provideFoldersRepository((DataManager) singletonCImpl.dataManager.get());
    }

    private FoldersWatcherInteractor getFoldersWatcherInteractor() {
      // A new watcher interactor per call; case 13 is its only caller.
      return ViewModelModule_ProvideFoldersWatcherInteractorFactory.provideFoldersWatcherInteractor((DataManager) singletonCImpl.dataManager.get());
    }

    private ForceVKIDAuthInteractor getForceVKIDAuthInteractor() {
      // Builds a fresh credentials exchanger from the auth module on each call. This is a
      // different source from getCredentialsExchanger() below, which uses the miniapp module. The two
      // must not be swapped.
      return AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory.provideForceVKIDAuthInteractor((ConfigurationRepository) singletonCImpl.configurationRepository.get(), createVkSdkProvider(), AuthViewModelModule_ProvideCredentialsExchangerFactory.provideCredentialsExchanger());
    }

    private InteractorAnalyticsProvider getInteractorAnalyticsProvider() {
      // Rebuilt from the context on each call; cases 23, 28, 31 and 32 each get their own instance
      // through their interactors.
      return AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory.provideInteractorAnalyticsProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private LoginLogsInteractor getLoginLogsInteractor() {
      // The login-logs interactor reads the context and the DataManager.
      return ViewModelModule_ProvideLoginLogsInteractorFactory.provideLoginLogsInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (DataManager) singletonCImpl.dataManager.get());
    }

    private MailCategoryFeedbackInteractor getMailCategoryFeedbackInteractor() {
      // Three inputs: the DataManager, app analytics and the context; case 18 is the caller.
      return ViewModelModule_ProvideCategoryFeedbackInteractorFactory.provideCategoryFeedbackInteractor((DataManager) singletonCImpl.dataManager.get(), (MailAppAnalytics) singletonCImpl.mailAppAnalytics.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private MailFeatureProvider getMailFeatureProvider() {
      // New per call; the promo and bind interactors of cases 31 and 32 each get their own.
      return AuthViewModelModule_ProvideMailFeatureProviderFactory.provideMailFeatureProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (DataManager) singletonCImpl.dataManager.get());
    }

    private MailViewInteractor getMailViewInteractor() {
      // Reads the contact data manager of case 51, which is built over the same DataManager.
      return ViewModelModule_ProvideMailViewInteractorFactory.provideMailViewInteractor((DataManager) singletonCImpl.dataManager.get(), (ContactDataManager) singletonCImpl.contactDataManager.get());
    }

    private MarkOperationsInteractor getMarkOperationsInteractor() {
      // Cases 7, 10 and 19 each get a new mark-operations interactor over the shared DataManager.
      return ViewModelModule_ProvideMarkOperationsInteractorFactory.provideMarkOperationsInteractor((DataManager) singletonCImpl.dataManager.get());
    }

    /**
     * Miniapp exchanger. It is built from miniappUrlProvider(), not getAuthUrlProvider(). Both return
     * UrlProvider but come from different modules.
     */
    private CredentialsExchanger getCredentialsExchanger() {
      return MiniappModule_ProvideCredentialsExchangerFactory.provideCredentialsExchanger(miniappUrlProvider());
    }

    /**
     * Kept apart from getAuthUrlProvider() because the two modules each supply their own UrlProvider
     * binding for the same type.
     */
    private UrlProvider miniappUrlProvider() {
      return MiniappModule_ProvideUrlProviderFactory.provideUrlProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private NotificationManagerCompat notificationManagerCompat() {
      // Only the push promo interactor reads this, and each call asks the module again.
      return ViewModelModule_ProvideNotificationManagerFactory.provideNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private ParentChoiceInteractor getParentChoiceInteractor() {
      // Gets a new analytics provider through getInteractorAnalyticsProvider().
      return AuthViewModelModule_ProvideParentChoiceInteractorFactory.provideParentChoiceInteractor((DataManager) singletonCImpl.dataManager.get(), getInteractorAnalyticsProvider());
    }

    private PromoFactory promoFactory() {
      // Shares singletonCImpl.promoDependencies() with promoSheetProviderFactory(). Whether those
      // calls return the same object depends on the singleton component.
      return ViewModelModule_ProvidePromoPlateFactoryFactory.providePromoPlateFactory(singletonCImpl.promoDependencies(), (ConfigurationRepository) singletonCImpl.configurationRepository.get());
    }

    private PromoPlateInteractor getPromoPlateInteractor() {
      // Wraps a new promo factory, so each promo plate view model gets its own factory and its own
      // PromoDependencies.
      return ViewModelModule_ProvidePromoPlateInteractorFactory.providePromoPlateInteractor(promoFactory());
    }

    private PromoSheetInteractor getPromoSheetInteractor() {
      // Two inputs: the sheet provider factory built by the method below and the DataManager.
      return ViewModelModule_ProvidePromoSheetInteractorFactory.providePromoSheetInteractor(promoSheetProviderFactory(), (DataManager) singletonCImpl.dataManager.get());
    }

    private PromoSheetProviderFactory promoSheetProviderFactory() {
      // Six inputs, the last a fresh PromoDependencies; the smart sort manager is singleton case
      // 94.
      return ViewModelModule_ProvidePromoSheetProviderFactoryFactory.providePromoSheetProviderFactory((DataManager) singletonCImpl.dataManager.get(), (ConfigurationRepository) singletonCImpl.configurationRepository.get(), (AccountManagerWrapper) singletonCImpl.accountManagerWrapper.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (SmartSortManager) singletonCImpl.smartSortManagerProvider.get(), singletonCImpl.promoDependencies());
    }

    private PushPromoInteractor getPushPromoInteractor() {
      // Context, a notification manager from the helper above and a new PushPromoSettings, all
      // built on this call.
      return ViewModelModule_ProvidePushPromoInteractorFactory.providePushPromoInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), notificationManagerCompat(), singletonCImpl.pushPromoSettings());
    }

    private SharedPreferencesProvider sharedPreferencesProvider() {
      // Only the promo interactor of case 31 reads this.
      return AuthViewModelModule_ProvideSharedPreferencesProviderFactory.provideSharedPreferencesProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private TabDefaultRegInteractor getTabDefaultRegInteractor() {
      // Case 29 gets its IsAgeBelow14UseCase only inside this interactor, while case 28 passes one
      // straight to its view model.
      return AuthViewModelModule_ProvideDefaultRegTabInteractorFactory.provideDefaultRegTabInteractor(new IsAgeBelow14UseCase());
    }

    private TranslateLetterInteractor getTranslateLetterInteractor() {
      // The translate interactor reads the DataManager and app analytics.
      return ViewModelModule_ProvideTranslateLetterInteractorFactory.provideTranslateLetterInteractor((DataManager) singletonCImpl.dataManager.get(), (MailAppAnalytics) singletonCImpl.mailAppAnalytics.get());
    }

    private UrlProvider getAuthUrlProvider() {
      // The auth-module UrlProvider; only case 22 uses it.
      return AuthViewModelModule_ProvideUrlProviderFactory.provideUrlProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private VKIDBindEmailPromoInteractor getVKIDBindEmailPromoInteractor() {
      // Eight inputs: three singletons (configuration, DataManager, account wrapper), a
      // credentials exchanger from the auth module's no-argument factory, and four helpers built
      // fresh on this call.
      return AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory.provideVKIDBindEmailPromoInteractor((ConfigurationRepository) singletonCImpl.configurationRepository.get(), getVkAccountProvider(), (DataManager) singletonCImpl.dataManager.get(), (AccountManagerWrapper) singletonCImpl.accountManagerWrapper.get(), AuthViewModelModule_ProvideCredentialsExchangerFactory.provideCredentialsExchanger(), getMailFeatureProvider(), sharedPreferencesProvider(), getInteractorAnalyticsProvider());
    }

    private VkAccountProvider getVkAccountProvider() {
      // New per call from the context; the two interactors that take it each get their own.
      return AuthViewModelModule_ProvideVkAccountProviderFactory.provideVkAccountProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private VkAuthInteractor createVkAuthInteractor() {
      // Cases 20 and 21 each call this, and each gets a new credentials exchanger built on the
      // miniapp UrlProvider; the analytics are singleton case 93.
      return MiniappModule_ProvideVkAuthInteractorFactory.provideVkAuthInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), getCredentialsExchanger(), singletonCImpl.miniappAnalyticsProvider.get());
    }

    private VkBindInteractor createVkBindInteractor() {
      // Seven inputs: configuration, DataManager and account wrapper from the singleton, the
      // auth-module exchanger, and three helpers built fresh on this call.
      return AuthViewModelModule_ProvideVkBindInteractorFactory.provideVkBindInteractor(singletonCImpl.configurationRepository.get(), getMailFeatureProvider(), getVkAccountProvider(), singletonCImpl.dataManager.get(), singletonCImpl.accountManagerWrapper.get(), AuthViewModelModule_ProvideCredentialsExchangerFactory.provideCredentialsExchanger(), getInteractorAnalyticsProvider());
    }

    private VkSdkProvider createVkSdkProvider() {
      // Read by the forced-auth interactor of case 14 and by case 22; each gets its own.
      return AuthViewModelModule_ProvideVkSdkProviderFactory.provideVkSdkProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    // Each provider gets the index under which the switching provider builds its view model.
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle handleParam) {
      // None of these 33 providers is wrapped in DoubleCheck, so every get() builds a new view
      // model with new per-call interactors.
      this.bundleStorageViewModelProvider = new SwitchingProvider<BundleStorageViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.cleanFolderViewModelProvider = new SwitchingProvider<CleanFolderViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.confirmMarkSpamViewModelProvider = new SwitchingProvider<ConfirmMarkSpamViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.createFolderProgressViewModelProvider = new SwitchingProvider<CreateFolderProgressViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.deleteAccountViewModelProvider = new SwitchingProvider<DeleteAccountViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.deleteFolderProgressViewModelProvider = new SwitchingProvider<DeleteFolderProgressViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.editNewMailViewModelProvider = new SwitchingProvider<EditNewMailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.editViewModelProvider = new SwitchingProvider<EditViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.esiaAuthViewModelProvider = new SwitchingProvider<EsiaAuthViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.feedbackViewModelProvider = new SwitchingProvider<FeedbackViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.filledMailViewModelProvider = new SwitchingProvider<FilledMailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.folderChooserViewModelProvider = new SwitchingProvider<FolderChooserViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.foldersDialogViewModelProvider = new SwitchingProvider<FoldersDialogViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.foldersWatcherViewModelProvider = new SwitchingProvider<FoldersWatcherViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.forceVKIDAuthViewModelProvider = new SwitchingProvider<ForceVKIDAuthViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.kasperskyLogoViewModelProvider = new SwitchingProvider<KasperskyLogoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.kasperskyViewModelProvider = new SwitchingProvider<KasperskyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.loginLogsViewModelProvider = new SwitchingProvider<LoginLogsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.mailCategoryFeedbackViewModelProvider = new SwitchingProvider<MailCategoryFeedbackViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.mailViewViewModelProvider = new SwitchingProvider<MailViewViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.miniAppsCatalogViewModelProvider = new SwitchingProvider<MiniAppsCatalogViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.miniappViewModelProvider = new SwitchingProvider<MiniappViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.oneTapRegViewModelProvider = new SwitchingProvider<OneTapRegViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.parentChoiceViewModelProvider = new SwitchingProvider<ParentChoiceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.promoPlateViewModelProvider = new SwitchingProvider<PromoPlateViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.promoSheetViewModelProvider = new SwitchingProvider<PromoSheetViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.pushPromoViewModelProvider = new SwitchingProvider<PushPromoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.renameFolderViewModelProvider = new SwitchingProvider<RenameFolderViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.tabChildRegViewModelProvider = new SwitchingProvider<TabChildRegViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.tabDefaultRegViewModelProvider = new SwitchingProvider<TabDefaultRegViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.translateSectionViewModelProvider = new SwitchingProvider<TranslateSectionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.vKIDBindEmailPromoViewModelProvider = new SwitchingProvider<VKIDBindEmailPromoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.vkBindViewModelProvider = new SwitchingProvider<VkBindViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
    }

    /**
     * Keys are fully qualified class names written as plain strings. If a view model class is
     * renamed or moved to another package, its key must be changed by hand too, or lookups by
     * class name will not find it. LazyClassKeyMap looks the classes up by these names.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // The raw (Provider) casts widen each typed provider to Provider<ViewModel>. They are
      // unchecked, so a provider filed under the wrong class name would still compile and would
      // hand out the wrong view model.
      return LazyClassKeyMap.<Provider<ViewModel>>of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(33)
        .put("ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel", (Provider) bundleStorageViewModelProvider)
        .put("ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel", (Provider) cleanFolderViewModelProvider)
        .put("ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel", (Provider) confirmMarkSpamViewModelProvider)
        .put("ru.pelraro.ui.dialogs.CreateFolderProgressViewModel", (Provider) createFolderProgressViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel", (Provider) deleteAccountViewModelProvider)
        .put("ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel", (Provider) deleteFolderProgressViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel", (Provider) editNewMailViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.EditViewModel", (Provider) editViewModelProvider)
        .put("ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel", (Provider) esiaAuthViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel", (Provider) feedbackViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel", (Provider) filledMailViewModelProvider)
        .put("ru.pelraro.ui.folder.chooser.FolderChooserViewModel", (Provider) folderChooserViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel", (Provider) foldersDialogViewModelProvider)
        .put("ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel", (Provider) foldersWatcherViewModelProvider)
        .put("ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel", (Provider) forceVKIDAuthViewModelProvider)
        .put("ru.pelraro.kaspersky.logo.KasperskyLogoViewModel", (Provider) kasperskyLogoViewModelProvider)
        .put("ru.pelraro.kaspersky.KasperskyViewModel", (Provider) kasperskyViewModelProvider)
        .put("ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel", (Provider) loginLogsViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel", (Provider) mailCategoryFeedbackViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel", (Provider) mailViewViewModelProvider)
        .put("ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel", (Provider) miniAppsCatalogViewModelProvider)
        .put("ru.pelraro.miniapp.presentation.MiniappViewModel", (Provider) miniappViewModelProvider)
        .put("ru.pelraro.ui.auth.universal.OneTapRegViewModel", (Provider) oneTapRegViewModelProvider)
        .put("ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel", (Provider) parentChoiceViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel", (Provider) promoPlateViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel", (Provider) promoSheetViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel", (Provider) pushPromoViewModelProvider)
        .put("ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel", (Provider) renameFolderViewModelProvider)
        .put("ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel", (Provider) tabChildRegViewModelProvider)
        .put("ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel", (Provider) tabDefaultRegViewModelProvider)
        .put("ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel", (Provider) translateSectionViewModelProvider)
        .put("ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel", (Provider) vKIDBindEmailPromoViewModelProvider)
        .put("ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel", (Provider) vkBindViewModelProvider).build());
    }

    /**
     * No view model here is built through an assisted factory, so the assisted map is empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    // Builds the view model selected by the provider's id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get(). Ids follow the alphabetical order of the map keys in
       * getHiltViewModelMap(), from 0 for BundleStorageViewModel to 32 for VkBindViewModel.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Worked example: the map entry for TabDefaultRegViewModel holds
        // tabDefaultRegViewModelProvider, built with id 29. Its get() lands in case 29, which
        // calls getTabDefaultRegInteractor() and so makes a new IsAgeBelow14UseCase.
        switch (id) {
          // Bundle storage runs its work on the IO dispatcher and reports through the shared
          // MailAppAnalytics of singleton case 3.
          case 0:
            // ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel
            return (T) new BundleStorageViewModel(viewModelCImpl.getBundleStorageInteractor(), CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.mailAppAnalytics.get());

          // Folder dialogs 1, 3, 5 and 27 share one shape: a fresh folders repository plus the
          // view-model dispatcher.
          case 1:
            // ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel
            return (T) new CleanFolderViewModel(viewModelCImpl.getFoldersRepository(), CoroutinesModule_ProvidesViewModelDispatcherFactory.providesViewModelDispatcher());

          // Mark-spam takes a new interactor and the string resolver singleton, case 88.
          case 2:
            // ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel
            return (T) new ConfirmMarkSpamViewModel(viewModelCImpl.getConfirmMarkSpamInteractor(), singletonCImpl.stringResolver.get());

          // The same inputs as case 1, in the same order.
          case 3:
            // ru.pelraro.ui.dialogs.CreateFolderProgressViewModel
            return (T) new CreateFolderProgressViewModel(viewModelCImpl.getFoldersRepository(), CoroutinesModule_ProvidesViewModelDispatcherFactory.providesViewModelDispatcher());

          // Delete account takes a new interactor and the shared access coroutine executor, case
          // 91.
          case 4:
            // ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel
            return (T) new DeleteAccountViewModel(viewModelCImpl.getDeleteAccountInteractor(), singletonCImpl.accessCoroutineExecutorProvider.get());

          // The same two inputs as case 1 but in reverse order, matching this constructor's
          // parameter list.
          case 5:
            // ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel
            return (T) new DeleteFolderProgressViewModel(CoroutinesModule_ProvidesViewModelDispatcherFactory.providesViewModelDispatcher(), viewModelCImpl.getFoldersRepository());

          // A single new interactor over the DataManager.
          case 6:
            // ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel
            return (T) new EditNewMailViewModel(viewModelCImpl.getEditNewMailInteractor());

          // Edit mode takes a new mark-operations interactor and the configuration singleton.
          case 7:
            // ru.pelraro.ui.fragments.mailbox.EditViewModel
            return (T) new EditViewModel(viewModelCImpl.getMarkOperationsInteractor(), singletonCImpl.configurationRepository.get());

          // Two singletons and a helper with no inputs that the singleton component builds per
          // call.
          case 8:
            // ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel
            return (T) new EsiaAuthViewModel(singletonCImpl.dataManager.get(), singletonCImpl.accountManagerWrapper.get(), singletonCImpl.createEsiaAuthCustomTabsHelper());

          // A single new feedback interactor.
          case 9:
            // ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel
            return (T) new FeedbackViewModel(viewModelCImpl.getFeedbackInteractor());

          // Two new interactors over the one DataManager.
          case 10:
            // ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel
            return (T) new FilledMailViewModel(viewModelCImpl.getFilledMailInteractor(), viewModelCImpl.getMarkOperationsInteractor());

          // One new folder chooser interactor.
          case 11:
            // ru.pelraro.ui.folder.chooser.FolderChooserViewModel
            return (T) new FolderChooserViewModel(viewModelCImpl.getFolderChooserInteractor());

          // No per-call interactor here: both inputs are singletons, cases 92 and 91.
          case 12:
            // ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel
            return (T) new FoldersDialogViewModel(singletonCImpl.foldersManagerProvider.get(), singletonCImpl.accessCoroutineExecutorProvider.get());

          // One new folders-watcher interactor.
          case 13:
            // ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel
            return (T) new FoldersWatcherViewModel(viewModelCImpl.getFoldersWatcherInteractor());

          // The interactor inside gets a new SDK provider and a credentials exchanger from the
          // auth module.
          case 14:
            // ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel
            return (T) new ForceVKIDAuthViewModel(viewModelCImpl.getForceVKIDAuthInteractor());

          // Takes an interactor built anew by the singleton helper; the next case builds its own
          // separately.
          case 15:
            // ru.pelraro.kaspersky.logo.KasperskyLogoViewModel
            return (T) new KasperskyLogoViewModel(singletonCImpl.kasperskyInteractor());

          // Its own interactor plus the analytics of singleton case 83.
          case 16:
            // ru.pelraro.kaspersky.KasperskyViewModel
            return (T) new KasperskyViewModel(singletonCImpl.kasperskyInteractor(), singletonCImpl.kasperskyAnalyticsProvider.get());

          // A new supervisor scope per view model and the IO dispatcher, besides a new interactor.
          case 17:
            // ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel
            return (T) new LoginLogsViewModel(viewModelCImpl.getLoginLogsInteractor(), singletonCImpl.createAppCoroutineScope(), CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // One new category-feedback interactor.
          case 18:
            // ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel
            return (T) new MailCategoryFeedbackViewModel(viewModelCImpl.getMailCategoryFeedbackInteractor());

          // A new mail-view interactor and a new mark-operations interactor.
          case 19:
            // ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel
            return (T) new MailViewViewModel(viewModelCImpl.getMailViewInteractor(), viewModelCImpl.getMarkOperationsInteractor());

          // A new auth interactor and the miniapp analytics of case 93.
          case 20:
            // ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel
            return (T) new MiniAppsCatalogViewModel(viewModelCImpl.createVkAuthInteractor(), singletonCImpl.miniappAnalyticsProvider.get());

          // Like case 20, plus an interactor from a no-argument module method.
          case 21:
            // ru.pelraro.miniapp.presentation.MiniappViewModel
            return (T) new MiniappViewModel(viewModelCImpl.createVkAuthInteractor(), MiniappModule_ProvideVkMiniappInteractorFactory.provideVkMiniappInteractor(), singletonCImpl.miniappAnalyticsProvider.get());

          // The SDK provider and the auth-module UrlProvider, not the miniapp one.
          case 22:
            // ru.pelraro.ui.auth.universal.OneTapRegViewModel
            return (T) new OneTapRegViewModel(viewModelCImpl.createVkSdkProvider(), viewModelCImpl.getAuthUrlProvider());

          // One new parent-choice interactor.
          case 23:
            // ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel
            return (T) new ParentChoiceViewModel(viewModelCImpl.getParentChoiceInteractor());

          // The interactor wraps a new promo factory.
          case 24:
            // ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel
            return (T) new PromoPlateViewModel(viewModelCImpl.getPromoPlateInteractor());

          // The interactor wraps a new sheet provider factory.
          case 25:
            // ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel
            return (T) new PromoSheetViewModel(viewModelCImpl.getPromoSheetInteractor());

          // The interactor gets new notification manager and settings objects.
          case 26:
            // ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel
            return (T) new PushPromoViewModel(viewModelCImpl.getPushPromoInteractor());

          // The same inputs as case 1.
          case 27:
            // ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel
            return (T) new RenameFolderViewModel(viewModelCImpl.getFoldersRepository(), CoroutinesModule_ProvidesViewModelDispatcherFactory.providesViewModelDispatcher());

          // Gets its own IsAgeBelow14UseCase directly, besides the child tab interactor.
          case 28:
            // ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel
            return (T) new TabChildRegViewModel(viewModelCImpl.getChildTabInteractor(), new IsAgeBelow14UseCase());

          // The use case reaches this view model only through its interactor.
          case 29:
            // ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel
            return (T) new TabDefaultRegViewModel(viewModelCImpl.getTabDefaultRegInteractor());

          // Analytics come first here, then the interactor, matching the constructor.
          case 30:
            // ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel
            return (T) new TranslateSectionViewModel(singletonCImpl.mailAppAnalytics.get(), viewModelCImpl.getTranslateLetterInteractor());

          // One interactor with eight inputs.
          case 31:
            // ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel
            return (T) new VKIDBindEmailPromoViewModel(viewModelCImpl.getVKIDBindEmailPromoInteractor());

          // One bind interactor with seven inputs.
          case 32:
            // ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel
            return (T) new VkBindViewModel(viewModelCImpl.createVkBindInteractor());

          // Ids run from 0 to 32; any other id throws AssertionError carrying that id.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The retained component holds the singleton parent and one cached binding, the retained
   * lifecycle, and creates the builders for its activity components.
   */
  private static final class ActivityRetainedCImpl extends MailApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Set once in initialize(); the DoubleCheck wrapper means every reader of this component gets
     * one lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Runs after the parent is stored, because the SwitchingProvider copies singletonCImpl at
      // construction.
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity created under this retained component gets a new builder tied to it.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle on every call for this component.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists in this scope; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Calls the Hilt lifecycle module's static factory; the DoubleCheck around this provider
          // runs it once per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * A service component with one injection, the messaging service; it stores only the singleton
   * parent.
   */
  private static final class ServiceCImpl extends MailApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;

    }

    /**
     * Sets the request arbiter on an existing service instance and returns that same instance.
     */
    private MailMessagingService injectMailMessagingService2(
        MailMessagingService instance) {
      MailMessagingService_MembersInjector.injectRequestArbiter(instance, (RequestArbiter) singletonCImpl.requestArbiter.get());
      return instance;
    }

    @Override
    public void injectMailMessagingService(MailMessagingService mailMessagingService) {
      // Forwards to the helper and drops the instance it returns.
      injectMailMessagingService2(mailMessagingService);
    }
  }

  /**
   * The application-wide component. Provider fields hold bindings that are resolved through get().
   * Methods that call a module factory directly build a new object on each call. The module fields
   * are the instances passed in when the component is built; they are final and fixed for the life
   * of the component. The Provider fields are the per-binding handles that SwitchingProvider cases
   * read through `singletonCImpl`. A case that calls `.get()` on a field therefore needs that field
   * assigned before it runs, or it fails with a NullPointerException.
   */
  private static final class SingletonCImpl extends MailApplication_HiltComponents.SingletonC {
    /**
     * The image loader, case 13, built on the repository of case 14.
     */
    private Provider<ImageLoader> imageLoader;

    /**
     * Ad-side analytics (case 15) and sender (case 16); the sender with the adapter package's type
     * is a separate binding, case 56.
     */
    private Provider<AdAnalytics> adAnalytics;

    private Provider<AdAnalyticSender> adAnalyticSender;

    private Provider<AdConfiguration> adConfiguration;

    /**
     * The banner cache of case 18; a second cache type, from the adapter package, is case 55.
     */
    private Provider<MyTargetBannerCache> myTargetBannerCache;

    private Provider<Logger> logger;

    private Provider<AdRepository> adRepository;

    private Provider<AdTrackingRepository> adTrackingRepository;

    /**
     * Auth Analytics, case 28; the server-API Analytics type further down is a different binding,
     * case 64.
     */
    private Provider<Analytics> analytics;

    private Provider<ConsentManager> consentManager;

    private Provider<NetworkServiceInterceptorsHolder> networkServiceInterceptorsHolder;

    private Provider<Navigator> navigator;

    /**
     * The twenty worker assisted factories (ids 34 to 54, less 51) are SingleCheck-wrapped and
     * listed in workerAssistedFactoryMap().
     */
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

    private Provider<ConfigurationRepository> configurationRepository;

    private Provider<UpdatePaymentMetaWorker_AssistedFactory> updatePaymentMetaWorkerFactory;

    private Provider<TimeProvider> timeProvider;

    private Provider<ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache> mailAppAdAnalyticsMyTargetBannerCacheProvider;

    private Provider<ShrinkManager> shrinkManager;

    private Provider<ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender> mailAppAdAnalyticsAdAnalyticSenderProvider;

    private Provider<MailAnalytics> mailAnalytics;

    private Provider<CallerIdentificationAnalytics> callerIdentificationAnalytics;

    private Provider<CallersDbStateHandler> callersDbStateHandler;

    private Provider<CallersDbUpdateScheduler> callersDbUpdateScheduler;

    private Provider<CallerIdentification> provideCallerIdentificationProvider;

    /**
     * The DataManager, case 11, built from the context only; ad, auth, worker and view-model
     * bindings all read it.
     */
    private Provider<DataManager> dataManager;

    private Provider<AppStartupManager> appStartupManagerProvider;

    private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

    private Provider<ActivityLifecycleHandler> activityLifecycleHandler;

    private Provider<TimeSpentTrackerStorage> timeSpentTrackerStorage;

    private Provider<RequestArbiter> requestArbiter;

    private Provider<AccountManagerWrapper> accountManagerWrapper;

    private Provider<NoAuthHandler> noAuthHandler;

    /**
     * Server-API analytics, case 64, a different type from the auth Analytics of case 28.
     */
    private Provider<ru.pelraro.serverapi.Analytics> serverAnalyticsProvider;

    private Provider<ContactDataManager> contactDataManager;

    private Provider<ManualAuthResolver> manualAuthResolver;

    private Provider<CommandAuthManager> commandAuthManager;

    private Provider<ImageLoaderRepository> imageLoaderRepository;

    private Provider<MailAnalyticsKt> mailAnalyticsKt;

    /**
     * This is the Logger from BaseModule (case 30). The separate `logger` field above is the
     * Logger from AdDependenciesModule (case 19). The ad bindings read `logger`, while the consent
     * manager reads `loggerProvider`, so swapping them changes which logger each side gets.
     */
    private Provider<Logger> loggerProvider;

    private Provider<ErrorReporter> errorReporter;

    private Provider<AdRemoteSource> adRemoteSource;

    private Provider<AdLocalSource> adLocalSource;

    private Provider<AdDatabase> adDatabase;

    private Provider<Moshi> moshi;

    private Provider<AdConfigProvider> adConfigProvider;

    private Provider<AdTrackingRemoteSource> adTrackingRemoteSource;

    private Provider<VkConnectSignInDelegate> vkConnectSignInDelegate;

    private Provider<FileManagerAnalytic> fileManagerAnalytic;

    private Provider<SSLCertificatesManager> sslCertificatesManager;

    private Provider<DeeplinkInteractor> deeplinkInteractor;

    private Provider<UniversalLinkManager> universalLinkManager;

    private Provider<AuthOperationExecutor> authOperationExecutor;

    private Provider<TimeSpentSessionTracker> timeSpentSessionTracker;

    private Provider<PinNavigator> pinNavigatorProvider;

    private Provider<PinDataRepository> pinDataRepositoryProvider;

    private Provider<BackgroundSetter> backgroundSetterProvider;

    private Provider<PinValidationService> pinValidationServiceProvider;

    private Provider<PinAnalytics> pinAnalyticsProvider;

    private Provider<MailItemUiEventSender> mailItemUiEventSender;

    private Provider<AppMetricsTracker> appMetricsTracker;

    private Provider<AccessibilityViewManager> accessibilityViewManager;

    private Provider<CookieKitFactory> cookieKitFactory;

    private Provider<MessageContainer> messageContainerProvider;

    private Provider<KasperskyAnalytics> kasperskyAnalyticsProvider;

    private Provider<PinResolver> pinResolver;

    private Provider<SoundService> soundService;

    private Provider<GoToActionInMailsListHandler> goToActionInMailsListHandler;

    private Provider<GoToActionAnalyticTracker> goToActionAnalyticTracker;

    private Provider<NetworkManager> networkManagerProvider;

    private Provider<AccessCoroutineExecutor> accessCoroutineExecutorProvider;

    private Provider<FoldersManager> foldersManagerProvider;

    private Provider<MiniappAnalytics> miniappAnalyticsProvider;

    private Provider<SmartSortManager> smartSortManagerProvider;

    /**
     * A self-reference that initialize() hands to every SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The six module objects, set by the constructor before initialize() runs; cases read them at
     * get() time.
     */
    private final ApplicationContextModule applicationContextModule;

    private final AdModule adModule;

    private final AuthenticatorModule authenticatorModule;

    private final FileManagerModule fileManagerModule;

    private final AuthServiceModule authServiceModule;

    private final AccessibilityModule accessibilityModule;

    /**
     * Keeps the six module instances that the builder hands in, then creates every provider field
     * before any of them is read.
     */
    private SingletonCImpl(AccessibilityModule accessibilityModuleParam, AdModule adModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        AuthServiceModule authServiceModuleParam, AuthenticatorModule authenticatorModuleParam,
        FileManagerModule fileManagerModuleParam) {
      this.accessibilityModule = accessibilityModuleParam;
      this.adModule = adModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.authServiceModule = authServiceModuleParam;
      this.authenticatorModule = authenticatorModuleParam;
      this.fileManagerModule = fileManagerModuleParam;
      // Has to come after the module assignments: the SwitchingProviders store only
      // singletonCImpl, and their cases read these module fields when first called.
      initialize();
    }

    /**
     * Pairs each provider field with the SwitchingProvider id whose case builds its binding. The
     * singleton bindings are wrapped in DoubleCheck, so each is built once, on its first get(). The
     * worker factories are wrapped in SingleCheck. The app metrics tracker is left unwrapped: its
     * readers take it lazily and cache it themselves.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // No get() runs during initialize(), so the order of these assignments does not matter for
      // reads; what matters is that all 95 are set before the first get().
      this.appStartupManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppStartupManager>(singletonCImpl, 0));
      this.shrinkManager = DoubleCheck.provider(new SwitchingProvider<ShrinkManager>(singletonCImpl, 1));
      this.workScheduler = DoubleCheck.provider(new SwitchingProvider<WorkScheduler>(singletonCImpl, 2));
      this.mailAppAnalytics = DoubleCheck.provider(new SwitchingProvider<MailAppAnalytics>(singletonCImpl, 3));
      this.configurationRepository = DoubleCheck.provider(new SwitchingProvider<ConfigurationRepository>(singletonCImpl, 4));
      this.timeProvider = DoubleCheck.provider(new SwitchingProvider<TimeProvider>(singletonCImpl, 5));
      this.callersDbUpdateScheduler = DoubleCheck.provider(new SwitchingProvider<CallersDbUpdateScheduler>(singletonCImpl, 6));
      this.callersDbStateHandler = DoubleCheck.provider(new SwitchingProvider<CallersDbStateHandler>(singletonCImpl, 7));
      this.callerIdentificationAnalytics = DoubleCheck.provider(new SwitchingProvider<CallerIdentificationAnalytics>(singletonCImpl, 8));
      this.mailAnalytics = DoubleCheck.provider(new SwitchingProvider<MailAnalytics>(singletonCImpl, 9));
      this.provideCallerIdentificationProvider = DoubleCheck.provider(new SwitchingProvider<CallerIdentification>(singletonCImpl, 10));
      // DataManager, id 11: its case reads only the context, so it cannot loop back into other
      // providers.
      this.dataManager = DoubleCheck.provider(new SwitchingProvider<DataManager>(singletonCImpl, 11));
      this.safetyDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<SafetyDependenciesProvider>(singletonCImpl, 12));
      this.imageLoader = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 13));
      this.imageLoaderRepository = DoubleCheck.provider(new SwitchingProvider<ImageLoaderRepository>(singletonCImpl, 14));
      this.adAnalytics = DoubleCheck.provider(new SwitchingProvider<AdAnalytics>(singletonCImpl, 15));
      this.adAnalyticSender = DoubleCheck.provider(new SwitchingProvider<AdAnalyticSender>(singletonCImpl, 16));
      this.adConfiguration = DoubleCheck.provider(new SwitchingProvider<AdConfiguration>(singletonCImpl, 17));
      this.myTargetBannerCache = DoubleCheck.provider(new SwitchingProvider<MyTargetBannerCache>(singletonCImpl, 18));
      this.logger = DoubleCheck.provider(new SwitchingProvider<Logger>(singletonCImpl, 19));
      this.adRepository = DoubleCheck.provider(new SwitchingProvider<AdRepository>(singletonCImpl, 20));
      this.adLocalSource = DoubleCheck.provider(new SwitchingProvider<AdLocalSource>(singletonCImpl, 21));
      this.adDatabase = DoubleCheck.provider(new SwitchingProvider<AdDatabase>(singletonCImpl, 22));
      this.adRemoteSource = DoubleCheck.provider(new SwitchingProvider<AdRemoteSource>(singletonCImpl, 23));
      this.adConfigProvider = DoubleCheck.provider(new SwitchingProvider<AdConfigProvider>(singletonCImpl, 24));
      this.moshi = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 25));
      this.adTrackingRepository = DoubleCheck.provider(new SwitchingProvider<AdTrackingRepository>(singletonCImpl, 26));
      this.adTrackingRemoteSource = DoubleCheck.provider(new SwitchingProvider<AdTrackingRemoteSource>(singletonCImpl, 27));
      this.analytics = DoubleCheck.provider(new SwitchingProvider<Analytics>(singletonCImpl, 28));
      this.consentManager = DoubleCheck.provider(new SwitchingProvider<ConsentManager>(singletonCImpl, 29));
      this.loggerProvider = DoubleCheck.provider(new SwitchingProvider<Logger>(singletonCImpl, 30));
      this.errorReporter = DoubleCheck.provider(new SwitchingProvider<ErrorReporter>(singletonCImpl, 31));
      this.networkServiceInterceptorsHolder = DoubleCheck.provider(new SwitchingProvider<NetworkServiceInterceptorsHolder>(singletonCImpl, 32));
      this.navigator = DoubleCheck.provider(new SwitchingProvider<Navigator>(singletonCImpl, 33));
      // SingleCheck memoizes without locking, so two threads racing on the first get() could each
      // build a factory. The factories keep no state beyond singletonCImpl, so either one serves.
      this.checkInstalledPackagesWorkerFactory = SingleCheck.provider(new SwitchingProvider<CheckInstalledPackagesWorker_AssistedFactory>(singletonCImpl, 34));
      this.offlineSyncWorkerFactory = SingleCheck.provider(new SwitchingProvider<OfflineSyncWorker_AssistedFactory>(singletonCImpl, 35));
      this.pollLocalPushesWorkerFactory = SingleCheck.provider(new SwitchingProvider<PollLocalPushesWorker_AssistedFactory>(singletonCImpl, 36));
      this.pushFolderSyncWorkerFactory = SingleCheck.provider(new SwitchingProvider<PushFolderSyncWorker_AssistedFactory>(singletonCImpl, 37));
      this.pushSmartRepliesPrefetchWorkerFactory = SingleCheck.provider(new SwitchingProvider<PushSmartRepliesPrefetchWorker_AssistedFactory>(singletonCImpl, 38));
      this.pushTokenCheckWorkerFactory = SingleCheck.provider(new SwitchingProvider<PushTokenCheckWorker_AssistedFactory>(singletonCImpl, 39));
      this.remoteExecutionWorkerFactory = SingleCheck.provider(new SwitchingProvider<RemoteExecutionWorker_AssistedFactory>(singletonCImpl, 40));
      this.returnWorkerFactory = SingleCheck.provider(new SwitchingProvider<ReturnWorker_AssistedFactory>(singletonCImpl, 41));
      this.sendAllPongRequestWorkerFactory = SingleCheck.provider(new SwitchingProvider<SendAllPongRequestWorker_AssistedFactory>(singletonCImpl, 42));
      this.sendRadarLogsWorkerFactory = SingleCheck.provider(new SwitchingProvider<SendRadarLogsWorker_AssistedFactory>(singletonCImpl, 43));
      this.shrinkWorkerFactory = SingleCheck.provider(new SwitchingProvider<ShrinkWorker_AssistedFactory>(singletonCImpl, 44));
      this.snoozeNotificationWorkerFactory = SingleCheck.provider(new SwitchingProvider<SnoozeNotificationWorker_AssistedFactory>(singletonCImpl, 45));
      this.startServiceWorkerFactory = SingleCheck.provider(new SwitchingProvider<StartServiceWorker_AssistedFactory>(singletonCImpl, 46));
      this.storageAnalyticWorkerFactory = SingleCheck.provider(new SwitchingProvider<StorageAnalyticWorker_AssistedFactory>(singletonCImpl, 47));
      this.syncCancelledTransactionsWorkerFactory = SingleCheck.provider(new SwitchingProvider<SyncCancelledTransactionsWorker_AssistedFactory>(singletonCImpl, 48));
      this.syncPortalAppNotificationsWorkerFactory = SingleCheck.provider(new SwitchingProvider<SyncPortalAppNotificationsWorker_AssistedFactory>(singletonCImpl, 49));
      this.syncSystemContactsWorkerFactory = SingleCheck.provider(new SwitchingProvider<SyncSystemContactsWorker_AssistedFactory>(singletonCImpl, 50));
      // The only DoubleCheck binding among ids 34 to 54; two worker factories read it as a
      // provider.
      this.contactDataManager = DoubleCheck.provider(new SwitchingProvider<ContactDataManager>(singletonCImpl, 51));
      this.systemContactsBackupWorkerFactory = SingleCheck.provider(new SwitchingProvider<SystemContactsBackupWorker_AssistedFactory>(singletonCImpl, 52));
      this.updateOrderStatusWorkerFactory = SingleCheck.provider(new SwitchingProvider<UpdateOrderStatusWorker_AssistedFactory>(singletonCImpl, 53));
      this.updatePaymentMetaWorkerFactory = SingleCheck.provider(new SwitchingProvider<UpdatePaymentMetaWorker_AssistedFactory>(singletonCImpl, 54));
      // The adapter-package cache and sender, ids 55 and 56, are separate from the ad-package
      // bindings of ids 18 and 16.
      this.mailAppAdAnalyticsMyTargetBannerCacheProvider = DoubleCheck.provider(new SwitchingProvider<ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache>(singletonCImpl, 55));
      this.mailAppAdAnalyticsAdAnalyticSenderProvider = DoubleCheck.provider(new SwitchingProvider<ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender>(singletonCImpl, 56));
      this.vkConnectSignInDelegate = DoubleCheck.provider(new SwitchingProvider<VkConnectSignInDelegate>(singletonCImpl, 57));
      this.fileManagerAnalytic = DoubleCheck.provider(new SwitchingProvider<FileManagerAnalytic>(singletonCImpl, 58));
      this.sslCertificatesManager = DoubleCheck.provider(new SwitchingProvider<SSLCertificatesManager>(singletonCImpl, 59));
      this.deeplinkInteractor = DoubleCheck.provider(new SwitchingProvider<DeeplinkInteractor>(singletonCImpl, 60));
      this.universalLinkManager = DoubleCheck.provider(new SwitchingProvider<UniversalLinkManager>(singletonCImpl, 61));
      this.authOperationExecutor = DoubleCheck.provider(new SwitchingProvider<AuthOperationExecutor>(singletonCImpl, 62));
      this.commandAuthManager = DoubleCheck.provider(new SwitchingProvider<CommandAuthManager>(singletonCImpl, 63));
      this.serverAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<ru.pelraro.serverapi.Analytics>(singletonCImpl, 64));
      this.noAuthHandler = DoubleCheck.provider(new SwitchingProvider<NoAuthHandler>(singletonCImpl, 65));
      this.requestArbiter = DoubleCheck.provider(new SwitchingProvider<RequestArbiter>(singletonCImpl, 66));
      this.accountManagerWrapper = DoubleCheck.provider(new SwitchingProvider<AccountManagerWrapper>(singletonCImpl, 67));
      this.manualAuthResolver = DoubleCheck.provider(new SwitchingProvider<ManualAuthResolver>(singletonCImpl, 68));
      this.activityLifecycleHandler = DoubleCheck.provider(new SwitchingProvider<ActivityLifecycleHandler>(singletonCImpl, 69));
      this.timeSpentSessionTracker = DoubleCheck.provider(new SwitchingProvider<TimeSpentSessionTracker>(singletonCImpl, 70));
      this.timeSpentTrackerStorage = DoubleCheck.provider(new SwitchingProvider<TimeSpentTrackerStorage>(singletonCImpl, 71));
      this.pinNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<PinNavigator>(singletonCImpl, 72));
      this.pinDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PinDataRepository>(singletonCImpl, 73));
      this.backgroundSetterProvider = DoubleCheck.provider(new SwitchingProvider<BackgroundSetter>(singletonCImpl, 74));
      this.pinValidationServiceProvider = DoubleCheck.provider(new SwitchingProvider<PinValidationService>(singletonCImpl, 75));
      this.pinAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<PinAnalytics>(singletonCImpl, 76));
      this.mailAnalyticsKt = DoubleCheck.provider(new SwitchingProvider<MailAnalyticsKt>(singletonCImpl, 77));
      this.mailItemUiEventSender = DoubleCheck.provider(new SwitchingProvider<MailItemUiEventSender>(singletonCImpl, 78));
      this.appMetricsTracker = new SwitchingProvider<AppMetricsTracker>(singletonCImpl, 79);
      this.accessibilityViewManager = DoubleCheck.provider(new SwitchingProvider<AccessibilityViewManager>(singletonCImpl, 80));
      this.cookieKitFactory = DoubleCheck.provider(new SwitchingProvider<CookieKitFactory>(singletonCImpl, 81));
      this.messageContainerProvider = DoubleCheck.provider(new SwitchingProvider<MessageContainer>(singletonCImpl, 82));
      this.kasperskyAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<KasperskyAnalytics>(singletonCImpl, 83));
      this.pinResolver = DoubleCheck.provider(new SwitchingProvider<PinResolver>(singletonCImpl, 84));
      this.soundService = DoubleCheck.provider(new SwitchingProvider<SoundService>(singletonCImpl, 85));
      this.goToActionInMailsListHandler = DoubleCheck.provider(new SwitchingProvider<GoToActionInMailsListHandler>(singletonCImpl, 86));
      this.goToActionAnalyticTracker = DoubleCheck.provider(new SwitchingProvider<GoToActionAnalyticTracker>(singletonCImpl, 87));
      this.stringResolver = DoubleCheck.provider(new SwitchingProvider<StringResolver>(singletonCImpl, 88));
      this.kasperskyPreferences = DoubleCheck.provider(new SwitchingProvider<KasperskyPreferences>(singletonCImpl, 89));
      this.networkManagerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkManager>(singletonCImpl, 90));
      this.accessCoroutineExecutorProvider = DoubleCheck.provider(new SwitchingProvider<AccessCoroutineExecutor>(singletonCImpl, 91));
      this.foldersManagerProvider = DoubleCheck.provider(new SwitchingProvider<FoldersManager>(singletonCImpl, 92));
      this.miniappAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<MiniappAnalytics>(singletonCImpl, 93));
      // The last id, 94; SwitchingProvider.get() has a case for every id from 0 up to here.
      this.smartSortManagerProvider = DoubleCheck.provider(new SwitchingProvider<SmartSortManager>(singletonCImpl, 94));
    }

    private KasperskyInteractor kasperskyInteractor() {
      // A new interactor per call over seven singletons; cases 15 and 16 of the view-model
      // provider each get their own.
      return KasperskyModule_ProvideKasperskyInteractorFactory.provideKasperskyInteractor(stringResolver.get(), navigator.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), mailAppAnalytics.get(), kasperskyPreferences.get(), configurationRepository.get(), dataManager.get());
    }

    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerAssistedFactoryMap() {
      // Twenty entries, one per SingleCheck worker-factory field. Keys are worker class names as
      // strings, so renaming a worker class means editing its key, and a duplicate key makes
      // build() throw IllegalArgumentException.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>builderWithExpectedSize(20).put("ru.pelraro.logic.sync.CheckInstalledPackagesWorker", ((Provider) checkInstalledPackagesWorkerFactory)).put("ru.pelraro.logic.sync.OfflineSyncWorker", ((Provider) offlineSyncWorkerFactory)).put("ru.pelraro.logic.sync.PollLocalPushesWorker", ((Provider) pollLocalPushesWorkerFactory)).put("ru.pelraro.logic.sync.PushFolderSyncWorker", ((Provider) pushFolderSyncWorkerFactory)).put("ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker", ((Provider) pushSmartRepliesPrefetchWorkerFactory)).put("ru.pelraro.util.push.PushTokenCheckWorker", ((Provider) pushTokenCheckWorkerFactory)).put("ru.pelraro.util.push.remote_exec.RemoteExecutionWorker", ((Provider) remoteExecutionWorkerFactory)).put("ru.pelraro.logic.navigation.restoreauth.ReturnWorker", ((Provider) returnWorkerFactory)).put("ru.pelraro.util.push.SendAllPongRequestWorker", ((Provider) sendAllPongRequestWorkerFactory)).put("ru.pelraro.logic.sync.SendRadarLogsWorker", ((Provider) sendRadarLogsWorkerFactory)).put("ru.pelraro.logic.shrink.service.ShrinkWorker", ((Provider) shrinkWorkerFactory)).put("ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker", ((Provider) snoozeNotificationWorkerFactory)).put("ru.pelraro.util.background.StartServiceWorker", ((Provider) startServiceWorkerFactory)).put("ru.pelraro.util.analytics.storage.StorageAnalyticWorker", ((Provider) storageAnalyticWorkerFactory)).put("ru.pelraro.logic.sync.SyncCancelledTransactionsWorker", ((Provider) syncCancelledTransactionsWorkerFactory)).put("ru.pelraro.util.push.SyncPortalAppNotificationsWorker", ((Provider) syncPortalAppNotificationsWorkerFactory)).put("ru.pelraro.logic.sync.SyncSystemContactsWorker", ((Provider) syncSystemContactsWorkerFactory)).put("ru.pelraro.addressbook.backup.SystemContactsBackupWorker", ((Provider) systemContactsBackupWorkerFactory)).put("ru.pelraro.util.push.UpdateOrderStatusWorker", ((Provider) updateOrderStatusWorkerFactory)).put("ru.pelraro.util.push.UpdatePaymentMetaWorker", ((Provider) updatePaymentMetaWorkerFactory)).build();
    }

    private OkTracerAppStartup okTracerAppStartup() {
      // Read only by case 0, which DoubleCheck runs once, so in practice one of these start-up
      // objects exists per component.
      return new OkTracerAppStartup(configurationRepository.get(), dataManager.get());
    }

    private SendRadarLogsAppStartup sendRadarLogsAppStartup() {
      // Built over the configuration and work scheduler singletons; it is also read only by case
      // 0.
      return new SendRadarLogsAppStartup(configurationRepository.get(), workScheduler.get());
    }

    private SharedPreferences sharedPreferences() {
      // Each call asks the module again; cases 7 and 10 both read it.
      return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ShrinkAppStartup shrinkAppStartup() {
      // Wraps the shrink manager of case 1 and is read only by case 0.
      return new ShrinkAppStartup(shrinkManager.get());
    }

    private ShrinkManagerStorage shrinkManagerStorage() {
      // Per-call storage; only case 1 reads it, and case 1 runs once.
      return AppModule_ProvideShrinkManagerStorageFactory.provideShrinkManagerStorage(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new start-up action on every call, on the configuration and the work scheduler of their
     * providers.
     */
    private InstalledPackagesCheckAppStartup createInstalledPackagesCheckAppStartup() {
      return new InstalledPackagesCheckAppStartup(configurationRepository.get(), workScheduler.get());
    }

    /**
     * A new start-up action on every call; the caller identification is the component's one
     * (case 10), built on its first get().
     */
    private CallerIdentAppStartup createCallerIdentAppStartup() {
      return new CallerIdentAppStartup(provideCallerIdentificationProvider.get());
    }

    /**
     * A new start-up action on every call, on the data manager and the caller identification of
     * their providers.
     */
    private AppStatisticSenderStartup createAppStatisticSenderStartup() {
      return new AppStatisticSenderStartup(dataManager.get(), provideCallerIdentificationProvider.get());
    }

    /**
     * A new scope on every call, whose coroutines run apart from any screen: a supervisor job, so
     * that one failing coroutine does not cancel the others.
     */
    private CoroutineScope createAppCoroutineScope() {
      return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
    }

    private EsiaAuthCustomTabsHelper createEsiaAuthCustomTabsHelper() {
      // No inputs; case 8 of the view-model provider calls this once per view model.
      return new EsiaAuthCustomTabsHelper();
    }

    /**
     * New on every call; the promo plate factory and the promo sheet provider factory each get
     * their own.
     */
    private PromoDependencies promoDependencies() {
      return new PromoDependencies();
    }

    private PushPromoSettings pushPromoSettings() {
      // New per call; only the push promo interactor reads it.
      return new PushPromoSettings();
    }

    /**
     * Hands the application its start-up actions lazily: they are built on their first get(), once
     * the set-ups have registered what they read.
     */
    private MailApplication injectMailApplication2(MailApplication instance) {
      // The Lazy wraps a provider that is already a DoubleCheck, so it adds no second instance; it
      // only defers running case 0 until the application calls get().
      MailApplication_MembersInjector.injectAppStartupManager(instance, DoubleCheck.lazy(appStartupManagerProvider));
      return instance;
    }

    /**
     * Sets the receiver's scheduler, then its analytics, in the order of its members injector.
     */
    private SnoozeBroadcastReceiver injectSnoozeBroadcastReceiver2(
        SnoozeBroadcastReceiver instance) {
      // The work scheduler (case 2) and app analytics (case 3) are the same objects the shrink
      // manager was built with.
      SnoozeBroadcastReceiver_MembersInjector.injectScheduler(instance, workScheduler.get());
      SnoozeBroadcastReceiver_MembersInjector.injectAnalytics(instance, mailAppAnalytics.get());
      return instance;
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services receive a builder tied only to this component.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public GoogleAdLoaderStrategy googleAdLoaderStrategy() {
      // Not cached here: every call asks the ad dependencies module again with the application
      // context.
      return AdDependenciesModule_ProvideGoogleAdLoaderStrategyFactory.provideGoogleAdLoaderStrategy(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public AdAnalytics adAnalytics() {
      // Provider-backed entry points return the shared instance; entry points that call a module
      // factory directly go back to it on every call.
      return adAnalytics.get();
    }

    @Override
    public FacebookViewFactory facebookViewFactory() {
      // Calls the module's INSTANCE directly; there is no provider field for this binding.
      return AdDependenciesModule.INSTANCE.provideFacebookViewFactory();
    }

    @Override
    public ShrinkManager shrinkManager() {
      return shrinkManager.get();
    }

    @Override
    public ImagePreLoader imagePreLoader() {
      // The image preloader and downloader are not cached here either.
      return AdDependenciesModule_ProvideImagePreLoaderFactory.provideImagePreLoader(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public ImageDownloader imageDownloader() {
      return AdDependenciesModule_ProvideImageDownloaderFactory.provideImageDownloader();
    }

    @Override
    public Logger logger() {
      // The ad-module logger of case 19, not the base logger of case 30.
      return logger.get();
    }

    @Override
    public MailAnalytics mailAnalytics() {
      return mailAnalytics.get();
    }

    @Override
    public void injectSnoozeBroadcastReceiver(SnoozeBroadcastReceiver receiver) {
      injectSnoozeBroadcastReceiver2(receiver);
    }

    @Override
    public ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache adapterMyTargetBannerCache() {
      // The adapter-package cache, case 55.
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
      // The interceptors holder, case 32, built with no inputs.
      return networkServiceInterceptorsHolder.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Nothing in this component adds to this multibound set, so it is always empty.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ConsentManager consentManager() {
      return consentManager.get();
    }

    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      // Each call wraps a new 20-entry map in a new HiltWorkerFactory; the assisted factories
      // inside come from the SingleCheck fields, so successive worker factories share them.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerAssistedFactoryMap());
    }

    @Override
    public GoogleSettingsProvider googleSettingsProvider() {
      // The settings provider is asked of the module anew on each call.
      return AdDependenciesModule_ProvideGoogleSettingsProviderFactory.provideGoogleSettingsProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public MyTargetBannerCache mytargetBannerCache() {
      // The ad-package cache of case 18.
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
    public void injectMailApplication(MailApplication mailApplication) {
      // The overridden entry point delegates to injectMailApplication2, which does the field
      // injection.
      injectMailApplication2(mailApplication);
    }

    @Override
    public ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender adapterAdAnalyticSender() {
      // The adapter-package sender, case 56.
      return mailAppAdAnalyticsAdAnalyticSenderProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      return imageLoader.get();
    }

    @Override
    public AdAnalyticSender adAnalyticSender() {
      // The ad-package sender, case 16, which builds the ad analytics of case 15 on first use.
      return adAnalyticSender.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call yields a new retained builder bound to this component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * A provider that holds the owning component and an integer id. The id picks which binding
     * this provider stands for. Each id must stay unique within the component, and the id and
     * component are fixed at construction.
     * Creates the dependency or worker factory bound to its id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Inputs that are bindings are read through get() on other fields, so a case runs its
        // inputs' cases first when they have not run yet.
        switch (id) {
          // Worked trace: shrinkAppStartup() reads case 1, which needs 2, 3, 4 and 5; the next two
          // reuse 4 and 2; createCallerIdentAppStartup() runs case 10, chaining through 6, 7, 8
          // and 9; the last two read 11. Six start-up objects, built in argument order.
          case 0: // ru.pelraro.dependencies.AppModule_ProvideAppStartupsManagerFactory.provideAppStartupsManager(singletonCImpl.shrinkAppStartup(),singletonCImpl.createInstalledPackagesCheckAppStartup(),singletonCImpl.sendRadarLogsAppStartup(),singletonCImpl.createCallerIdentAppStartup(),singletonCImpl.createAppStatisticSenderStartup(),singletonCImpl.okTracerAppStartup())
          return (T) AppModule_ProvideAppStartupsManagerFactory.provideAppStartupsManager(singletonCImpl.shrinkAppStartup(), singletonCImpl.createInstalledPackagesCheckAppStartup(), singletonCImpl.sendRadarLogsAppStartup(), singletonCImpl.createCallerIdentAppStartup(), singletonCImpl.createAppStatisticSenderStartup(), singletonCImpl.okTracerAppStartup());

          // shrinkManagerStorage() is the only per-call input; the other four are singletons.
          case 1: // ru.pelraro.dependencies.AppModule_ProvideShrinkManagerFactory.provideShrinkManager(singletonCImpl.workScheduler.get(),singletonCImpl.mailAppAnalytics.get(),singletonCImpl.configurationRepository.get(),singletonCImpl.shrinkManagerStorage(),singletonCImpl.timeProvider.get())
          return (T) AppModule_ProvideShrinkManagerFactory.provideShrinkManager(singletonCImpl.workScheduler.get(), singletonCImpl.mailAppAnalytics.get(), singletonCImpl.configurationRepository.get(), singletonCImpl.shrinkManagerStorage(), singletonCImpl.timeProvider.get());

          // The work scheduler is built from the context only.
          case 2: // ru.pelraro.dependencies.BaseModule_ProvideWorkSchedulerFactory.provideWorkScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideWorkSchedulerFactory.provideWorkScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // ru.pelraro.dependencies.AppModule_ProvideMailAppAnalyticsFactory.provideMailAppAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule_ProvideMailAppAnalyticsFactory.provideMailAppAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // ru.pelraro.dependencies.BaseModule_ProvideConfigurationRepositoryFactory.provideConfigurationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideConfigurationRepositoryFactory.provideConfigurationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // ru.pelraro.dependencies.AppModule_ProvideTimeProviderFactory.provideTimeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule_ProvideTimeProviderFactory.provideTimeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Case 10 reads this one and this one reads case 7, so the chain runs 10, 6, 7, 8, 9
          // with no loop.
          case 6: // ru.pelraro.dependencies.CallerIdentificationModule_ProvidesCallerDbUpdateSchedulerFactory.providesCallerDbUpdateScheduler(singletonCImpl.workScheduler.get(),singletonCImpl.callersDbStateHandler.get())
          return (T) CallerIdentificationModule_ProvidesCallerDbUpdateSchedulerFactory.providesCallerDbUpdateScheduler(singletonCImpl.workScheduler.get(), singletonCImpl.callersDbStateHandler.get());

          // Reads case 8 and a per-call SharedPreferences from the module.
          case 7: // ru.pelraro.dependencies.CallerIdentificationModule_ProvidesCallerDbStateHandlerFactory.providesCallerDbStateHandler(singletonCImpl.callerIdentificationAnalytics.get(),singletonCImpl.sharedPreferences())
          return (T) CallerIdentificationModule_ProvidesCallerDbStateHandlerFactory.providesCallerDbStateHandler(singletonCImpl.callerIdentificationAnalytics.get(), singletonCImpl.sharedPreferences());

          // Caller analytics over the MailAnalytics of case 9.
          case 8: // ru.pelraro.dependencies.CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory.provideCallerIdentificationAnalytics(singletonCImpl.mailAnalytics.get())
          return (T) CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory.provideCallerIdentificationAnalytics(singletonCImpl.mailAnalytics.get());

          case 9: // ru.pelraro.dependencies.BaseModule_ProvideMailAnalyticsFactory.provideMailAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideMailAnalyticsFactory.provideMailAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reads case 6, which reads case 7, so the first get() here starts 6, builds 2, then 7,
          // whose input 8 needs 9.
          case 10: // ru.pelraro.dependencies.CallerIdentificationModule_ProvideCallIdentificationFactory.provideCallIdentification(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.callersDbUpdateScheduler.get(),singletonCImpl.sharedPreferences())
          return (T) CallerIdentificationModule_ProvideCallIdentificationFactory.provideCallIdentification(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.callersDbUpdateScheduler.get(), singletonCImpl.sharedPreferences());

          // The DataManager, from the context alone.
          case 11: // ru.pelraro.dependencies.BaseModule_ProvideDataManagerFactory.provideDataManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideDataManagerFactory.provideDataManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // No inputs; every worker factory's create() reads this.
          case 12: // ru.pelraro.dependencies.BaseModule_ProvideSafetyDependenciesProviderFactory.provideSafetyDependenciesProvider()
          return (T) BaseModule_ProvideSafetyDependenciesProviderFactory.provideSafetyDependenciesProvider();

          // The image loader over case 14, so the repository this loader is built with is the same
          // object the mail view fragment receives.
          case 13: // ru.pelraro.dependencies.BaseModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.imageLoaderRepository.get())
          return (T) BaseModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.imageLoaderRepository.get());

          case 14: // ru.pelraro.dependencies.BaseModule_ProvideImageLoaderRepositoryFactory.provideImageLoaderRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideImageLoaderRepositoryFactory.provideImageLoaderRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Ad analytics from the context and the app analytics of case 3.
          case 15: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdAnalyticsFactory.provideAdAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.mailAppAnalytics.get())
          return (T) AdDependenciesModule_ProvideAdAnalyticsFactory.provideAdAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.mailAppAnalytics.get());

          // The ad module instance is an argument because its factory method is an instance method
          // of that module.
          case 16: // ru.pelraro.ads.di.AdModule_ProvideAdAnalyticsSenderFactory.provideAdAnalyticsSender(singletonCImpl.adModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.adAnalytics.get())
          return (T) AdModule_ProvideAdAnalyticsSenderFactory.provideAdAnalyticsSender(singletonCImpl.adModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.adAnalytics.get());

          // Ad configuration over case 4.
          case 17: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdConfigurationFactory.provideAdConfiguration(singletonCImpl.configurationRepository.get())
          return (T) AdDependenciesModule_ProvideAdConfigurationFactory.provideAdConfiguration(singletonCImpl.configurationRepository.get());

          case 18: // ru.pelraro.ads.di.AdModule_ProvideMtBannerCacheFactory.provideMtBannerCache(singletonCImpl.adModule)
          return (T) AdModule_ProvideMtBannerCacheFactory.provideMtBannerCache(singletonCImpl.adModule);

          // The ad-module logger, with no inputs; the ad repository and sources read it.
          case 19: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideLoggerFactory.provideLogger()
          return (T) AdDependenciesModule_ProvideLoggerFactory.provideLogger();

          // The first get() of the ad repository can build thirteen singletons: 21 with 22, 17
          // (and 4) and 19, then 23 with 24 (and 11), 25, 16 (and 15, 3).
          case 20: // ru.pelraro.ads.di.AdModule_ProvideAdRepositoryFactory.provideAdRepository(singletonCImpl.adModule,singletonCImpl.adLocalSource.get(),singletonCImpl.adRemoteSource.get(),singletonCImpl.adConfiguration.get(),singletonCImpl.logger.get())
          return (T) AdModule_ProvideAdRepositoryFactory.provideAdRepository(singletonCImpl.adModule, singletonCImpl.adLocalSource.get(), singletonCImpl.adRemoteSource.get(), singletonCImpl.adConfiguration.get(), singletonCImpl.logger.get());

          case 21: // ru.pelraro.ads.di.AdModule_ProvideAdLocalSourceFactory.provideAdLocalSource(singletonCImpl.adModule,singletonCImpl.adDatabase.get(),singletonCImpl.adConfiguration.get(),singletonCImpl.logger.get())
          return (T) AdModule_ProvideAdLocalSourceFactory.provideAdLocalSource(singletonCImpl.adModule, singletonCImpl.adDatabase.get(), singletonCImpl.adConfiguration.get(), singletonCImpl.logger.get());

          // The ad database is read by both case 21 and case 26; behind one DoubleCheck, the local
          // source and the tracking repository get the same database object.
          case 22: // ru.pelraro.ads.di.AdModule_ProvideAdDatabaseFactory.provideAdDatabase(singletonCImpl.adModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AdModule_ProvideAdDatabaseFactory.provideAdDatabase(singletonCImpl.adModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Six arguments; the sender of case 16 is the ad-package one, not the adapter sender of
          // case 56.
          case 23: // ru.pelraro.ads.di.AdModule_ProviderAdRemoteSourceFactory.providerAdRemoteSource(singletonCImpl.adModule,singletonCImpl.adConfigProvider.get(),singletonCImpl.moshi.get(),singletonCImpl.adAnalyticSender.get(),singletonCImpl.adConfiguration.get(),singletonCImpl.logger.get())
          return (T) AdModule_ProviderAdRemoteSourceFactory.providerAdRemoteSource(singletonCImpl.adModule, singletonCImpl.adConfigProvider.get(), singletonCImpl.moshi.get(), singletonCImpl.adAnalyticSender.get(), singletonCImpl.adConfiguration.get(), singletonCImpl.logger.get());

          // The ad config provider, built over the DataManager.
          case 24: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdConfigProviderFactory.provideAdConfigProvider(singletonCImpl.dataManager.get())
          return (T) AdDependenciesModule_ProvideAdConfigProviderFactory.provideAdConfigProvider(singletonCImpl.dataManager.get());

          case 25: // ru.pelraro.ads.di.AdModule_ProvideMoshiFactory.provideMoshi(singletonCImpl.adModule)
          return (T) AdModule_ProvideMoshiFactory.provideMoshi(singletonCImpl.adModule);

          // The tracking repository reads the database (22), the remote source (27) and the ad
          // logger (19).
          case 26: // ru.pelraro.ads.di.AdModule_ProvideAdTrackingRepositoryFactory.provideAdTrackingRepository(singletonCImpl.adModule,singletonCImpl.adDatabase.get(),singletonCImpl.adTrackingRemoteSource.get(),singletonCImpl.logger.get())
          return (T) AdModule_ProvideAdTrackingRepositoryFactory.provideAdTrackingRepository(singletonCImpl.adModule, singletonCImpl.adDatabase.get(), singletonCImpl.adTrackingRemoteSource.get(), singletonCImpl.logger.get());

          // The tracking remote source reads the DataManager and the ad logger.
          case 27: // ru.pelraro.dependencies.ad.AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory.provideAdTrackingRemoteSource(singletonCImpl.dataManager.get(),singletonCImpl.logger.get())
          return (T) AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory.provideAdTrackingRemoteSource(singletonCImpl.dataManager.get(), singletonCImpl.logger.get());

          // Auth Analytics from the authenticator module and the MailAnalytics of case 9.
          case 28: // ru.pelraro.dependencies.AuthenticatorModule_ProvideAuthenticatorAnalyticsFactory.provideAuthenticatorAnalytics(singletonCImpl.authenticatorModule,singletonCImpl.mailAnalytics.get())
          return (T) AuthenticatorModule_ProvideAuthenticatorAnalyticsFactory.provideAuthenticatorAnalytics(singletonCImpl.authenticatorModule, singletonCImpl.mailAnalytics.get());

          // The consent manager has five inputs, among them the base logger (case 30) and the
          // error reporter (case 31) that PinChangeActivity also receives.
          case 29: // ru.pelraro.dependencies.AppModule_ProvideConsentManagerFactory.provideConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.configurationRepository.get(),singletonCImpl.mailAppAnalytics.get(),singletonCImpl.loggerProvider.get(),singletonCImpl.errorReporter.get())
          return (T) AppModule_ProvideConsentManagerFactory.provideConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.configurationRepository.get(), singletonCImpl.mailAppAnalytics.get(), singletonCImpl.loggerProvider.get(), singletonCImpl.errorReporter.get());

          // The base logger, with no inputs; only case 29 reads it here.
          case 30: // ru.pelraro.dependencies.BaseModule_ProvideLoggerFactory.provideLogger()
          return (T) BaseModule_ProvideLoggerFactory.provideLogger();

          // The error reporter, from the context; it is shared by case 29 and the pin change
          // screen.
          case 31: // ru.pelraro.dependencies.AppModule_ProvideErrorReporterFactory.provideErrorReporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule_ProvideErrorReporterFactory.provideErrorReporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 32: // ru.pelraro.dependencies.BaseModule_ProvideNetworkServiceInterceptorsHolderFactory.provideNetworkServiceInterceptorsHolder()
          return (T) BaseModule_ProvideNetworkServiceInterceptorsHolderFactory.provideNetworkServiceInterceptorsHolder();

          // The navigator, from the context; read by case 86 and by the interactor helper of
          // view-model cases 15 and 16.
          case 33: // ru.pelraro.dependencies.BaseModule_ProvideNavigatorFactory.provideNavigator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideNavigatorFactory.provideNavigator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Each worker factory is an anonymous class whose create() runs once per worker. It
          // passes provider fields themselves, so dataManager and the others are resolved only
          // when the worker calls get(); safetyDependenciesProvider is resolved at create() time.
          case 34: // new ru.pelraro.logic.sync.CheckInstalledPackagesWorker_AssistedFactory() {
          return (T) new CheckInstalledPackagesWorker_AssistedFactory() {
            @Override
            public CheckInstalledPackagesWorker create(Context context, WorkerParameters parameters) {
              return new CheckInstalledPackagesWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.configurationRepository, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // The same shape as case 34, minus the configuration provider.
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

          // The return worker takes configuration and app analytics providers instead of the
          // DataManager.
          case 41: // new ru.pelraro.logic.navigation.restoreauth.ReturnWorker_AssistedFactory() {
          return (T) new ReturnWorker_AssistedFactory() {
            @Override
            public ReturnWorker create(Context context, WorkerParameters parameters) {
              return new ReturnWorker(context, parameters, singletonCImpl.configurationRepository, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // Three providers: DataManager, app analytics and configuration.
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

          // Also gets the shrink manager and time provider fields as providers, resolved only when
          // the worker asks.
          case 44: // new ru.pelraro.logic.shrink.service.ShrinkWorker_AssistedFactory() {
          return (T) new ShrinkWorker_AssistedFactory() {
            @Override
            public ShrinkWorker create(Context context, WorkerParameters parameters) {
              return new ShrinkWorker(context, parameters, singletonCImpl.dataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.shrinkManager, singletonCImpl.timeProvider, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // The snooze worker takes app analytics only, plus the safety dependencies.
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

          // Takes only the two WorkManager arguments and no binding from this component.
          case 49: // new ru.pelraro.util.push.SyncPortalAppNotificationsWorker_AssistedFactory() {
          return (T) new SyncPortalAppNotificationsWorker_AssistedFactory() {
            @Override
            public SyncPortalAppNotificationsWorker create(Context context, WorkerParameters parameters) {
              return new SyncPortalAppNotificationsWorker(context, parameters);
            }
          };

          // The contacts workers take the contact data manager provider (case 51) instead of the
          // DataManager.
          case 50: // new ru.pelraro.logic.sync.SyncSystemContactsWorker_AssistedFactory() {
          return (T) new SyncSystemContactsWorker_AssistedFactory() {
            @Override
            public SyncSystemContactsWorker create(Context context, WorkerParameters parameters) {
              return new SyncSystemContactsWorker(context, parameters, singletonCImpl.contactDataManager, singletonCImpl.mailAppAnalytics, singletonCImpl.safetyDependenciesProvider.get());
            }
          };

          // The contact data manager, over the DataManager of case 11.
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

          // The adapter-package banner cache, with no inputs.
          case 55: // ru.pelraro.dependencies.ad.AdModuleOld_ProvideMyTargetBannerCacheFactory.provideMyTargetBannerCache()
          return (T) AdModuleOld_ProvideMyTargetBannerCacheFactory.provideMyTargetBannerCache();

          // The adapter-package sender, from the context.
          case 56: // ru.pelraro.dependencies.ad.AdModuleOld_ProvideAdAnalyticSenderFactory.provideAdAnalyticSender(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AdModuleOld_ProvideAdAnalyticSenderFactory.provideAdAnalyticSender(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // A sign-in delegate with no inputs; the auth activities share it.
          case 57: // ru.pelraro.dependencies.VkAuthModule_ProvideVkSignInDelegateFactory.provideVkSignInDelegate()
          return (T) VkAuthModule_ProvideVkSignInDelegateFactory.provideVkSignInDelegate();

          // File manager analytics from its module and the MailAnalytics of case 9.
          case 58: // ru.pelraro.dependencies.FileManagerModule_ProvideFileManagerAnalyticFactory.provideFileManagerAnalytic(singletonCImpl.fileManagerModule,singletonCImpl.mailAnalytics.get())
          return (T) FileManagerModule_ProvideFileManagerAnalyticFactory.provideFileManagerAnalytic(singletonCImpl.fileManagerModule, singletonCImpl.mailAnalytics.get());

          // The certificates manager, from the context; the feedback interactor and the mail
          // activities share it.
          case 59: // ru.pelraro.dependencies.WebModule_ProvideSSLCertificatesManagerFactory.provideSSLCertificatesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) WebModule_ProvideSSLCertificatesManagerFactory.provideSSLCertificatesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 60: // ru.pelraro.dependencies.BaseModule_ProvideDeeplinkInteractorFactory.provideDeeplinkInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideDeeplinkInteractorFactory.provideDeeplinkInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 61: // ru.pelraro.dependencies.BaseModule_ProvideUniversalLinkManagerFactory.provideUniversalLinkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideUniversalLinkManagerFactory.provideUniversalLinkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Arguments evaluate left to right: 63, then 64, then 65, which itself reads 66 before
          // the fourth argument does, so the arbiter already exists when read here.
          case 62: // ru.pelraro.dependencies.AuthServiceModule_ProvideAuthOperationExecutorFactory.provideAuthOperationExecutor(singletonCImpl.authServiceModule,singletonCImpl.commandAuthManager.get(),singletonCImpl.serverAnalyticsProvider.get(),singletonCImpl.noAuthHandler.get(),singletonCImpl.requestArbiter.get())
          return (T) AuthServiceModule_ProvideAuthOperationExecutorFactory.provideAuthOperationExecutor(singletonCImpl.authServiceModule, singletonCImpl.commandAuthManager.get(), singletonCImpl.serverAnalyticsProvider.get(), singletonCImpl.noAuthHandler.get(), singletonCImpl.requestArbiter.get());

          case 63: // ru.pelraro.dependencies.AuthServiceModule_ProvideCommandAuthManagerFactory.provideCommandAuthManager(singletonCImpl.authServiceModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AuthServiceModule_ProvideCommandAuthManagerFactory.provideCommandAuthManager(singletonCImpl.authServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 64: // ru.pelraro.dependencies.AuthServiceModule_ProvideServerAnalyticsFactory.provideServerAnalytics(singletonCImpl.authServiceModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AuthServiceModule_ProvideServerAnalyticsFactory.provideServerAnalytics(singletonCImpl.authServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Ten arguments; 63 and 64 are already built when entered from case 62, otherwise they
          // are built here.
          case 65: // ru.pelraro.dependencies.AuthServiceModule_ProvideNoAuthHandlerFactory.provideNoAuthHandler(singletonCImpl.authServiceModule,ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.mailAppAnalytics.get(),singletonCImpl.requestArbiter.get(),singletonCImpl.dataManager.get(),singletonCImpl.accountManagerWrapper.get(),singletonCImpl.configurationRepository.get(),singletonCImpl.manualAuthResolver.get(),singletonCImpl.serverAnalyticsProvider.get(),singletonCImpl.commandAuthManager.get())
          return (T) AuthServiceModule_ProvideNoAuthHandlerFactory.provideNoAuthHandler(singletonCImpl.authServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.mailAppAnalytics.get(), singletonCImpl.requestArbiter.get(), singletonCImpl.dataManager.get(), singletonCImpl.accountManagerWrapper.get(), singletonCImpl.configurationRepository.get(), singletonCImpl.manualAuthResolver.get(), singletonCImpl.serverAnalyticsProvider.get(), singletonCImpl.commandAuthManager.get());

          // The request arbiter, from the context; the messaging service, case 62 and case 65
          // share it.
          case 66: // ru.pelraro.dependencies.BaseModule_ProvideRequestArbiterFactory.provideRequestArbiter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideRequestArbiterFactory.provideRequestArbiter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 67: // ru.pelraro.dependencies.BaseModule_ProvideAccountManagerFactory.provideAccountManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideAccountManagerFactory.provideAccountManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The manual auth resolver reads the account wrapper (67) and the lifecycle handler
          // (69).
          case 68: // ru.pelraro.dependencies.AuthServiceModule_ProvideManualAuthResolverFactory.provideManualAuthResolver(singletonCImpl.authServiceModule,singletonCImpl.accountManagerWrapper.get(),singletonCImpl.activityLifecycleHandler.get())
          return (T) AuthServiceModule_ProvideManualAuthResolverFactory.provideManualAuthResolver(singletonCImpl.authServiceModule, singletonCImpl.accountManagerWrapper.get(), singletonCImpl.activityLifecycleHandler.get());

          case 69: // ru.pelraro.dependencies.BaseModule_ProvideActivityLifecycleHandlerFactory.provideActivityLifecycleHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideActivityLifecycleHandlerFactory.provideActivityLifecycleHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The session tracker, over the storage of case 71.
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

          // Pin analytics, over cases 9 and 77.
          case 76: // ru.pelraro.dependencies.PinModule_ProvidePinAnalyticsFactory.providePinAnalytics(singletonCImpl.mailAnalytics.get(),singletonCImpl.mailAnalyticsKt.get())
          return (T) PinModule_ProvidePinAnalyticsFactory.providePinAnalytics(singletonCImpl.mailAnalytics.get(), singletonCImpl.mailAnalyticsKt.get());

          case 77: // ru.pelraro.dependencies.BaseModule_ProvideMailAnalyticsKtFactory.provideMailAnalyticsKt(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideMailAnalyticsKtFactory.provideMailAnalyticsKt(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 78: // ru.pelraro.dependencies.UiModule_ProvideMailItemUiEventSenderFactory.provideMailItemUiEventSender(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) UiModule_ProvideMailItemUiEventSenderFactory.provideMailItemUiEventSender(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Not scoped: this case runs on every get() of appMetricsTracker; the Lazy wrappers at
          // the injection sites keep one tracker per injected object.
          case 79: // ru.pelraro.dependencies.AppModule.Companion.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule.Companion.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The accessibility manager, from the accessibility module.
          case 80: // ru.pelraro.dependencies.AccessibilityModule_ProvideMailPortalAccessibilityViewManagerFactory.provideMailPortalAccessibilityViewManager(singletonCImpl.accessibilityModule)
          return (T) AccessibilityModule_ProvideMailPortalAccessibilityViewManagerFactory.provideMailPortalAccessibilityViewManager(singletonCImpl.accessibilityModule);

          case 81: // ru.pelraro.dependencies.WebModule_ProvideCookieKitFactoryFactory.provideCookieKitFactory()
          return (T) WebModule_ProvideCookieKitFactoryFactory.provideCookieKitFactory();

          // A message container with no inputs, shared by the payment and message web-view
          // activities through its DoubleCheck.
          case 82: // ru.pelraro.dependencies.WebModule_ProvideMessageContainerFactory.provideMessageContainer()
          return (T) WebModule_ProvideMessageContainerFactory.provideMessageContainer();

          // Analytics over the app analytics of case 3.
          case 83: // ru.pelraro.dependencies.KasperskyModule_ProvideKasperskyAnalyticsFactory.provideKasperskyAnalytics(singletonCImpl.mailAppAnalytics.get())
          return (T) KasperskyModule_ProvideKasperskyAnalyticsFactory.provideKasperskyAnalytics(singletonCImpl.mailAppAnalytics.get());

          case 84: // ru.pelraro.dependencies.PinModule_ProvidePinResolverFactory.providePinResolver(singletonCImpl.dataManager.get())
          return (T) PinModule_ProvidePinResolverFactory.providePinResolver(singletonCImpl.dataManager.get());

          case 85: // ru.pelraro.dependencies.AppModule_ProvideSoundServiceFactory.provideSoundService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) AppModule_ProvideSoundServiceFactory.provideSoundService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The go-to-action handler, over cases 4 and 33.
          case 86: // ru.pelraro.dependencies.AppModule_ProvideGoToActionInMailsListHandlerFactory.provideGoToActionInMailsListHandler(singletonCImpl.configurationRepository.get(),singletonCImpl.navigator.get())
          return (T) AppModule_ProvideGoToActionInMailsListHandlerFactory.provideGoToActionInMailsListHandler(singletonCImpl.configurationRepository.get(), singletonCImpl.navigator.get());

          case 87: // ru.pelraro.dependencies.AppModule_ProvideGoToActionAnalyticTrackerFactory.provideGoToActionAnalyticTracker(singletonCImpl.mailAnalyticsKt.get())
          return (T) AppModule_ProvideGoToActionAnalyticTrackerFactory.provideGoToActionAnalyticTracker(singletonCImpl.mailAnalyticsKt.get());

          case 88: // ru.pelraro.dependencies.BaseModule_ProvideStringResolverFactory.provideStringResolver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideStringResolverFactory.provideStringResolver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 89: // ru.pelraro.dependencies.KasperskyModule_ProvideKasperskyPreferencesFactory.provideKasperskyPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) KasperskyModule_ProvideKasperskyPreferencesFactory.provideKasperskyPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The network manager, over the DataManager; the delete-account interactor reads it.
          case 90: // ru.pelraro.dependencies.BaseModule_ProvideNetworkManagerFactory.provideNetworkManager(singletonCImpl.dataManager.get())
          return (T) BaseModule_ProvideNetworkManagerFactory.provideNetworkManager(singletonCImpl.dataManager.get());

          // The access coroutine executor, over the DataManager and app analytics; view-model
          // cases 4 and 12 share it.
          case 91: // ru.pelraro.dependencies.AppModule_ProvideAccessCoroutineExecutorFactory.provideAccessCoroutineExecutor(singletonCImpl.dataManager.get(),singletonCImpl.mailAppAnalytics.get())
          return (T) AppModule_ProvideAccessCoroutineExecutorFactory.provideAccessCoroutineExecutor(singletonCImpl.dataManager.get(), singletonCImpl.mailAppAnalytics.get());

          // The folders manager, from the context; view-model case 12 reads it.
          case 92: // ru.pelraro.dependencies.BaseModule_ProvideFoldersManagerFactory.provideFoldersManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
          return (T) BaseModule_ProvideFoldersManagerFactory.provideFoldersManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Miniapp analytics, over case 9; view-model cases 20 and 21 share it.
          case 93: // ru.pelraro.dependencies.MiniappFeatureModule_ProvideMiniappAnalyticsFactory.provideMiniappAnalytics(singletonCImpl.mailAnalytics.get())
          return (T) MiniappFeatureModule_ProvideMiniappAnalyticsFactory.provideMiniappAnalytics(singletonCImpl.mailAnalytics.get());

          // The smart sort manager reads the context and configuration; the promo sheet provider
          // factory reads it.
          case 94: // ru.pelraro.dependencies.AppModule_ProvideSmartSortManagerFactory.provideSmartSortManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),singletonCImpl.configurationRepository.get())
          return (T) AppModule_ProvideSmartSortManagerFactory.provideSmartSortManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.configurationRepository.get());

          // Ids are 0 to 94; any other value throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
