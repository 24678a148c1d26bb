/*
 * Assembles the ordered collection of SetUp objects for the application: createSetUps adds one
 * freshly built SetUp per component to a LinkedHashSet, so the returned set iterates in the order
 * of its add calls. Each component has its own small factory method. Most are package-private, so
 * a subclass in this package can override one to supply a different SetUp in the same slot.
 * addCoreSetUps inserts a block of four setups partway through. The class keeps no state, so every
 * call builds new instances.
 */
package ru.pelraro.setup;

import androidx.annotation.CallSuper;

import java.util.LinkedHashSet;
import java.util.Set;

public class SetUpFactory {

    @CallSuper
    public Set<SetUp> createSetUps() {
        // Sized for 300 entries, above the 137 added here, so the set does not resize while this
        // list is built.
        Set<SetUp> result = new LinkedHashSet<>(300);
        result.add(createDebugToolsSetUp());
        result.add(createWebViewSetUp());
        result.add(createWorkSchedulerSetUp());
        result.add(createDeeplinkInteractorSetUp());
        result.add(createUniversalLinkManagerSetUp());
        // Comes long before the notification setup, whose channel code locates
        // InitConfigurationRepoManager and registers an on-initialized action with it.
        result.add(createInitConfigurationRepoManagerSetUp());
        result.add(createAdditionalAnalyticsParamsProviderSetUp());
        result.add(createApplicationEventAnalyticsSetUp());
        result.add(createAnalyticsSetUp());
        result.add(createPendingIntentCreatorSetUp());
        result.add(createWebViewUpdateDialogCreatorSetUp());
        result.add(createPortalNetworkTrackerSetUp());
        result.add(createPortalNetworkInterceptorFactorySetUp());
        result.add(createNotificationAnalyticsSetUp());
        result.add(createCookieSanitizedManagerSetUp());
        result.add(createTimeProviderSetUp());
        result.add(createDirectoryRepositorySetUp());
        result.add(createApplicationLoggingSetUp());

        result.add(createUdidParamSetUp());
        result.add(createAccountManagerSettingsSetUp());
        result.add(createPlatformInfoSetUp());
        result.add(createPermissionHistorySetUp());
        result.add(createDistributorsParamsSetUp());
        result.add(createNetworkStateProviderSetUp());
        result.add(createLibverifySetUp());
        // Comes before the data manager entry, whose createService hands the new manager to
        // InitializedDataManager.
        result.add(createInitializedDataManagerSetUp());
        result.add(createOAuthSettingsSetUp());
        result.add(createSSLSetUp());
        result.add(createNetworkServiceFactorySetUp());
        result.add(createRequestDurationAnalyticsSetUp());
        result.add(createInitThirdPartyLibrariesManagerSetUp());
        result.add(createLicenseAgreementManagerSetUp());
        result.add(createCookieManagerSetUp());
        // Precedes both the core block and the navigator entry, whose createService methods locate
        // RequestArbiter.
        result.add(createRequestArbiterSetUp());
        result.add(createSafetyVerifyManagerSetUp());
        // The four core setups are inserted at this point, between the safety verify and
        // configuration repository entries, rather than appended at the end.
        addCoreSetUps(result);
        // Precedes the Firebase entry, whose createService locates ConfigurationRepository.
        result.add(createConfigurationRepositorySetUp());
        result.add(createAppMetricsTrackerSetUp());
        result.add(createFirebaseAppSetUp());
        result.add(createBetaStateKeeperSetUp());

        result.add(createDiskCacheSetUp());
        result.add(createGlideSetUp());
        result.add(createImageLoaderRepoSetUp());
        result.add(createReferenceTableSetUp());
        result.add(createTranslationsSetUp());
        result.add(createConfigurationReadySetUp());
        result.add(createCrashlyticsSetUp());
        result.add(createAppCenterSetUp());
        result.add(createReturnParamsStoreSetUp());
        result.add(createStrictModeSetUp());
        result.add(createAppUpdateManagerSetUp());
        result.add(createImageParametersProviderSetUp());
        result.add(createAvatarUrlCreatorSetUp());
        result.add(createFacebookSdkSetUp());
        result.add(createAdsSetUp());
        result.add(createSendMessageStatusReceiverSetUp());
        result.add(createAuthenticatorSetUp());
        result.add(createAsyncTaskHandlersSetUp());
        result.add(createAccountManagerSetUp());
        result.add(createPushComponentSetUp());
        result.add(createShowNotificationTaskListenerSetUp());
        result.add(createLocalPushStrategySetUp());
        result.add(createClickerTokenManagerSetUp());
        result.add(createPinValidationServiceSetUp());
        result.add(createRoomSetUp());
        // The SyncCommandBuilder is looked up by this setup's posted task, not by its
        // createService, and its setup is added further down the list.
        result.add(createDataManagerSetUp());
        result.add(createShortcutUpdaterSetUp());
        result.add(createLimitsSetUp());
        result.add(createLifecycleCallbacksSetUp());
        result.add(createConnectionClassManagerSetUp());
        result.add(createPrefetcherSetUp());
        result.add(createRuStoreSdkSetUp());
        result.add(createUpdatePushTransportSetUp());
        result.add(createDetachableEntryRegistrySetUp());
        result.add(createGetDynamicHostsFromDnsSetUp());
        result.add(createFoldersGrantsSetUp());
        result.add(createServerApiAsserterSetUp());
        result.add(createConsentManagerSetUp());
        result.add(createLastSeenManagerSetUp());
        result.add(createWebViewClientFactorySetUp());
        result.add(createDesignManagerSetUp());
        result.add(createUpgradesConfigSetUp());
        result.add(createSendMailServiceSetUp());
        result.add(createThumbnailSourceSetUp());
        result.add(createPresenterFactorySetUp());
        result.add(createMyTargetAdsManagerSetUp());
        result.add(createFacebookAppCheckerSetUp());
        result.add(createSyncBuilderSetUp());
        result.add(createNetworkAnalyticsSetUp());
        result.add(createUiTaskSchedularSetUp());
        result.add(createSoundServiceSetUp());
        result.add(createDynamicFeatureRepositorySetUp());
        // Placed after the data manager and InitConfigurationRepoManager entries, both of which
        // the notification channel code looks up.
        result.add(createNotificationSetUp());
        result.add(createHtmlFormatterSetUp());
        result.add(createCancelTransactionsSetUp());
        // Placed after the RequestArbiter and UniversalLinkManager entries, the two located
        // services MailAppNavigator is built from.
        result.add(createNavigatorSetUp());
        result.add(createTutorialManagerSetUp());
        result.add(createNielsenAnalyticsSetUp());
        result.add(createSubscriptionsSetUp());
        result.add(createAdCacheSetUp());
        result.add(createStorageAnalyticsSetUp());
        result.add(createErrorReporterSetUp());
        result.add(createErrorResolverFactorySetUp());
        result.add(createExecutorCreatorSetUp());
        result.add(createAppReporterSetUp());
        result.add(createMarkdownParserSetUp());
        result.add(createSettingsSyncSetUp());
        result.add(createRefreshUserDataSettingsSetUp());
        result.add(createEventFactorySetUp());
        result.add(createPromoManagerSetUp());
        result.add(createAppStartSetUp());
        result.add(createBonusManagerSetUp());
        result.add(createKarmaManagerSetUp());
        result.add(createPrebidSetUp());
        result.add(createPaymentCenterManagerSetUp());
        result.add(createPortalWidgetSetUp());
        result.add(createPermissionAccessorSetUp());
        result.add(createContactsBackupSetUp());
        result.add(createSuperAppKitSetUp());
        result.add(createPaymentPlatesNavigatorSetUp());
        result.add(createPortalManagerSetUp());
        result.add(createMailItemUiEventSenderSetUp());
        result.add(createSearchSetUp());
        result.add(createPortalKitSetUp());
        result.add(createCustomTabsSetUp());
        result.add(createPromoPreloaderSetUp());
        result.add(createPermittedCookiesSetUp());
        result.add(createEmptyStateDelegateFactorySetUp());
        result.add(createPostAllSetUpersActionsSetUp());
        result.add(createCalendarInsertEventActionSetUp());
        result.add(createChildAccountsAuthManagerSetUp());
        result.add(createAppLovinSetUp());
        result.add(createAddressBookSetUp());
        // Last entry of the base list; anything a subclass adds after calling super lands after
        // it.
        result.add(createExceptionHandlerSetUp());
        return result;
    }

    /**
     * Adds four setups as one block at the point where createSetUps calls it. This method is
     * private and can't be overridden, but each of the four factory methods it calls is
     * package-private.
     */
    private void addCoreSetUps(Set<SetUp> result) {
        result.add(createHelpersRepositorySetUp());
        result.add(createSessionTrackerSetUp());
        result.add(createStorageProviderSetUp());
        result.add(createDistributorStoreSetUp());
    }

    /**
     * Private, so unlike most factory methods here a subclass cannot replace this setup by
     * overriding it.
     */
    private SetUp createOAuthSettingsSetUp() {
        return new SetUpOAuthSettings();
    }

    /**
     * Called only from addCoreSetUps, so overriding it changes what fills the session tracker slot
     * of the core block.
     */
    SetUp createSessionTrackerSetUp() {
        return new SetUpSessionTracker();
    }

    /**
     * Also private, so the Glide setup can only be changed here, not in a subclass.
     */
    private SetUp createGlideSetUp() {
        return new SetUpGlide();
    }

    /**
     * Private like the Glide factory, so the search setup is the same for every subclass.
     */
    private SetUp createSearchSetUp() {
        return new SetUpSearch();
    }

    SetUp createCancelTransactionsSetUp() {
        return new SetUpCancelTransactions();
    }

    SetUp createUpgradesConfigSetUp() {
        return new SetUpUpgradesConfig();
    }

    SetUp createClickerTokenManagerSetUp() {
        return new SetUpClickerTokenManager();
    }

    /**
     * The returned setup provides the notification handler and, in setUp, also creates
     * notification channels, some of them only after configuration initialization.
     */
    SetUp createNotificationSetUp() {
        return new SetUpNotification();
    }

    SetUp createWebViewSetUp() {
        return new SetUpWebView();
    }

    SetUp createConfigurationReadySetUp() {
        return new SetUpConfigurationReady();
    }

    SetUp createShowNotificationTaskListenerSetUp() {
        return new SetUpShowNotificationTaskListener();
    }

    SetUp createWorkSchedulerSetUp() {
        return new SetUpWorkScheduler();
    }

    /**
     * Its service is located by the Firebase setup and read through ConfigurationRepository.from
     * by the notification channel code.
     */
    SetUp createConfigurationRepositorySetUp() {
        return new SetUpConfigurationRepository();
    }

    SetUp createWebViewClientFactorySetUp() {
        return new SetUpWebViewClientFactory();
    }

    /**
     * Private: the Prebid entry cannot be swapped by overriding.
     */
    private SetUp createPrebidSetUp() {
        return new SetUpPrebid();
    }

    SetUp createConnectionClassManagerSetUp() {
        return new SetUpConnectionClassManager();
    }

    SetUp createPendingIntentCreatorSetUp() {
        return new SetUpPendingIntentCreator();
    }

    SetUp createWebViewUpdateDialogCreatorSetUp() {
        return new SetUpWebViewUpdateDialogCreator();
    }

    SetUp createConsentManagerSetUp() {
        return new SetUpConsentManager();
    }

    SetUp createPermissionHistorySetUp() {
        return new SetUpPermissionHistory();
    }

    SetUp createContactsBackupSetUp() {
        return new SetUpContactsBackup();
    }

    SetUp createPermittedCookiesSetUp() {
        return new SetUpPermittedCookies();
    }

    SetUp createCookieManagerSetUp() {
        return new SetUpCookieManager();
    }

    SetUp createPresenterFactorySetUp() { return new SetUpPresenterFactory(); }

    SetUp createCrashlyticsSetUp() {
        return new SetUpCrashlytics();
    }

    SetUp createPinValidationServiceSetUp() {
        return new SetUpPinValidationService();
    }

    SetUp createCustomTabsSetUp() {
        return new SetUpCustomTabs();
    }

    SetUp createPlatformInfoSetUp() {
        return new SetUpPlatformInfo();
    }

    /**
     * SetUpDataManager is package-private with a protected constructor, so code in this package,
     * such as this factory, creates it.
     */
    SetUp createDataManagerSetUp() {
        return new SetUpDataManager();
    }

    SetUp createPortalKitSetUp() {
        return new SetUpPortalKit();
    }

    SetUp createDebugToolsSetUp() {
        return new SetUpDebugTools();
    }

    SetUp createPortalManagerSetUp() {
        return new SetUpPortalManager();
    }

    SetUp createDeeplinkInteractorSetUp() {
        return new SetUpDeeplinkInteractor();
    }

    SetUp createPortalNetworkInterceptorFactorySetUp() {
        return new SetUpPortalNetworkInterceptorFactory();
    }

    SetUp createDirectoryRepositorySetUp() {
        return new SetupDirectoryRepository();
    }

    SetUp createPortalNetworkTrackerSetUp() {
        return new SetUpPortalNetworkTracker();
    }

    SetUp createDiskCacheSetUp() {
        return new SetUpDiskCache();
    }

    SetUp createPortalWidgetSetUp() {
        return new SetUpPortalWidget();
    }

    /**
     * Core block entry, reached only through addCoreSetUps.
     */
    SetUp createDistributorStoreSetUp() {
        return new SetUpDistributorStore();
    }

    SetUp createPostAllSetUpersActionsSetUp() {
        return new SetUpPostAllSetUpersActions();
    }

    SetUp createDistributorsParamsSetUp() {
        return new SetUpDistributorsParams();
    }

    SetUp createDynamicFeatureRepositorySetUp() {
        return new SetUpDynamicFeatureRepository();
    }

    SetUp createPrefetcherSetUp() {
        return new SetUpPrefetcher();
    }

    SetUp createEmptyStateDelegateFactorySetUp() {
        return new SetUpEmptyStateDelegateFactory();
    }

    SetUp createPromoManagerSetUp() {
        return new SetUpPromoManager();
    }

    SetUp createErrorReporterSetUp() {
        return new SetUpErrorReporter();
    }

    SetUp createPromoPreloaderSetUp() {
        return new SetUpPromoPreloader();
    }

    SetUp createErrorResolverFactorySetUp() {
        return new SetUpErrorResolverFactory();
    }

    SetUp createPushComponentSetUp() {
        return new SetUpPushComponent();
    }

    SetUp createEventFactorySetUp() {
        return new SetUpEventFactory();
    }

    SetUp createNotificationAnalyticsSetUp() {
        return new SetUpNotificationAnalytics();
    }

    SetUp createExceptionHandlerSetUp() {
        return new SetUpExceptionHandler();
    }

    SetUp createReferenceTableSetUp() {
        return new SetUpReferenceTable();
    }

    SetUp createFacebookAppCheckerSetUp() {
        return new SetUpFacebookAppChecker();
    }

    SetUp createRefreshUserDataSettingsSetUp() {
        return new SetUpRefreshUserDataSettings();
    }

    SetUp createChildAccountsAuthManagerSetUp() {
        return new SetUpChildAccountsAuthManager();
    }

    SetUp createFacebookSdkSetUp() {
        return new SetUpFacebookSdk();
    }

    /**
     * The arbiter it provides is used by the helpers repository, the thread-state save command and
     * MailAppNavigator.
     */
    SetUp createRequestArbiterSetUp() {
        return new SetUpRequestArbiter();
    }

    SetUp createDesignManagerSetUp() {
        return new SetUpDesignManager();
    }

    /**
     * The returned setup initializes FirebaseApp before it builds the performance monitor.
     */
    SetUp createFirebaseAppSetUp() {
        return new SetUpFirebaseApp();
    }

    SetUp createReturnParamsStoreSetUp() {
        return new SetUpReturnParamsStore();
    }

    SetUp createDetachableEntryRegistrySetUp() {
        return new SetUpDetachableEntryRegistry();
    }

    SetUp createFoldersGrantsSetUp() {
        return new SetUpFoldersGrants();
    }

    SetUp createRoomSetUp() {
        return new SetUpRoom();
    }

    SetUp createNetworkStateProviderSetUp() {
        return new SetUpNetworkStateProvider();
    }

    SetUp createGetDynamicHostsFromDnsSetUp() {
        return new SetUpGetDynamicHostsFromDns();
    }

    SetUp createSSLSetUp() {
        return new SetUpSSL();
    }

    SetUp createPaymentCenterManagerSetUp() {
        return new SetUpPaymentCenterManager();
    }

    SetUp createSafetyVerifyManagerSetUp() {
        return new SetUpSafetyVerifyManager();
    }

    SetUp createPaymentPlatesNavigatorSetUp() {
        return new SetUpPaymentPlatesNavigator();
    }

    /**
     * Reached only through addCoreSetUps; the setup it returns needs RequestArbiter, whose entry
     * is added just before the core block.
     */
    SetUp createHelpersRepositorySetUp() {
        return new SetUpHelpersRepository();
    }

    SetUp createCookieSanitizedManagerSetUp() {
        return new SetUpCookieSanitizedManager();
    }

    SetUp createPermissionAccessorSetUp() {
        return new SetUpPermissionAccessor();
    }

    SetUp createHtmlFormatterSetUp() {
        return new SetUpHtmlFormatter();
    }

    SetUp createRuStoreSdkSetUp() {
        return new SetUpRuStoreSdk();
    }

    SetUp createImageLoaderRepoSetUp() {
        return new SetUpImageLoaderRepo();
    }

    SetUp createSendMailServiceSetUp() {
        return new SetUpSendMailService();
    }

    SetUp createAccountManagerSetUp() {
        return new SetUpAccountManager();
    }

    SetUp createImageParametersProviderSetUp() {
        return new SetUpImageParametersProvider();
    }

    SetUp createSendMessageStatusReceiverSetUp() {
        return new SetUpSendMessageStatusReceiver();
    }

    SetUp createAccountManagerSettingsSetUp() {
        return new SetUpAccountManagerSettings();
    }

    /**
     * The manager its setup provides is what the notification setup waits on before creating its
     * optional channels.
     */
    SetUp createInitConfigurationRepoManagerSetUp() {
        return new SetUpInitConfigurationRepoManager();
    }

    SetUp createServerApiAsserterSetUp() {
        return new SetUpServerApiAsserter();
    }

    SetUp createAdCacheSetUp() {
        return new SetUpAdCache();
    }

    SetUp createInitThirdPartyLibrariesManagerSetUp() {
        return new SetUpInitThirdPartyLibrariesManager();
    }

    SetUp createAdditionalAnalyticsParamsProviderSetUp() {
        return new SetUpAdditionalAnalyticsParamsProvider();
    }

    /**
     * Its entry precedes the data manager entry, which passes each new data manager to
     * InitializedDataManager.
     */
    SetUp createInitializedDataManagerSetUp() {
        return new SetUpInitializedDataManager();
    }

    SetUp createSettingsSyncSetUp() {
        return new SetUpSettingsSync();
    }

    SetUp createAddressBookSetUp() {
        return new SetUpAddressBook();
    }

    SetUp createExecutorCreatorSetUp() {
        return new SetUpExecutorCreator();
    }

    SetUp createShortcutUpdaterSetUp() {
        return new SetUpShortcutUpdater();
    }

    SetUp createAdsSetUp() {
        return new SetUpAds();
    }

    SetUp createKarmaManagerSetUp() {
        return new SetUpKarmaManager();
    }

    SetUp createSoundServiceSetUp() {
        return new SetUpSoundService();
    }

    SetUp createAnalyticsSetUp() {
        return new SetUpAnalytics();
    }

    SetUp createLastSeenManagerSetUp() {
        return new SetUpLastSeenManager();
    }

    SetUp createNielsenAnalyticsSetUp() {
        return new SetUpNielsenAnalytics();
    }

    SetUp createStorageAnalyticsSetUp() {
        return new SetUpStorageAnalytics();
    }

    SetUp createAppCenterSetUp() {
        return new SetUpAppCenter();
    }

    SetUp createLibverifySetUp() {
        return new SetUpLibverify();
    }

    /**
     * Last of the four core block factories called by addCoreSetUps.
     */
    SetUp createStorageProviderSetUp() {
        return new SetUpStorageProvider();
    }

    SetUp createAppLovinSetUp() {
        return new SetUpAppLovin();
    }

    SetUp createLicenseAgreementManagerSetUp() {
        return new SetUpLicenseAgreementManager();
    }

    SetUp createStrictModeSetUp() {
        return new SetUpStrictMode();
    }

    SetUp createAppMetricsTrackerSetUp() {
        return new SetUpAppMetricsTracker();
    }

    SetUp createLifecycleCallbacksSetUp() {
        return new SetUpLifecycleCallbacks();
    }

    SetUp createSubscriptionsSetUp() {
        return new SetUpSubscriptions();
    }

    SetUp createAppReporterSetUp() {
        return new SetUpAppReporter();
    }

    /**
     * The returned setup computes Limits only from display size and a text size dimension and
     * looks up no other service.
     */
    SetUp createLimitsSetUp() {
        return new SetUpLimits();
    }

    SetUp createSuperAppKitSetUp() {
        return new SetUpSuperAppKit();
    }

    SetUp createAppStartSetUp() {
        return new SetUpAppStart();
    }

    SetUp createLocalPushStrategySetUp() {
        return new SetUpLocalPushStrategy();
    }

    /**
     * The data manager's deferred task casts the located SyncCommandBuilder to
     * DefaultSyncCommandBuilder, so a replacement setup has to provide that class or a subclass of
     * it.
     */
    SetUp createSyncBuilderSetUp() {
        return new SetUpSyncBuilder();
    }

    SetUp createApplicationEventAnalyticsSetUp() {
        return new SetUpApplicationEventAnalytics();
    }

    SetUp createAppUpdateManagerSetUp() {
        return new SetUpAppUpdateManager();
    }

    SetUp createThumbnailSourceSetUp() {
        return new SetUpThumbnailSource();
    }

    SetUp createApplicationLoggingSetUp() {
        return new SetUpApplicationLogging();
    }

    SetUp createMailItemUiEventSenderSetUp() {
        return new SetUpMailItemUiEventSender();
    }

    SetUp createRequestDurationAnalyticsSetUp() {
        return new SetUpRequestDurationAnalytics();
    }

    SetUp createTimeProviderSetUp() {
        return new SetUpTimeProvider();
    }

    SetUp createAsyncTaskHandlersSetUp() {
        return new SetUpAsyncTaskHandlers();
    }

    SetUp createMarkdownParserSetUp() {
        return new SetUpMarkdownParser();
    }

    SetUp createTranslationsSetUp() {
        return new SetUpTranslations();
    }

    SetUp createAuthenticatorSetUp() {
        return new SetUpAuthenticator();
    }

    SetUp createMyTargetAdsManagerSetUp() {
        return new SetUpMyTargetAdsManager();
    }

    SetUp createTutorialManagerSetUp() {
        return new SetUpTutorialManager();
    }

    SetUp createAvatarUrlCreatorSetUp() {
        return new SetUpAvatarUrlCreator();
    }

    /**
     * Its UniversalLinkManager is one of the two located services MailAppNavigator is constructed
     * with.
     */
    SetUp createUniversalLinkManagerSetUp() {
        return new SetUpUniversalLinkManager();
    }

    /**
     * Overriding this is how a subclass would provide a Navigator other than MailAppNavigator.
     */
    SetUp createNavigatorSetUp() {
        return new SetUpNavigator();
    }

    SetUp createUdidParamSetUp() {
        return new SetUpUdidParam();
    }

    SetUp createBetaStateKeeperSetUp() {
        return new SetUpBetaStateKeeper();
    }

    SetUp createNetworkAnalyticsSetUp() {
        return new SetUpNetworkAnalytics();
    }

    SetUp createUiTaskSchedularSetUp() {
        return new SetUpUiTaskSchedular();
    }

    SetUp createBonusManagerSetUp() {
        return new SetUpBonusManager();
    }

    SetUp createCalendarInsertEventActionSetUp() {
        return new SetUpCalendarInsertEventAction();
    }

    /**
     * The returned setup locates TlsManager and fetches the interceptors holder each time it
     * creates the factory.
     */
    SetUp createNetworkServiceFactorySetUp() {
        return new SetUpNetworkServiceFactory();
    }

    SetUp createUpdatePushTransportSetUp() {
        return new SetUpUpdatePushTransport();
    }
}
