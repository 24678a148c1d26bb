package ru.pelraro;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;

import java.util.Map;

import javax.inject.Provider;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideCredentialsExchangerFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideVkBindInteractorFactory;
import ru.pelraro.dependencies.AuthViewModelModule_ProvideVkSdkProviderFactory;
import ru.pelraro.dependencies.CoroutinesModule_ProvidesIoDispatcherFactory;
import ru.pelraro.dependencies.CoroutinesModule_ProvidesViewModelDispatcherFactory;
import ru.pelraro.kaspersky.KasperskyViewModel;
import ru.pelraro.kaspersky.logo.KasperskyLogoViewModel;
import ru.pelraro.miniapp.di.MiniappModule_ProvideVkAuthInteractorFactory;
import ru.pelraro.miniapp.di.MiniappModule_ProvideVkMiniappInteractorFactory;
import ru.pelraro.miniapp.interaction.VkAuthInteractor;
import ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel;
import ru.pelraro.miniapp.presentation.MiniappViewModel;
import ru.pelraro.pin.PinBaseActivity;
import ru.pelraro.pin.PinBaseActivity_MembersInjector;
import ru.pelraro.pin.PinChangeActivity;
import ru.pelraro.pin.PinChangeActivity_MembersInjector;
import ru.pelraro.pin.PinValidateActivity;
import ru.pelraro.pin.PinValidateActivity_MembersInjector;
import ru.pelraro.ui.BaseMailActivity_MembersInjector;
import ru.pelraro.ui.ReadThreadMailsActivity;
import ru.pelraro.ui.auth.universal.OneTapRegViewModel;
import ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel;
import ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel;
import ru.pelraro.ui.dialogs.CreateFolderProgressViewModel;
import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel;
import ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel;
import ru.pelraro.ui.folder.chooser.FolderChooserViewModel;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel;
import ru.pelraro.ui.fragments.mailbox.EditViewModel;
import ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel;
import ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel;
import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase;
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel;
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindInteractor;
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity_MembersInjector;
import ru.pelraro.ui.readmail.ReadSearchActivity;
import ru.pelraro.ui.readmail.ReadThreadFirstMailActivity;
import ru.pelraro.ui.webview.AuthorizedWebViewActivity_MembersInjector;
import ru.pelraro.ui.webview.MessageAuthorizedWebViewActivity;
import ru.pelraro.ui.webview.MessageAuthorizedWebViewActivity_MembersInjector;
import ru.pelraro.ui.webview.PaymentActivity;
import ru.pelraro.ui.webview.PaymentActivity_MembersInjector;

@DaggerGenerated
public final class DaggerMailApplication_HiltComponents_SingletonC {

    /**
     * Holds one Provider per view model that this component can create. The map returned by a()
     * hands these providers out by class name, so each field here needs a matching entry there and
     * a matching case in SwitchingProvider.get().
     */
    private static final class ViewModelCImpl extends MailApplication_HiltComponents.ViewModelC {

        private final SingletonCImpl singletonCImpl;

        private Provider<LoginLogsViewModel> loginLogsViewModel;

        private Provider<MailCategoryFeedbackViewModel> mailCategoryFeedbackViewModel;

        private Provider<MailViewViewModel> mailViewViewModel;

        private Provider<MiniAppsCatalogViewModel> miniAppsCatalogViewModel;

        private Provider<MiniappViewModel> miniappViewModel;

        private Provider<OneTapRegViewModel> oneTapRegViewModel;

        private Provider<ParentChoiceViewModel> parentChoiceViewModel;

        private Provider<PromoPlateViewModel> promoPlateViewModel;

        private Provider<PromoSheetViewModel> promoSheetViewModel;

        private Provider<PushPromoViewModel> pushPromoViewModel;

        private Provider<RenameFolderViewModel> renameFolderViewModel;

        private Provider<TabChildRegViewModel> tabChildRegViewModel;

        private Provider<TabDefaultRegViewModel> tabDefaultRegViewModel;

        private Provider<TranslateSectionViewModel> translateSectionViewModel;

        private Provider<VKIDBindEmailPromoViewModel> vKIDBindEmailPromoViewModel;

        private Provider<VkBindViewModel> vkBindViewModel;

        private Provider<BundleStorageViewModel> bundleStorageViewModel;

        private Provider<CleanFolderViewModel> cleanFolderViewModel;

        private Provider<ConfirmMarkSpamViewModel> confirmMarkSpamViewModel;

        private Provider<CreateFolderProgressViewModel> createFolderProgressViewModel;

        private Provider<DeleteAccountViewModel> deleteAccountViewModel;

        private Provider<DeleteFolderProgressViewModel> deleteFolderProgressViewModel;

        private Provider<EditNewMailViewModel> editNewMailViewModel;

        private Provider<EditViewModel> editViewModel;

        private Provider<EsiaAuthViewModel> esiaAuthViewModel;

        private Provider<FeedbackViewModel> feedbackViewModel;

        private Provider<FilledMailViewModel> filledMailViewModel;

        private Provider<FolderChooserViewModel> folderChooserViewModel;

        private Provider<FoldersDialogViewModel> foldersDialogViewModel;

        private Provider<FoldersWatcherViewModel> foldersWatcherViewModel;

        private Provider<ForceVKIDAuthViewModel> forceVKIDAuthViewModel;

        private Provider<KasperskyLogoViewModel> kasperskyLogoViewModel;

        private Provider<KasperskyViewModel> kasperskyViewModel;

        /**
         * Called afresh by each mini-app view model (cases 20 and 21), so each of them asks the
         * module factory for its own interactor. The application context and the credentials
         * exchanger are fetched on every call.
         */
        private VkAuthInteractor createVkAuthInteractor() {
            return MiniappModule_ProvideVkAuthInteractorFactory.provideVkAuthInteractor(ApplicationContextModule_ProvideContextFactory.b(singletonCImpl.applicationContextModule), getCredentialsExchanger(), singletonCImpl.miniappAnalyticsProvider.get());
        }

        /**
         * Only VkBindViewModel (case 32) uses this. The credentials exchanger comes straight from
         * the module factory, not through the instance accessor that createVkAuthInteractor uses.
         */
        private VkBindInteractor createVkBindInteractor() {
            return AuthViewModelModule_ProvideVkBindInteractorFactory.provideVkBindInteractor(singletonCImpl.configurationRepositoryProvider.get(), getMailFeatureProvider(), getVkAccountProvider(), singletonCImpl.dataManagerProvider.get(), singletonCImpl.accountManagerWrapperProvider.get(), AuthViewModelModule_ProvideCredentialsExchangerFactory.provideCredentialsExchanger(), getInteractorAnalyticsProvider());
        }

        /**
         * Used by OneTapRegViewModel (case 22). The application context is fetched on each call.
         */
        private VkSdkProvider createVkSdkProvider() {
            return AuthViewModelModule_ProvideVkSdkProviderFactory.provideVkSdkProvider(ApplicationContextModule_ProvideContextFactory.b(singletonCImpl.applicationContextModule));
        }

        /**
         * Keys are fully qualified class names written as plain strings. If a view model class is
         * renamed or moved to another package, its key must be changed by hand too, or lookups by
         * class name will not find it.
         */
        @Override
        public Map<String, Provider<ViewModel>> a() {
            // The expected size of 33 matches the 33 entries below and the cases 0 to 32 in
            // SwitchingProvider. Keep the three in step when a view model is added or removed.
            // Each raw (Provider) cast widens a Provider of a concrete view model to
            // Provider<ViewModel>; generics alone would not allow this.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(33).put("ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel", (Provider) bundleStorageViewModel)
        .put("ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel", (Provider) cleanFolderViewModel)
        .put("ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel", (Provider) confirmMarkSpamViewModel)
        .put("ru.pelraro.ui.dialogs.CreateFolderProgressViewModel", (Provider) createFolderProgressViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel", (Provider) deleteAccountViewModel)
        .put("ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel", (Provider) deleteFolderProgressViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel", (Provider) editNewMailViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.EditViewModel", (Provider) editViewModel)
        .put("ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel", (Provider) esiaAuthViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel", (Provider) feedbackViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel", (Provider) filledMailViewModel)
        .put("ru.pelraro.ui.folder.chooser.FolderChooserViewModel", (Provider) folderChooserViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel", (Provider) foldersDialogViewModel)
        .put("ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel", (Provider) foldersWatcherViewModel)
        .put("ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel", (Provider) forceVKIDAuthViewModel)
        .put("ru.pelraro.kaspersky.logo.KasperskyLogoViewModel", (Provider) kasperskyLogoViewModel)
        .put("ru.pelraro.kaspersky.KasperskyViewModel", (Provider) kasperskyViewModel)
        .put("ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel", (Provider) loginLogsViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel", (Provider) mailCategoryFeedbackViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel", (Provider) mailViewViewModel)
        .put("ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel", (Provider) miniAppsCatalogViewModel)
        .put("ru.pelraro.miniapp.presentation.MiniappViewModel", (Provider) miniappViewModel)
        .put("ru.pelraro.ui.auth.universal.OneTapRegViewModel", (Provider) oneTapRegViewModel)
        .put("ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel", (Provider) parentChoiceViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel", (Provider) promoPlateViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel", (Provider) promoSheetViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel", (Provider) pushPromoViewModel)
        .put("ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel", (Provider) renameFolderViewModel)
        .put("ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel", (Provider) tabChildRegViewModel)
        .put("ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel", (Provider) tabDefaultRegViewModel)
        .put("ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel", (Provider) translateSectionViewModel)
        .put("ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel", (Provider) vKIDBindEmailPromoViewModel)
        .put("ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel", (Provider) vkBindViewModel).a();
        }

        // Builds the view model selected by the provider's id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            /**
             * Selects the case in get(). Ids follow the alphabetical order of the map keys in a(),
             * from 0 for BundleStorageViewModel to 32 for VkBindViewModel.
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

            /**
             * The unchecked casts only hold if each id is paired with the provider field of the
             * same view model type. A mismatched id would return the wrong class and fail at the
             * caller's use, not here.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case builds a new instance and fetches its dependencies at the moment of
                // the call. Nothing here caches the result, so two get() calls on one provider
                // give two view models.
                switch (id) {
                    case 0:
                        // ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel
                        return (T) new BundleStorageViewModel(viewModelCImpl.getBundleStorageInteractor(), CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.mailAppAnalyticsProvider.get());

                    case 1:
                        // ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel
                        return (T) new CleanFolderViewModel(viewModelCImpl.getFoldersRepository(), CoroutinesModule_ProvidesViewModelDispatcherFactory.providesViewModelDispatcher());

                    case 2:
                        // ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel
                        return (T) new ConfirmMarkSpamViewModel(viewModelCImpl.getConfirmMarkSpamInteractor(), singletonCImpl.stringResolverProvider.get());

                    case 3:
                        // ru.pelraro.ui.dialogs.CreateFolderProgressViewModel
                        return (T) new CreateFolderProgressViewModel(viewModelCImpl.getFoldersRepository(), CoroutinesModule_ProvidesViewModelDispatcherFactory.providesViewModelDispatcher());

                    case 4:
                        // ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel
                        return (T) new DeleteAccountViewModel(viewModelCImpl.getDeleteAccountInteractor(), singletonCImpl.accessCoroutineExecutorProvider.get());

                    case 5:
                        // ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel
                        return (T) new DeleteFolderProgressViewModel(CoroutinesModule_ProvidesViewModelDispatcherFactory.providesViewModelDispatcher(), viewModelCImpl.getFoldersRepository());

                    case 6:
                        // ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel
                        return (T) new EditNewMailViewModel(viewModelCImpl.getEditNewMailInteractor());

                    case 7:
                        // ru.pelraro.ui.fragments.mailbox.EditViewModel
                        return (T) new EditViewModel(viewModelCImpl.getMarkOperationsInteractor(), singletonCImpl.configurationRepositoryProvider.get());

                    case 8:
                        // ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel
                        return (T) new EsiaAuthViewModel(singletonCImpl.dataManagerProvider.get(), singletonCImpl.accountManagerWrapperProvider.get(), singletonCImpl.createEsiaAuthCustomTabsHelper());

                    case 9:
                        // ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel
                        return (T) new FeedbackViewModel(viewModelCImpl.getFeedbackInteractor());

                    case 10:
                        // ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel
                        return (T) new FilledMailViewModel(viewModelCImpl.getFilledMailInteractor(), viewModelCImpl.getMarkOperationsInteractor());

                    case 11:
                        // ru.pelraro.ui.folder.chooser.FolderChooserViewModel
                        return (T) new FolderChooserViewModel(viewModelCImpl.getFolderChooserInteractor());

                    case 12:
                        // ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel
                        return (T) new FoldersDialogViewModel(singletonCImpl.foldersManagerProvider.get(), singletonCImpl.accessCoroutineExecutorProvider.get());

                    case 13:
                        // ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel
                        return (T) new FoldersWatcherViewModel(viewModelCImpl.getFoldersWatcherInteractor());

                    case 14:
                        // ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel
                        return (T) new ForceVKIDAuthViewModel(viewModelCImpl.getForceVKIDAuthInteractor());

                    case 15:
                        // ru.pelraro.kaspersky.logo.KasperskyLogoViewModel
                        return (T) new KasperskyLogoViewModel(singletonCImpl.kasperskyInteractor());

                    // KasperskyLogoViewModel (case 15) and this one both call
                    // singletonCImpl.kasperskyInteractor() separately for each build.
                    case 16:
                        // ru.pelraro.kaspersky.KasperskyViewModel
                        return (T) new KasperskyViewModel(singletonCImpl.kasperskyInteractor(), singletonCImpl.kasperskyAnalyticsProvider.get());

                    // Gets its scope from singletonCImpl.createAppCoroutineScope() on each build,
                    // not from a stored provider.
                    case 17:
                        // ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel
                        return (T) new LoginLogsViewModel(viewModelCImpl.getLoginLogsInteractor(), singletonCImpl.createAppCoroutineScope(), CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

                    case 18:
                        // ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel
                        return (T) new MailCategoryFeedbackViewModel(viewModelCImpl.getMailCategoryFeedbackInteractor());

                    case 19:
                        // ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel
                        return (T) new MailViewViewModel(viewModelCImpl.getMailViewInteractor(), viewModelCImpl.getMarkOperationsInteractor());

                    case 20:
                        // ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel
                        return (T) new MiniAppsCatalogViewModel(viewModelCImpl.createVkAuthInteractor(), singletonCImpl.miniappAnalyticsProvider.get());

                    case 21:
                        // ru.pelraro.miniapp.presentation.MiniappViewModel
                        return (T) new MiniappViewModel(viewModelCImpl.createVkAuthInteractor(), MiniappModule_ProvideVkMiniappInteractorFactory.provideVkMiniappInteractor(), singletonCImpl.miniappAnalyticsProvider.get());

                    case 22:
                        // ru.pelraro.ui.auth.universal.OneTapRegViewModel
                        return (T) new OneTapRegViewModel(viewModelCImpl.createVkSdkProvider(), viewModelCImpl.getAuthUrlProvider());

                    case 23:
                        // ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel
                        return (T) new ParentChoiceViewModel(viewModelCImpl.getParentChoiceInteractor());

                    case 24:
                        // ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel
                        return (T) new PromoPlateViewModel(viewModelCImpl.getPromoPlateInteractor());

                    case 25:
                        // ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel
                        return (T) new PromoSheetViewModel(viewModelCImpl.getPromoSheetInteractor());

                    case 26:
                        // ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel
                        return (T) new PushPromoViewModel(viewModelCImpl.getPushPromoInteractor());

                    case 27:
                        // ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel
                        return (T) new RenameFolderViewModel(viewModelCImpl.getFoldersRepository(), CoroutinesModule_ProvidesViewModelDispatcherFactory.providesViewModelDispatcher());

                    // IsAgeBelow14UseCase is built directly with no arguments, so every
                    // TabChildRegViewModel gets its own instance.
                    case 28:
                        // ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel
                        return (T) new TabChildRegViewModel(viewModelCImpl.getChildTabInteractor(), new IsAgeBelow14UseCase());

                    case 29:
                        // ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel
                        return (T) new TabDefaultRegViewModel(viewModelCImpl.getTabDefaultRegInteractor());

                    case 30:
                        // ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel
                        return (T) new TranslateSectionViewModel(singletonCImpl.mailAppAnalyticsProvider.get(), viewModelCImpl.getTranslateLetterInteractor());

                    case 31:
                        // ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel
                        return (T) new VKIDBindEmailPromoViewModel(viewModelCImpl.getVKIDBindEmailPromoInteractor());

                    case 32:
                        // ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel
                        return (T) new VkBindViewModel(viewModelCImpl.createVkBindInteractor());

                    // Any id outside 0 to 32 is a wiring error. The id is passed to the
                    // AssertionError so the failure names the bad value.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Performs field injection on activities. Base class members are set first and subclass
     * members after, so by the time a subclass setter runs, the inherited fields are already
     * filled in.
     */
    private static final class ActivityCImpl extends MailApplication_HiltComponents.ActivityC {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Self reference kept so that code inside this component can refer to the activity
         * component in a uniform way.
         */
        private final ActivityCImpl activityCImpl = this;

        /**
         * Gets the four BaseMailActivity fields, then the cookie kit through the
         * AuthorizedWebViewActivity injector, then its own message container. Every value is read
         * from singleton providers when this runs.
         */
        private MessageAuthorizedWebViewActivity injectMessageAuthorizedWebViewActivity(
                MessageAuthorizedWebViewActivity instance) {
            BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sSLCertificatesManagerProvider.get());
            BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractorProvider.get());
            BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManagerProvider.get());
            BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutorProvider.get());
            AuthorizedWebViewActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactoryProvider.get());
            MessageAuthorizedWebViewActivity_MembersInjector.injectMessageContainer(instance, singletonCImpl.messageContainerProvider.get());
            return instance;
        }

        /**
         * Sets the same four base fields as the other web view activities. The cookie kit and
         * message container go through PaymentActivity's own injector, not through
         * AuthorizedWebViewActivity_MembersInjector.
         */
        private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
            BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sSLCertificatesManagerProvider.get());
            BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractorProvider.get());
            BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManagerProvider.get());
            BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutorProvider.get());
            PaymentActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactoryProvider.get());
            PaymentActivity_MembersInjector.injectMessageContainer(instance, singletonCImpl.messageContainerProvider.get());
            return instance;
        }

        /**
         * PIN screens get only the PIN navigator and repository. None of the BaseMailActivity
         * fields are set here.
         */
        private PinBaseActivity injectPinBaseActivity(PinBaseActivity instance) {
            PinBaseActivity_MembersInjector.injectPinNavigator(instance, singletonCImpl.pinNavigatorProvider.get());
            PinBaseActivity_MembersInjector.injectPinDataRepository(instance, singletonCImpl.pinDataRepositoryProvider.get());
            return instance;
        }

        /**
         * Repeats the PinBaseActivity fields before its own, because each injector sets only the
         * members declared by its class.
         */
        private PinChangeActivity injectPinChangeActivity(PinChangeActivity instance) {
            PinBaseActivity_MembersInjector.injectPinNavigator(instance, singletonCImpl.pinNavigatorProvider.get());
            PinBaseActivity_MembersInjector.injectPinDataRepository(instance, singletonCImpl.pinDataRepositoryProvider.get());
            PinChangeActivity_MembersInjector.injectBackgroundSetter(instance, singletonCImpl.backgroundSetterProvider.get());
            PinChangeActivity_MembersInjector.injectErrorReporter(instance, singletonCImpl.errorReporterProvider.get());
            return instance;
        }

        /**
         * Same base PIN fields as the change screen, then the background setter, validation
         * service and analytics.
         */
        private PinValidateActivity injectPinValidateActivity(PinValidateActivity instance) {
            PinBaseActivity_MembersInjector.injectPinNavigator(instance, singletonCImpl.pinNavigatorProvider.get());
            PinBaseActivity_MembersInjector.injectPinDataRepository(instance, singletonCImpl.pinDataRepositoryProvider.get());
            PinValidateActivity_MembersInjector.injectBackgroundSetter(instance, singletonCImpl.backgroundSetterProvider.get());
            PinValidateActivity_MembersInjector.injectPinValidationService(instance, singletonCImpl.pinValidationServiceProvider.get());
            PinValidateActivity_MembersInjector.injectPinAnalytics(instance, singletonCImpl.pinAnalyticsProvider.get());
            return instance;
        }

        /**
         * Mail reading screens take the four BaseMailActivity fields plus the UI event sender.
         */
        private ReadAnalyticsActivity injectReadAnalyticsActivity(ReadAnalyticsActivity instance) {
            BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sSLCertificatesManagerProvider.get());
            BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractorProvider.get());
            BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManagerProvider.get());
            BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutorProvider.get());
            ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSenderProvider.get());
            return instance;
        }

        /**
         * Uses ReadAnalyticsActivity_MembersInjector for the event sender, so this setter must
         * stay in line with the field declared on ReadAnalyticsActivity.
         */
        private ReadSearchActivity injectReadSearchActivity(ReadSearchActivity instance) {
            BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sSLCertificatesManagerProvider.get());
            BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractorProvider.get());
            BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManagerProvider.get());
            BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutorProvider.get());
            ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSenderProvider.get());
            return instance;
        }

        /**
         * Injected the same way as ReadSearchActivity: base fields first, then the event sender
         * through the ReadAnalyticsActivity injector.
         */
        private ReadThreadFirstMailActivity injectReadThreadFirstMailActivity(
                ReadThreadFirstMailActivity instance) {
            BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sSLCertificatesManagerProvider.get());
            BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractorProvider.get());
            BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManagerProvider.get());
            BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutorProvider.get());
            ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSenderProvider.get());
            return instance;
        }

        /**
         * Injected the same way as the other reading screens. A new reading screen needs a method
         * of its own with the same five calls.
         */
        private ReadThreadMailsActivity injectReadThreadMailsActivity(ReadThreadMailsActivity instance) {
            BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sSLCertificatesManagerProvider.get());
            BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractorProvider.get());
            BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManagerProvider.get());
            BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutorProvider.get());
            ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSenderProvider.get());
            return instance;
        }
    }

}
