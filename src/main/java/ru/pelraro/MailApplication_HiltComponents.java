/*
 * Nests the application's component tree, rooted in SingletonC. Each child is a @Subcomponent
 * whose builder is handed out by an entry point its parent implements: SingletonC gives
 * ActivityRetainedC and ServiceC, ActivityRetainedC gives ActivityC, ActivityC gives FragmentC and
 * ViewC, and FragmentC gives ViewWithFragmentC. A component can use its own bindings and those of
 * every ancestor, and each scope annotation ties scoped instances to one component instance.
 * Screens are injected through X_GeneratedInjector interfaces or through abstract inject methods;
 * SnoozeBroadcastReceiver's injector sits on SingletonC, so that class sees only application-level
 * bindings.
 */
package ru.pelraro;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ru.pelraro.ads.AdAnalyticSender;
import ru.pelraro.ads.AdAnalytics;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.GoogleAdLoaderStrategy;
import ru.pelraro.ads.ImagePreLoader;
import ru.pelraro.ads.model.source.AdRepository;
import ru.pelraro.ads.model.source.AdTrackingRepository;
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache;
import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.auth.AccountManagerPickerActivity;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.BaseLoginScreenFragment;
import ru.pelraro.auth.BaseSdkAuthActivity;
import ru.pelraro.auth.LoginActivity;
import ru.pelraro.auth.LoginScreenFragment;
import ru.pelraro.auth.LoginSuggestFragment;
import ru.pelraro.auth.MailLoginFragment;
import ru.pelraro.auth.ServiceChooserFragment;
import ru.pelraro.auth.webview.MailCodeAuthFragment;
import ru.pelraro.auth.webview.NativeGoogleSignInFragment;
import ru.pelraro.auth.webview.OAuthAccessTokenFragment;
import ru.pelraro.facebook.ads.FacebookViewFactory;
import ru.pelraro.filemanager.FileBrowserActivity;
import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.kaspersky.FeatureComingSoonPopup;
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnable;
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnableAndLater;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.shrink.service.ShrinkManager;
import ru.pelraro.mailapp.SplashScreenActivity_GeneratedInjector;
import ru.pelraro.miniapp.view.MiniAppsCatalogActivity;
import ru.pelraro.miniapp.view.MiniappActivity;
import ru.pelraro.pin.PinBaseActivity;
import ru.pelraro.pin.PinChangeActivity;
import ru.pelraro.pin.PinFragmentBase;
import ru.pelraro.pin.PinValidateActivity;
import ru.pelraro.pin.SetPinConfirmFragment;
import ru.pelraro.pin.ValidatePinFragmentBase;
import ru.pelraro.portal.kit.single.SingleMailAppActivity;
import ru.pelraro.registration.ui.AbstractRegistrationFragment;
import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity;
import ru.pelraro.registration.ui.ConfirmationActivity;
import ru.pelraro.registration.ui.ConfirmationCodeFragment;
import ru.pelraro.registration.ui.ConfirmationQuestionFragment;
import ru.pelraro.registration.ui.RegistrationMailRuFragment;
import ru.pelraro.ui.AdvancedFiltersPickersActivity;
import ru.pelraro.ui.BaseMailActivity_GeneratedInjector;
import ru.pelraro.ui.CommonReadActivity_GeneratedInjector;
import ru.pelraro.ui.NotificationPermissionActivity;
import ru.pelraro.ui.ReadThreadMailsActivity;
import ru.pelraro.ui.SearchActivity_GeneratedInjector;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.TwoPanelActivity_GeneratedInjector;
import ru.pelraro.ui.auth.MailRuLoginActivity_GeneratedInjector;
import ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment;
import ru.pelraro.ui.calls.CallsChatActivity;
import ru.pelraro.ui.calls.CallsSurveyActivity;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment_GeneratedInjector;
import ru.pelraro.ui.dialogs.CreateFolderProgress_GeneratedInjector;
import ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog_GeneratedInjector;
import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderDialog;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderProgress;
import ru.pelraro.ui.folder.settings.FoldersSettingsFragment;
import ru.pelraro.ui.fragments.AbstractDialogAccessFragment;
import ru.pelraro.ui.fragments.RegistrationLibverifyFragment;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountFragment;
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.InterstitialsFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.MailsFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.dialog.CategoriesAndLabelsDialog;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer_GeneratedInjector;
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
import ru.pelraro.ui.fragments.regtabs.RegistrationTabsFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceFragment;
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsActivity;
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsFragment;
import ru.pelraro.ui.fragments.tutorial.permissions.NotificationPermissionFragment;
import ru.pelraro.ui.portal.MailPortalActivity_GeneratedInjector;
import ru.pelraro.ui.quickactions.QuickActionDialog_GeneratedInjector;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity;
import ru.pelraro.ui.readmail.ReadSearchActivity;
import ru.pelraro.ui.readmail.ReadThreadFirstMailActivity;
import ru.pelraro.ui.registration.ConfirmationMailRuActivity;
import ru.pelraro.ui.registration.MailRuRegistrationActivity;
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
import ru.pelraro.util.NetworkServiceInterceptorsHolder;
import ru.pelraro.util.log.Logger;
import ru.pelraro.util.push.huawei.MailMessagingService_GeneratedInjector;
import ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver_GeneratedInjector;

/**
 * The Hilt components of MailApplication, as Hilt generates them: one abstract class per
 * component, each implementing the entry points and injectors installed in it;
 * {@link DaggerMailApplication_HiltComponents_SingletonC} implements them. The modules each
 * component is built from are the ones its implementation calls.
 */
public final class MailApplication_HiltComponents {
  /**
   * Private, with no caller in the class, so no instance can be made; the class only groups the
   * nested component types.
   */
  private MailApplication_HiltComponents() {
  }

  /**
   * The application's component: it injects the application and the receivers, builds the
   * retained and service components, gives the worker factory, and the entry points the app reads.
   */
  @Component
  @Singleton
  public abstract static class SingletonC implements SingletonComponent,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SnoozeBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      MailApplication.WorkerFactoryEntryPoint,
      MailApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
    // Entry points of the singleton bindings that the app reads outside injection; their
    // interfaces are not in this program, so they are declared here.
    public abstract GoogleAdLoaderStrategy googleAdLoaderStrategy();
    /**
     * Provision methods: each returns what the application component binds for its type. They are
     * declared here rather than on an interface, so callers reach them only through a reference
     * typed as SingletonC.
     */
    public abstract AdAnalytics adAnalytics();
    public abstract FacebookViewFactory facebookViewFactory();
    public abstract ShrinkManager shrinkManager();
    public abstract ImagePreLoader imagePreLoader();
    public abstract ImageDownloader imageDownloader();
    public abstract Logger logger();
    public abstract MailAnalytics mailAnalytics();
    /**
     * Two banner cache classes share a simple name. This one, from the adapter package, is written
     * with its full name because the import takes the other, and its accessor's adapter prefix
     * keeps the two methods apart.
     */
    public abstract ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache adapterMyTargetBannerCache();
    public abstract Analytics analytics();
    public abstract AdRepository adRepository();
    public abstract AdConfiguration adConfiguration();
    public abstract NetworkServiceInterceptorsHolder networkServiceInterceptorsHolder();
    public abstract ConsentManager consentManager();
    public abstract GoogleSettingsProvider googleSettingsProvider();
    /**
     * Returns the imported banner cache class, not the adapter-package one returned by the
     * prefixed accessor above.
     */
    public abstract MyTargetBannerCache mytargetBannerCache();
    public abstract Navigator navigator();
    public abstract AdTrackingRepository adTrackingRepository();
    /**
     * Same split as the banner caches: the adapter package's AdAnalyticSender is fully qualified
     * here, while adAnalyticSender below returns the imported ru.pelraro.ads class. The two return
     * types differ, so the accessors cannot stand in for each other.
     */
    public abstract ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender adapterAdAnalyticSender();
    public abstract ImageLoader imageLoader();
    public abstract AdAnalyticSender adAnalyticSender();
  }

  /**
   * The component kept across an activity's configuration changes: it builds the activity
   * components and gives the retained lifecycle.
   */
  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The component of one view model: it gives the Hilt view models by class.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * The component of one activity: it injects the activities and builds the fragment and view
   * components and the view model factory.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      MailPortalActivity_GeneratedInjector,
      CommonReadActivity_GeneratedInjector,
      BaseMailActivity_GeneratedInjector,
      SplashScreenActivity_GeneratedInjector,
      MailRuLoginActivity_GeneratedInjector,
      TwoPanelActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
    // Injections of the screens that have no X_GeneratedInjector interface in this program.
    public abstract void injectRegistrationPhoneActivity(final RegistrationPhoneActivity activity);
    public abstract void injectReplyActivity(final ReplyActivity activity);
    public abstract void injectMiniAppsCatalogActivity(final MiniAppsCatalogActivity activity);
    public abstract void injectMailToMySelfActivity(final MailToMySelfActivity activity);
    public abstract void injectSlideStackActivity(final SlideStackActivity activity);
    public abstract void injectSharingActivity(final SharingActivity activity);
    public abstract void injectPinBaseActivity(final PinBaseActivity activity);
    public abstract void injectRedirectActivity(final RedirectActivity activity);
    public abstract void injectDeleteAccountActivity(final DeleteAccountActivity activity);
    public abstract void injectConfirmationActivity(final ConfirmationActivity activity);
    public abstract void injectMiniappActivity(final MiniappActivity activity);
    public abstract void injectAuthorizedWebViewActivity(final AuthorizedWebViewActivity activity);
    public abstract void injectReadAnalyticsActivity(final ReadAnalyticsActivity activity);
    public abstract void injectSecuritySettingsActivity(final SecuritySettingsActivity activity);
    public abstract void injectFoldersSettingsActivity(final FoldersSettingsActivity activity);
    public abstract void injectFeedbackActivity(final FeedbackActivity activity);
    public abstract void injectMessageAuthorizedWebViewActivity(final MessageAuthorizedWebViewActivity activity);
    public abstract void injectConfirmationMailRuActivity(final ConfirmationMailRuActivity activity);
    public abstract void injectAccountManagerPickerActivity(final AccountManagerPickerActivity activity);
    public abstract void injectReadThreadMailsActivity(final ReadThreadMailsActivity activity);
    public abstract void injectForwardActivity(final ForwardActivity activity);
    public abstract void injectDraftActivity(final DraftActivity activity);
    public abstract void injectPaymentActivity(final PaymentActivity activity);
    public abstract void injectReadSearchActivity(final ReadSearchActivity activity);
    public abstract void injectFileBrowserActivity(final FileBrowserActivity activity);
    public abstract void injectAttachMoneyActivity(final AttachMoneyActivity activity);
    public abstract void injectPinValidateActivity(final PinValidateActivity activity);
    public abstract void injectMailRuRegistrationActivity(final MailRuRegistrationActivity activity);
    public abstract void injectCallsChatActivity(final CallsChatActivity activity);
    public abstract void injectLoginActivity(final LoginActivity activity);
    public abstract void injectCallsSurveyActivity(final CallsSurveyActivity activity);
    /**
     * The same declared-type rule applies: only the members of BaseSdkAuthActivity and its
     * superclasses are filled.
     */
    public abstract void injectBaseSdkAuthActivity(final BaseSdkAuthActivity activity);
    public abstract void injectNotificationPermissionActivity(final NotificationPermissionActivity activity);
    public abstract void injectChangePasswordActivity(final ChangePasswordActivity activity);
    public abstract void injectEditNewMailActivity(final EditNewMailActivity activity);
    public abstract void injectPinChangeActivity(final PinChangeActivity activity);
    /**
     * Declared-type injection again, limited to BaseRegistrationConfirmActivity and its
     * superclasses.
     */
    public abstract void injectBaseRegistrationConfirmActivity( final BaseRegistrationConfirmActivity activity);
    public abstract void injectThemePickerActivity(final ThemePickerActivity activity);
    public abstract void injectAdvancedFiltersPickersActivity(final AdvancedFiltersPickersActivity activity);
    public abstract void injectSingleMailAppActivity(final SingleMailAppActivity activity);
    public abstract void injectReadThreadFirstMailActivity(final ReadThreadFirstMailActivity activity);
    public abstract void injectFilledMailActivity(final FilledMailActivity activity);
    public abstract void injectWriteActivity(final WriteActivity activity);

    /**
     * Takes the Activity through the inherited ActivityComponentBuilder setter before build, so
     * activity-scoped bindings may inject it. A new ActivityC is built for each activity instance
     * and can reach retained and singleton bindings.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The component of one fragment: it injects the fragments and dialogs and builds the view
   * components under them.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      QuickActionDialog_GeneratedInjector,
      MailViewFragment_GeneratedInjector,
      MailsFragment_GeneratedInjector,
      ReadMailsAccessorFragment_GeneratedInjector,
      FoldersDrawer_GeneratedInjector,
      NewActionsDrawer_GeneratedInjector,
      MailsAbstractFragment_GeneratedInjector,
      BaseMailFragment_GeneratedInjector,
      AccountsDrawer_GeneratedInjector,
      BasePromoteDialog_GeneratedInjector,
      TabChildRegFragment_GeneratedInjector,
      TabDefaultRegFragment_GeneratedInjector,
      AbstractAccessDialogFragment_GeneratedInjector,
      CreateFolderProgress_GeneratedInjector,
      InitialPrivacyAgreementDialog_GeneratedInjector,
      RegistrationTabsFragment_GeneratedInjector,
      InterstitialsFragment_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Injections of the screens that have no X_GeneratedInjector interface in this program.
    public abstract void injectPromoBackdropWithEnableAndLater(PromoBackdropWithEnableAndLater later);
    /**
     * Like the method above, these exist only on FragmentC, so a caller must hold the fragment
     * component as FragmentC; the implements list covers the other screens through their
     * interfaces.
     */
    public abstract void injectPromoBackdropWithEnable(PromoBackdropWithEnable enable);
    public abstract void injectDraftMailFragment(DraftMailFragment fragment);
    public abstract void injectEditNewMailFragment(EditNewMailFragment fragment);
    public abstract void injectFeedbackFragment(FeedbackFragment fragment);
    public abstract void injectFilledMailFragment(FilledMailFragment fragment);
    public abstract void injectForwardMailFragment(ForwardMailFragment fragment);
    public abstract void injectNewMailFragment(NewMailFragment fragment);
    public abstract void injectReplyMailFragment(ReplyMailFragment fragment);
    public abstract void injectReplyFromSentFolderMailFragment(ReplyFromSentFolderMailFragment fragment);
    public abstract void injectRedirectMailFragment(RedirectMailFragment fragment);
    public abstract void injectSharingMailFragment(SharingMailFragment fragment);
    public abstract void injectMySelfMailFragment(MySelfMailFragment fragment);
    public abstract void injectFromShortcutToMyselfMailFragment(FromShortcutToMyselfMailFragment fragment);
    public abstract void injectFoldersSettingsFragment(FoldersSettingsFragment fragment);
    public abstract void injectDeleteAccountFragment(DeleteAccountFragment fragment);
    public abstract void injectParentChoiceFragment(ParentChoiceFragment fragment);
    public abstract void injectSecuritySettingsFragment(SecuritySettingsFragment fragment);
    public abstract void injectNotificationPermissionFragment(NotificationPermissionFragment fragment);
    public abstract void injectRegistrationLibverifyFragment(RegistrationLibverifyFragment fragment);
    public abstract void injectLoginScreenFragment(LoginScreenFragment fragment);
    public abstract void injectLeelooUniversalLoginScreenFragment(LeelooUniversalLoginScreenFragment fragment);
    /**
     * Declared-type injection, as with the base activities: a subclass passed here gets the
     * members of PinFragmentBase and its superclasses, not its own.
     */
    public abstract void injectPinFragmentBase(PinFragmentBase base);
    public abstract void injectSetPinConfirmFragment(SetPinConfirmFragment fragment);
    public abstract void injectFeatureComingSoonPopup(FeatureComingSoonPopup popup);
    /**
     * Fills only the members of AbstractDialogAccessFragment and the classes above it, whatever
     * subclass is passed.
     */
    public abstract void injectAbstractDialogAccessFragment(AbstractDialogAccessFragment fragment);
    public abstract void injectRenameFolderProgress(RenameFolderProgress progress);
    public abstract void injectServiceChooserFragment(ServiceChooserFragment fragment);
    public abstract void injectLoginSuggestFragment(LoginSuggestFragment fragment);
    public abstract void injectNativeGoogleSignInFragment(NativeGoogleSignInFragment fragment);
    /**
     * Limited to the members of BaseLoginScreenFragment and its superclasses.
     */
    public abstract void injectBaseLoginScreenFragment(BaseLoginScreenFragment fragment);
    /**
     * Limited to the members of AbstractAccessFragmentCore and its superclasses.
     */
    public abstract void injectAbstractAccessFragmentCore(AbstractAccessFragmentCore core);
    public abstract void injectMailLoginFragment(MailLoginFragment fragment);
    public abstract void injectMailCodeAuthFragment(MailCodeAuthFragment fragment);
    public abstract void injectOAuthAccessTokenFragment(OAuthAccessTokenFragment fragment);
    /**
     * Limited to the members of ValidatePinFragmentBase and its superclasses.
     */
    public abstract void injectValidatePinFragmentBase(ValidatePinFragmentBase base);
    public abstract void injectCategoriesAndLabelsDialog(CategoriesAndLabelsDialog dialog);
    public abstract void injectCleanFolderDialog(CleanFolderDialog dialog);
    public abstract void injectConfirmationQuestionFragment(ConfirmationQuestionFragment fragment);
    public abstract void injectRegistrationMailRuFragment(RegistrationMailRuFragment fragment);
    public abstract void injectConfirmationCodeFragment(ConfirmationCodeFragment fragment);
    /**
     * Limited to the members of AbstractRegistrationFragment and its superclasses.
     */
    public abstract void injectAbstractRegistrationFragment(AbstractRegistrationFragment fragment);

    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * The component of a view of an activity.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Binds the View through ViewComponentBuilder. Handed out by ActivityC, it sits beside
     * FragmentC rather than under it, so fragment bindings are out of its reach.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The component of a view of a fragment.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The component of one service: it injects the services.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      MailMessagingService_GeneratedInjector,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }
}
