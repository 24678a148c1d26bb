package ru.pelraro;
import android.view.View;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import java.util.Set;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.auth.AccountManagerPickerActivity;
import ru.pelraro.auth.AccountManagerPickerActivity_MembersInjector;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.BaseLoginScreenFragment_MembersInjector;
import ru.pelraro.auth.BaseSdkAuthActivity;
import ru.pelraro.auth.BaseSdkAuthActivity_MembersInjector;
import ru.pelraro.auth.LoginActivity;
import ru.pelraro.auth.LoginScreenFragment;
import ru.pelraro.auth.LoginScreenFragment_MembersInjector;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.filemanager.FileBrowserActivity;
import ru.pelraro.filemanager.FileBrowserActivity_MembersInjector;
import ru.pelraro.filemanager.FileManagerAnalytic;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.kaspersky.KasperskyViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.kaspersky.logo.KasperskyLogoViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.miniapp.presentation.MiniappViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.miniapp.view.MiniAppsCatalogActivity;
import ru.pelraro.miniapp.view.MiniappActivity;
import ru.pelraro.pin.PinBaseActivity;
import ru.pelraro.pin.PinChangeActivity;
import ru.pelraro.pin.PinValidateActivity;
import ru.pelraro.portal.kit.single.SingleMailAppActivity;
import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity;
import ru.pelraro.registration.ui.ConfirmationActivity;
import ru.pelraro.ui.AdvancedFiltersPickersActivity;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.NotificationPermissionActivity;
import ru.pelraro.ui.NotificationPermissionActivity_MembersInjector;
import ru.pelraro.ui.ReadThreadMailsActivity;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.TwoPanelActivity;
import ru.pelraro.ui.auth.MailRuLoginActivity;
import ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment;
import ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment_MembersInjector;
import ru.pelraro.ui.auth.universal.OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.auth.universal.esia.EsiaAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.calls.CallsChatActivity;
import ru.pelraro.ui.calls.CallsSurveyActivity;
import ru.pelraro.ui.dialogs.CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.folder.chooser.FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.EditViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.PromoSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.FromShortcutToMyselfMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsActivity;
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity;
import ru.pelraro.ui.readmail.ReadSearchActivity;
import ru.pelraro.ui.readmail.ReadThreadFirstMailActivity;
import ru.pelraro.ui.registration.ConfirmationMailRuActivity;
import ru.pelraro.ui.registration.MailRuRegistrationActivity;
import ru.pelraro.ui.registration.MailRuRegistrationActivity_MembersInjector;
import ru.pelraro.ui.registration.RegistrationPhoneActivity;
import ru.pelraro.ui.settings.DeleteAccountActivity;
import ru.pelraro.ui.settings.FoldersSettingsActivity;
import ru.pelraro.ui.theme.ThemePickerActivity;
import ru.pelraro.ui.webview.AttachMoneyActivity;
import ru.pelraro.ui.webview.AuthorizedWebViewActivity;
import ru.pelraro.ui.webview.ChangePasswordActivity;
import ru.pelraro.ui.webview.MessageAuthorizedWebViewActivity;
import ru.pelraro.ui.webview.PaymentActivity;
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
import ru.pelraro.util.AccessibilityViewManager;

/**
 * Dagger component for the application singleton scope. Nested classes implement the activity,
 * view and fragment scopes. Each child holds references to every enclosing scope, so a binding
 * from a wider scope is reached through those fields rather than rebuilt per activity or fragment.
 */
@DaggerGenerated
public final class DaggerMailApplication_HiltComponents_SingletonC {

    /**
     * Activity-scoped component. It keeps the singleton and activity-retained parents so that it
     * can hand them on to the view and fragment builders it creates. Without them a child scope
     * could not resolve singleton bindings.
     */
    private static final class ActivityCImpl
            extends MailApplication_HiltComponents.ActivityC {
        /**
         * Self-reference passed to child builders. It has the same type as the parent fields of
         * the children, so every scope is wired the same way.
         */
        private final ActivityCImpl activityCImpl = this;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Each public inject method only forwards to its private "2" variant. The interface
         * signature returns void, while the variant returns the instance.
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
        @Override
        public void injectMiniappActivity(final MiniappActivity activity) {
        }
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
        /**
         * Member injection for a single field. The singleton provider's get() returns the shared
         * instance, so every activity of this type receives the same analytics object.
         */
        private NotificationPermissionActivity injectNotificationPermissionActivity2(
                NotificationPermissionActivity instance) {
            NotificationPermissionActivity_MembersInjector.a(instance, (MailAppAnalytics) singletonCImpl.mailAppAnalytics.get());
            return instance;
        }

        private AccountManagerPickerActivity injectAccountManagerPickerActivity2(
                AccountManagerPickerActivity instance) {
            AccountManagerPickerActivity_MembersInjector.a(instance, (Analytics) singletonCImpl.analytics.get());
            return instance;
        }

        /**
         * BaseSdkAuthActivity and AccountManagerPickerActivity take the same singleton Analytics
         * instance.
         */
        private BaseSdkAuthActivity injectBaseSdkAuthActivity2(BaseSdkAuthActivity instance) {
            BaseSdkAuthActivity_MembersInjector.a(instance, (Analytics) singletonCImpl.analytics.get());
            return instance;
        }

        private FileBrowserActivity injectFileBrowserActivity2(FileBrowserActivity instance) {
            FileBrowserActivity_MembersInjector.a(instance, (FileManagerAnalytic) singletonCImpl.fileManagerAnalytic.get());
            return instance;
        }

        private MailRuRegistrationActivity injectMailRuRegistrationActivity2(
                MailRuRegistrationActivity instance) {
            MailRuRegistrationActivity_MembersInjector.a(instance, (Analytics) singletonCImpl.analytics.get());
            return instance;
        }

        /**
         * A new builder is returned on each call. Views inside one activity share this activity
         * component through the activityCImpl reference it carries.
         */
        @Override
        public ViewComponentBuilder viewComponentBuilder(
                ) {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * The factory is built from three parts: the application context, the set of view-model
         * keys allowed for injection, and a builder for the view-model component. That builder is
         * created from the singleton and retained scopes only, with no activity, so view models
         * never see activity-scoped bindings.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return  DefaultViewModelFactories_InternalFactoryFactory_Factory
               .b(ApplicationContextModule_ProvideApplicationFactory.b(singletonCImpl.applicationContextModule),
            getViewModelKeys(),  new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Keys of every view model that this activity may obtain through the Hilt factory. A view
         * model whose key is not listed here is not served through the Hilt path. A new entry must
         * be added here when a view model is added.
         */
        public Set<String> getViewModelKeys() {
            // ImmutableSet.of drops duplicates, so two factories returning equal keys would give
            // one entry and not an error.
            return ImmutableSet.<String> of(BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory.b(), CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory.b(), ConfirmMarkSpamViewModel_HiltModules_KeyModule_ProvideFactory.b(), CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory.b(), DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory.b(), DeleteFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory.b(), EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory.b(), EditViewModel_HiltModules_KeyModule_ProvideFactory.b(), EsiaAuthViewModel_HiltModules_KeyModule_ProvideFactory.b(), FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.b(), FilledMailViewModel_HiltModules_KeyModule_ProvideFactory.b(), FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory.b(), FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory.b(), FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory.b(), ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory.b(), KasperskyLogoViewModel_HiltModules_KeyModule_ProvideFactory.b(), KasperskyViewModel_HiltModules_KeyModule_ProvideFactory.b(), LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory.b(), MailCategoryFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.b(), MailViewViewModel_HiltModules_KeyModule_ProvideFactory.b(), MiniAppsCatalogViewModel_HiltModules_KeyModule_ProvideFactory.b(), MiniappViewModel_HiltModules_KeyModule_ProvideFactory.b(), OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory.b(), ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory.b(), PromoPlateViewModel_HiltModules_KeyModule_ProvideFactory.b(), PromoSheetViewModel_HiltModules_KeyModule_ProvideFactory.b(), PushPromoViewModel_HiltModules_KeyModule_ProvideFactory.b(), RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory.b(), TabChildRegViewModel_HiltModules_KeyModule_ProvideFactory.b(), TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory.b(), TranslateSectionViewModel_HiltModules_KeyModule_ProvideFactory.b(), VKIDBindEmailPromoViewModel_HiltModules_KeyModule_ProvideFactory.b(), VkBindViewModel_HiltModules_KeyModule_ProvideFactory.b());
        }
    }

    /**
     * View-scoped component. It declares no bindings of its own and only keeps the parent scopes.
     */
    private static final class ViewCImpl
            extends MailApplication_HiltComponents.ViewC {
        private final ViewCImpl viewCImpl = this;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        /**
         * The View argument is not stored. Only the parent scopes are kept, so the component holds
         * no reference to the view.
         */
        private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, View view) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Fragment-scoped component. Its inject helpers fill fields from superclass to subclass, in
     * the order of the class hierarchy.
     */
    private static final class FragmentCImpl
            extends MailApplication_HiltComponents.FragmentC {
        private final FragmentCImpl fragmentCImpl = this;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        /**
         * The base login fragment field is set first, then the fields of the subclass. All three
         * values come from singleton providers.
         */
        private LeelooUniversalLoginScreenFragment injectLeelooUniversalLoginScreenFragment2(
                LeelooUniversalLoginScreenFragment instance) {
            BaseLoginScreenFragment_MembersInjector.a(instance, (Analytics) singletonCImpl.analytics.get());
            LeelooUniversalLoginScreenFragment_MembersInjector.a(instance, (MailAppAnalytics) singletonCImpl.mailAppAnalytics.get());
            LeelooUniversalLoginScreenFragment_MembersInjector.b(instance, (ConfigurationRepository) singletonCImpl.configurationRepository.get());
            return instance;
        }

        /**
         * Four injectors run in order, one for each class in the fragment's hierarchy:
         * BaseMailFragment, then AbstractAccessFragmentCore, then AbstractWebViewHandlerFragment.
         * Every dependency is singleton-scoped.
         */
        private FromShortcutToMyselfMailFragment injectFromShortcutToMyselfMailFragment2(
                FromShortcutToMyselfMailFragment instance) {
            BaseMailFragment_MembersInjector.a(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
            AbstractAccessFragmentCore_MembersInjector.a(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
            AbstractAccessFragmentCore_MembersInjector.b(instance, (GoToActionInMailsListHandler) singletonCImpl.goToActionInMailsListHandler.get());
            AbstractWebViewHandlerFragment_MembersInjector.a(instance, (DeeplinkInteractor) singletonCImpl.deeplinkInteractor.get());
            return instance;
        }

        /**
         * The same singleton Analytics instance is injected twice: once into the base class field
         * and once into the LoginScreenFragment field. Both fields end up pointing to one object.
         */
        private LoginScreenFragment injectLoginScreenFragment2(LoginScreenFragment instance) {
            BaseLoginScreenFragment_MembersInjector.a(instance, (Analytics) singletonCImpl.analytics.get());
            LoginScreenFragment_MembersInjector.a(instance, (Analytics) singletonCImpl.analytics.get());
            return instance;
        }

        /**
         * The first four calls match the base-class sequence of FromShortcutToMyselfMailFragment.
         * The MailViewFragment-specific fields follow.
         */
        private MailViewFragment injectMailViewFragment2(MailViewFragment instance) {
            BaseMailFragment_MembersInjector.a(instance, (AccessibilityViewManager) singletonCImpl.accessibilityViewManager.get());
            AbstractAccessFragmentCore_MembersInjector.a(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
            AbstractAccessFragmentCore_MembersInjector.b(instance, (GoToActionInMailsListHandler) singletonCImpl.goToActionInMailsListHandler.get());
            AbstractWebViewHandlerFragment_MembersInjector.a(instance, (DeeplinkInteractor) singletonCImpl.deeplinkInteractor.get());
            // This gives AuthOperationExecutor a second time, now to the MailViewFragment field.
            // It is the same singleton already injected into AbstractAccessFragmentCore.
            MailViewFragment_MembersInjector.b(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutor.get());
            MailViewFragment_MembersInjector.d(instance, (ImageLoaderRepository) singletonCImpl.imageLoaderRepository.get());
            // Here a lazy wrapper is injected instead of a resolved value. DoubleCheck creates the
            // tracker on first use and then caches it for this fragment, so building the fragment
            // does not force the tracker to be created.
            MailViewFragment_MembersInjector.a(instance, DoubleCheck.a(singletonCImpl.appMetricsTrackerProvider));
            MailViewFragment_MembersInjector.c(instance, (ConsentManager) singletonCImpl.consentManager.get());
            return instance;
        }
    }
}
