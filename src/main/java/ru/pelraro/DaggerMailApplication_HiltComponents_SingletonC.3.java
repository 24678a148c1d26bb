package ru.pelraro;
import android.app.Service;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider;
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
import ru.pelraro.kaspersky.KasperskyViewModel;
import ru.pelraro.kaspersky.logo.KasperskyLogoViewModel;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.logic.content.impl.FoldersRepository;
import ru.pelraro.miniapp.di.MiniappModule_ProvideCredentialsExchangerFactory;
import ru.pelraro.miniapp.di.MiniappModule_ProvideUrlProviderFactory;
import ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel;
import ru.pelraro.miniapp.presentation.MiniappViewModel;
import ru.pelraro.ui.auth.universal.OneTapRegViewModel;
import ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthInteractor;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsInteractor;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel;
import ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel;
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor;
import ru.pelraro.ui.dialogs.CreateFolderProgressViewModel;
import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel;
import ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel;
import ru.pelraro.ui.folder.chooser.FolderChooserInteractor;
import ru.pelraro.ui.folder.chooser.FolderChooserViewModel;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountInteractor;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel;
import ru.pelraro.ui.fragments.mailbox.EditViewModel;
import ru.pelraro.ui.fragments.mailbox.PromoSheetInteractor;
import ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel;
import ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor;
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoFactory;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateInteractor;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor;
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractor;
import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase;
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegInteractor;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceInteractor;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel;
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager;
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherInteractor;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;
import ru.pelraro.util.feature.MailFeatureProvider;
import ru.pelraro.util.push.huawei.MailMessagingService;
import ru.pelraro.util.push.huawei.MailMessagingService_MembersInjector;
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider;
import ru.pelraro.util.vk_account.VkAccountProvider;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

@DaggerGenerated
public final class DaggerMailApplication_HiltComponents_SingletonC {
  /**
   * Service-scoped component. It holds no providers of its own and takes every dependency from the
   * singleton component it was built with, so a service injected here shares those instances with
   * the rest of the app.
   */
  private static final class ServiceCImpl extends MailApplication_HiltComponents.ServiceC {
    /**
     * Set once in the constructor. Every member injection reads singleton-scoped bindings through
     * this reference.
     */
    private final SingletonCImpl singletonImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonImpl, Service serviceParam) {
      this.singletonImpl = singletonImpl;


    }

    /**
     * Sets the request arbiter on an existing service instance and returns that same instance. The
     * cast is needed because the singleton provider field is read here without a concrete type
     * argument.
     */
    private MailMessagingService injectMailMessagingService2(
        MailMessagingService instance) {
      // Only the request arbiter is injected. If another @Inject field is added to
      // MailMessagingService, it also needs a matching injector call here, or that field stays
      // null after injection.
      MailMessagingService_MembersInjector.injectRequestArbiter(instance, (RequestArbiter) singletonImpl.requestArbiterProvider.get());
      return instance;
    }

    /**
     * Entry point Hilt uses to inject the messaging service. It delegates to the helper so the
     * return value can be ignored here.
     */
    @Override
    public void injectMailMessagingService(MailMessagingService mailMessagingService) {
      injectMailMessagingService2(mailMessagingService);
    }
  }

  /**
   * Component that lives across configuration changes of one activity. It is the parent for the
   * activity builders it creates and for ViewModelCImpl, which receives it as a constructor
   * argument.
   */
  private static final class ActivityRetainedCImpl extends MailApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned only in initialize(), which the constructor calls. Reading it before the
     * constructor finishes would give null.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonImpl) {
      this.singletonImpl = singletonImpl;

      // Must stay in the constructor. getActivityRetainedLifecycle() reads the provider field
      // without a null check.
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Id 0 is the only case the nested SwitchingProvider handles. Any other id makes get() throw
      // AssertionError, so this id must match the case label below.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.b(new SwitchingProvider<ActivityRetainedLifecycle>(singletonImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call returns a new builder bound to this retained component. Activities built from it
     * resolve retained-scoped bindings against this instance.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonImpl, activityRetainedCImpl);
    }

    /**
     * Returns whatever the provider built in initialize() yields. All callers on this component go
     * through the same provider object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Maps an integer id to one binding so a single class can serve many provider fields. Here
     * only id 0 exists.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Chosen by the creator and fixed for the life of the provider. It selects the branch in
       * get().
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids are contiguous from 0. A new retained binding needs both a new case here and a
        // provider constructed with that id.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The unchecked cast is correct only because id 0 is created as
          // SwitchingProvider<ActivityRetainedLifecycle>. Pairing this id with any other type
          // argument would fail with ClassCastException at the caller, not here.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.b();

          // Reached only if a provider was built with an id that has no case. The id is included
          // in the error to show which one.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component scoped to one ViewModel instance, created with that ViewModel's SavedStateHandle. It
   * reaches singleton bindings through singletonImpl and retained bindings through
   * activityRetainedCImpl.
   */
  private static final class ViewModelCImpl extends MailApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * One provider field per ViewModel type. Each is assigned in initialize() with the index its
     * switching provider uses to build it.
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
     * because the private factory methods dereference singletonImpl on every call.
     */
    private ViewModelCImpl(SingletonCImpl singletonImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle handleParam) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run before any provider field is read. Until then every ViewModel provider field is
      // null.
      initialize(handleParam);

    }

    /**
     * None of the private factory methods below caches its result. Each call runs the module
     * factory again and returns whatever it returns. Only the singleton providers they read keep
     * shared instances.
     */
    private BundleStorageInteractor bundleStorageInteractor() {
      return ViewModelModule_ProvideBundleStorageInteractorFactory.provideBundleStorageInteractor(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule));
    }

    /**
     * The analytics provider is rebuilt on every call through interactorAnalyticsProvider(), so
     * two interactors created here get separate analytics providers.
     */
    private ChildTabInteractor childTabInteractor() {
      return AuthViewModelModule_ProvideChildRegTabInteractorFactory.provideChildRegTabInteractor((DataManager) singletonImpl.dataManagerProvider.get(), interactorAnalyticsProvider());
    }

    private ConfirmMarkSpamInteractor confirmMarkSpamInteractor() {
      // The factory method name is written as it is declared in the module. Renaming it here alone
      // would not compile.
      return ViewModelModule_ProvideConfirmMarSpamInteractorFactory.provideConfirmMarSpamInteractor((DataManager) singletonImpl.dataManagerProvider.get());
    }

    private DeleteAccountInteractor deleteAccountInteractor() {
      // Pulls three singleton-scoped managers. They are the same instances the rest of the app
      // uses, so deleting an account here acts on shared state.
      return ViewModelModule_ProvideDeleteAccountInteractorFactory.provideDeleteAccountInteractor((DataManager) singletonImpl.dataManagerProvider.get(), (NetworkManager) singletonImpl.networkManagerProvider.get(), (MailAppAnalytics) singletonImpl.mailAppAnalyticsProvider.get());
    }

    private EditNewMailInteractor editNewMailInteractor() {
      return ViewModelModule_ProvideEditNewMailInteractorFactory.provideEditNewMailInteractor((DataManager) singletonImpl.dataManagerProvider.get());
    }

    private FeedbackInteractor feedbackInteractor() {
      // Needs the SSL certificate manager and the configuration repository as well as the data
      // manager. All three come from singleton providers.
      return ViewModelModule_ProvideFeedbackInteractorFactory.provideFeedbackInteractor((DataManager) singletonImpl.dataManagerProvider.get(), (SSLCertificatesManager) singletonImpl.sSLCertificatesManagerProvider.get(), (ConfigurationRepository) singletonImpl.configurationRepositoryProvider.get());
    }

    private FilledMailInteractor filledMailInteractor() {
      return ViewModelModule_ProvideFilledMailInteractorFactory.provideFilledMailInteractor((DataManager) singletonImpl.dataManagerProvider.get());
    }

    private FolderChooserInteractor folderChooserInteractor() {
      return ViewModelModule_ProvideFolderChooserInteractorFactory.provideFolderChooserInteractor((DataManager) singletonImpl.dataManagerProvider.get(), (MailAppAnalytics) singletonImpl.mailAppAnalyticsProvider.get());
    }

    private FoldersRepository foldersRepository() {
      return ViewModelModule_ProvideFoldersRepositoryFactory.provideFoldersRepository((DataManager) singletonImpl.dataManagerProvider.get());
    }

    private FoldersWatcherInteractor foldersWatcherInteractor() {
      return ViewModelModule_ProvideFoldersWatcherInteractorFactory.provideFoldersWatcherInteractor((DataManager) singletonImpl.dataManagerProvider.get());
    }

    private ForceVKIDAuthInteractor forceVKIDAuthInteractor() {
      // Builds a fresh credentials exchanger from the auth module on each call. This is a
      // different source from credentialsExchanger() below, which uses the miniapp module. The two
      // must not be swapped.
      return AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory.provideForceVKIDAuthInteractor((ConfigurationRepository) singletonImpl.configurationRepositoryProvider.get(), vkSdkProvider(), AuthViewModelModule_ProvideCredentialsExchangerFactory.provideCredentialsExchanger());
    }

    private InteractorAnalyticsProvider interactorAnalyticsProvider() {
      // Depends only on the application context, so calling it several times is cheap to reason
      // about but yields separate objects.
      return AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory.provideInteractorAnalyticsProvider(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule));
    }

    private LoginLogsInteractor loginLogsInteractor() {
      return ViewModelModule_ProvideLoginLogsInteractorFactory.provideLoginLogsInteractor(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule), (DataManager) singletonImpl.dataManagerProvider.get());
    }

    private MailCategoryFeedbackInteractor mailCategoryFeedbackInteractor() {
      return ViewModelModule_ProvideCategoryFeedbackInteractorFactory.provideCategoryFeedbackInteractor((DataManager) singletonImpl.dataManagerProvider.get(), (MailAppAnalytics) singletonImpl.mailAppAnalyticsProvider.get(), ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule));
    }

    private MailFeatureProvider mailFeatureProvider() {
      // The feature provider is built from the application context together with the singleton
      // data manager.
      return AuthViewModelModule_ProvideMailFeatureProviderFactory.provideMailFeatureProvider(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule), (DataManager) singletonImpl.dataManagerProvider.get());
    }

    private MailViewInteractor mailViewInteractor() {
      return ViewModelModule_ProvideMailViewInteractorFactory.provideMailViewInteractor((DataManager) singletonImpl.dataManagerProvider.get(), (ContactDataManager) singletonImpl.contactDataManagerProvider.get());
    }

    private MarkOperationsInteractor markOperationsInteractor() {
      return ViewModelModule_ProvideMarkOperationsInteractorFactory.provideMarkOperationsInteractor((DataManager) singletonImpl.dataManagerProvider.get());
    }

    /**
     * Miniapp exchanger. It is built from miniappUrlProvider(), not authUrlProvider(). Both return
     * UrlProvider but come from different modules.
     */
    private CredentialsExchanger credentialsExchanger() {
      return MiniappModule_ProvideCredentialsExchangerFactory.provideCredentialsExchanger(miniappUrlProvider());
    }

    /**
     * Kept apart from authUrlProvider() because the two modules each supply their own UrlProvider
     * binding for the same type.
     */
    private UrlProvider miniappUrlProvider() {
      return MiniappModule_ProvideUrlProviderFactory.provideUrlProvider(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule));
    }

    private NotificationManagerCompat notificationManagerCompat() {
      // Uses the application context, never an activity context, so the manager does not hold on
      // to a screen.
      return ViewModelModule_ProvideNotificationManagerFactory.provideNotificationManager(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule));
    }

    private ParentChoiceInteractor parentChoiceInteractor() {
      return AuthViewModelModule_ProvideParentChoiceInteractorFactory.provideParentChoiceInteractor((DataManager) singletonImpl.dataManagerProvider.get(), interactorAnalyticsProvider());
    }

    private PromoFactory promoFactory() {
      // Shares singletonImpl.promoDependencies() with promoSheetProviderFactory(). Whether those
      // calls return the same object depends on the singleton component.
      return ViewModelModule_ProvidePromoPlateFactoryFactory.providePromoPlateFactory(singletonImpl.promoDependencies(), (ConfigurationRepository) singletonImpl.configurationRepositoryProvider.get());
    }

    private PromoPlateInteractor promoPlateInteractor() {
      // Each call builds a new PromoFactory through promoFactory() before creating the interactor.
      return ViewModelModule_ProvidePromoPlateInteractorFactory.providePromoPlateInteractor(promoFactory());
    }

    private PromoSheetInteractor promoSheetInteractor() {
      // Builds a new PromoSheetProviderFactory for every interactor.
      return ViewModelModule_ProvidePromoSheetInteractorFactory.providePromoSheetInteractor(promoSheetProviderFactory(), (DataManager) singletonImpl.dataManagerProvider.get());
    }

    private PromoSheetProviderFactory promoSheetProviderFactory() {
      // Argument order follows the module method's parameter list: data manager, configuration,
      // account manager, context, smart sort manager, promo dependencies.
      return ViewModelModule_ProvidePromoSheetProviderFactoryFactory.providePromoSheetProviderFactory((DataManager) singletonImpl.dataManagerProvider.get(), (ConfigurationRepository) singletonImpl.configurationRepositoryProvider.get(), (AccountManagerWrapper) singletonImpl.accountManagerWrapperProvider.get(), ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule), (SmartSortManager) singletonImpl.smartSortManagerProvider.get(), singletonImpl.promoDependencies());
    }

    private PushPromoInteractor pushPromoInteractor() {
      // Combines the application context, a newly built NotificationManagerCompat and the
      // singleton's push promo settings.
      return ViewModelModule_ProvidePushPromoInteractorFactory.providePushPromoInteractor(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule), notificationManagerCompat(), singletonImpl.pushPromoSettings());
    }

    private SharedPreferencesProvider sharedPreferencesProvider() {
      return AuthViewModelModule_ProvideSharedPreferencesProviderFactory.provideSharedPreferencesProvider(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule));
    }

    private TabDefaultRegInteractor tabDefaultRegInteractor() {
      // The use case is created with new on each call and not taken from a provider, so no shared
      // instance exists.
      return AuthViewModelModule_ProvideDefaultRegTabInteractorFactory.provideDefaultRegTabInteractor(new IsAgeBelow14UseCase());
    }

    private TranslateLetterInteractor translateLetterInteractor() {
      return ViewModelModule_ProvideTranslateLetterInteractorFactory.provideTranslateLetterInteractor((DataManager) singletonImpl.dataManagerProvider.get(), (MailAppAnalytics) singletonImpl.mailAppAnalyticsProvider.get());
    }

    /**
     * Auth-module UrlProvider. It is distinct from miniappUrlProvider() even though both take only
     * the application context.
     */
    private UrlProvider authUrlProvider() {
      return AuthViewModelModule_ProvideUrlProviderFactory.provideUrlProvider(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule));
    }

    private VKIDBindEmailPromoInteractor vKIDBindEmailPromoInteractor() {
      // The widest factory in this class. Eight arguments are assembled on every call, and four of
      // them (VK account, feature, shared preferences and analytics providers) are rebuilt each
      // time.
      return AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory.provideVKIDBindEmailPromoInteractor((ConfigurationRepository) singletonImpl.configurationRepositoryProvider.get(), vkAccountProvider(), (DataManager) singletonImpl.dataManagerProvider.get(), (AccountManagerWrapper) singletonImpl.accountManagerWrapperProvider.get(), AuthViewModelModule_ProvideCredentialsExchangerFactory.provideCredentialsExchanger(), mailFeatureProvider(), sharedPreferencesProvider(), interactorAnalyticsProvider());
    }

    private VkAccountProvider vkAccountProvider() {
      return AuthViewModelModule_ProvideVkAccountProviderFactory.provideVkAccountProvider(ApplicationContextModule_ProvideContextFactory.b(singletonImpl.applicationContextModule));
    }

    // Each provider gets the index under which the switching provider builds its view model.
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle handleParam) {
      // Indices run from 0 to 32 in the alphabetical order of the ViewModel types. Inserting a
      // type in the middle shifts every later index, and each shifted index must then match its
      // type in the switching provider.
      this.bundleStorageViewModelProvider = new SwitchingProvider<BundleStorageViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.cleanFolderViewModelProvider = new SwitchingProvider<CleanFolderViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.confirmMarkSpamViewModelProvider = new SwitchingProvider<ConfirmMarkSpamViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.createFolderProgressViewModelProvider = new SwitchingProvider<CreateFolderProgressViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.deleteAccountViewModelProvider = new SwitchingProvider<DeleteAccountViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.deleteFolderProgressViewModelProvider = new SwitchingProvider<DeleteFolderProgressViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.editNewMailViewModelProvider = new SwitchingProvider<EditNewMailViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.editViewModelProvider = new SwitchingProvider<EditViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.esiaAuthViewModelProvider = new SwitchingProvider<EsiaAuthViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.feedbackViewModelProvider = new SwitchingProvider<FeedbackViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.filledMailViewModelProvider = new SwitchingProvider<FilledMailViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.folderChooserViewModelProvider = new SwitchingProvider<FolderChooserViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.foldersDialogViewModelProvider = new SwitchingProvider<FoldersDialogViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.foldersWatcherViewModelProvider = new SwitchingProvider<FoldersWatcherViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.forceVKIDAuthViewModelProvider = new SwitchingProvider<ForceVKIDAuthViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.kasperskyLogoViewModelProvider = new SwitchingProvider<KasperskyLogoViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.kasperskyViewModelProvider = new SwitchingProvider<KasperskyViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.loginLogsViewModelProvider = new SwitchingProvider<LoginLogsViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.mailCategoryFeedbackViewModelProvider = new SwitchingProvider<MailCategoryFeedbackViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.mailViewViewModelProvider = new SwitchingProvider<MailViewViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.miniAppsCatalogViewModelProvider = new SwitchingProvider<MiniAppsCatalogViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.miniappViewModelProvider = new SwitchingProvider<MiniappViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.oneTapRegViewModelProvider = new SwitchingProvider<OneTapRegViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.parentChoiceViewModelProvider = new SwitchingProvider<ParentChoiceViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.promoPlateViewModelProvider = new SwitchingProvider<PromoPlateViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.promoSheetViewModelProvider = new SwitchingProvider<PromoSheetViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.pushPromoViewModelProvider = new SwitchingProvider<PushPromoViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.renameFolderViewModelProvider = new SwitchingProvider<RenameFolderViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.tabChildRegViewModelProvider = new SwitchingProvider<TabChildRegViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.tabDefaultRegViewModelProvider = new SwitchingProvider<TabDefaultRegViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.translateSectionViewModelProvider = new SwitchingProvider<TranslateSectionViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.vKIDBindEmailPromoViewModelProvider = new SwitchingProvider<VKIDBindEmailPromoViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 31);
      // The last index is 32, so 33 ViewModel providers exist. A new ViewModel takes index 33
      // unless the list is renumbered.
      this.vkBindViewModelProvider = new SwitchingProvider<VkBindViewModel>(singletonImpl, activityRetainedCImpl, viewModelCImpl, 32);
    }
  }
}
