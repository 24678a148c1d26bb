package ru.pelraro;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import ru.pelraro.ads.di.AdModule;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.BaseLoginScreenFragment;
import ru.pelraro.auth.BaseLoginScreenFragment_MembersInjector;
import ru.pelraro.auth.LoginScreenFragment;
import ru.pelraro.auth.LoginSuggestFragment;
import ru.pelraro.auth.LoginSuggestFragment_MembersInjector;
import ru.pelraro.auth.MailLoginFragment;
import ru.pelraro.auth.MailLoginFragment_MembersInjector;
import ru.pelraro.auth.ServiceChooserFragment;
import ru.pelraro.auth.ServiceChooserFragment_MembersInjector;
import ru.pelraro.auth.webview.MailCodeAuthFragment;
import ru.pelraro.auth.webview.MailCodeAuthFragment_MembersInjector;
import ru.pelraro.auth.webview.NativeGoogleSignInFragment;
import ru.pelraro.auth.webview.NativeGoogleSignInFragment_MembersInjector;
import ru.pelraro.auth.webview.OAuthAccessTokenFragment;
import ru.pelraro.auth.webview.OAuthAccessTokenFragment_MembersInjector;
import ru.pelraro.dependencies.AccessibilityModule;
import ru.pelraro.dependencies.AuthServiceModule;
import ru.pelraro.dependencies.AuthenticatorModule;
import ru.pelraro.dependencies.FileManagerModule;
import ru.pelraro.kaspersky.FeatureComingSoonPopup;
import ru.pelraro.kaspersky.FeatureComingSoonPopup_MembersInjector;
import ru.pelraro.kaspersky.KasperskyAnalytics;
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnable;
import ru.pelraro.kaspersky.promo.backdrop.PromoBackdropWithEnableAndLater;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.pin.PinFragmentBase;
import ru.pelraro.pin.SetPinConfirmFragment;
import ru.pelraro.pin.ValidatePinFragmentBase;
import ru.pelraro.registration.ui.AbstractRegistrationFragment;
import ru.pelraro.registration.ui.AbstractRegistrationFragment_MembersInjector;
import ru.pelraro.registration.ui.ConfirmationCodeFragment;
import ru.pelraro.registration.ui.ConfirmationCodeFragment_MembersInjector;
import ru.pelraro.registration.ui.ConfirmationQuestionFragment;
import ru.pelraro.registration.ui.ConfirmationQuestionFragment_MembersInjector;
import ru.pelraro.registration.ui.RegistrationMailRuFragment;
import ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment_MembersInjector;
import ru.pelraro.ui.dialogs.CreateFolderProgress;
import ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog;
import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderDialog;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderProgress;
import ru.pelraro.ui.folder.settings.FoldersSettingsFragment;
import ru.pelraro.ui.fragments.AbstractDialogAccessFragment;
import ru.pelraro.ui.fragments.AbstractDialogAccessFragment_MembersInjector;
import ru.pelraro.ui.fragments.RegistrationLibverifyFragment;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog;
import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountFragment;
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer;
import ru.pelraro.ui.fragments.mailbox.InterstitialsFragment;
import ru.pelraro.ui.fragments.mailbox.InterstitialsFragment_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.dialog.CategoriesAndLabelsDialog;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer;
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
import ru.pelraro.ui.fragments.regtabs.RegistrationTabsFragment;
import ru.pelraro.ui.fragments.regtabs.RegistrationTabsFragment_MembersInjector;
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegFragment;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceFragment;
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsFragment;
import ru.pelraro.ui.fragments.tutorial.permissions.NotificationPermissionFragment;
import ru.pelraro.ui.quickactions.QuickActionDialog;
import ru.pelraro.util.AccessibilityViewManager;

@DaggerGenerated
public final class DaggerMailApplication_HiltComponents_SingletonC {

  /**
   * Builder for the application-wide component. Setters may be called in any order and more than
   * once; the last non-null value wins.
   */
  public static final class Builder {
    private AccessibilityModule accessibilityModule;

    private AdModule adModule;

    private ApplicationContextModule applicationContextModule;

    private AuthServiceModule authServiceModule;

    private AuthenticatorModule authenticatorModule;

    private FileManagerModule fileManagerModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected right away with a NullPointerException rather than being stored and later
      // mistaken for "not set", which would otherwise reach the builder requirement check with a
      // misleading message.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Every module except ApplicationContextModule falls back to a fresh default instance when
     * unset, so callers only have to supply the application context module. Build order matters
     * only in that the context check runs before any component is created, so a missing context
     * fails here with an exception instead of later during injection.
     */
    public MailApplication_HiltComponents.SingletonC build() {
      if (accessibilityModule == null) {
        accessibilityModule = new AccessibilityModule();
      }
      if (adModule == null) {
        adModule = new AdModule();
      }
      // ApplicationContextModule has no default: if applicationContextModule(...) was never
      // called, this throws an IllegalStateException naming that class and no component is built.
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
      return new SingletonCImpl(accessibilityModule, adModule, applicationContextModule,
          authServiceModule, authenticatorModule, fileManagerModule);
    }
  }

  /**
   * Fragment-scoped component. It keeps references to its enclosing singleton, retained and
   * activity components so that bindings resolve through those parents; the fragment passed to the
   * constructor is not stored.
   */
  private static final class FragmentCImpl extends MailApplication_HiltComponents.FragmentC {
    /**
     * Self reference handed to child builders so a view component created from this fragment can
     * reach back to the same fragment component instance.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * fragmentParam is accepted to satisfy the builder contract but is not kept, since nothing
     * injected here depends on the fragment instance itself.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * These inject methods are empty on purpose: the target types declare no injected members that
     * this component supplies, so the call is a no-op.
     */
    @Override
    public void inject(PromoBackdropWithEnableAndLater later) {
    }

    @Override
    public void inject(PromoBackdropWithEnable enable) {
    }

    @Override
    public void inject(QuickActionDialog dialog) {
    }

    @Override
    public void inject(DraftMailFragment fragment) {
      injectDraftMailFragment(fragment);
    }

    @Override
    public void inject(EditNewMailFragment fragment) {
      injectEditNewMailFragment(fragment);
    }

    @Override
    public void inject(FeedbackFragment fragment) {
      injectFeedbackFragment(fragment);
    }

    @Override
    public void inject(FilledMailFragment fragment) {
      injectFilledMailFragment(fragment);
    }

    @Override
    public void inject(ForwardMailFragment fragment) {
      injectForwardMailFragment(fragment);
    }

    @Override
    public void inject(NewMailFragment fragment) {
      injectNewMailFragment(fragment);
    }

    @Override
    public void inject(ReplyMailFragment fragment) {
      injectReplyMailFragment(fragment);
    }

    @Override
    public void inject(ReplyFromSentFolderMailFragment fragment) {
      injectReplyFromSentFolderMailFragment(fragment);
    }

    @Override
    public void inject(RedirectMailFragment fragment) {
      injectRedirectMailFragment(fragment);
    }

    @Override
    public void inject(SharingMailFragment fragment) {
      injectSharingMailFragment(fragment);
    }

    @Override
    public void inject(MySelfMailFragment fragment) {
      injectMySelfMailFragment(fragment);
    }

    @Override
    public void inject(FromShortcutToMyselfMailFragment fragment) {
      injectFromShortcutToMyselfMailFragment(fragment);
    }

    @Override
    public void inject(MailViewFragment fragment) {
      injectMailViewFragment(fragment);
    }

    @Override
    public void inject(MailsFragment fragment) {
      injectMailsFragment(fragment);
    }

    @Override
    public void inject(ReadMailsAccessorFragment fragment) {
      injectReadMailsAccessorFragment(fragment);
    }

    @Override
    public void inject(FoldersDrawer drawer) {
      injectFoldersDrawer(drawer);
    }

    @Override
    public void inject(NewActionsDrawer drawer) {
      injectNewActionsDrawer(drawer);
    }

    @Override
    public void inject(MailsAbstractFragment fragment) {
      injectMailsAbstractFragment(fragment);
    }

    @Override
    public void inject(BaseMailFragment fragment) {
      injectBaseMailFragment(fragment);
    }

    @Override
    public void inject(AccountsDrawer drawer) {
      injectAccountsDrawer(drawer);
    }

    @Override
    public void inject(FoldersSettingsFragment fragment) {
      injectFoldersSettingsFragment(fragment);
    }

    @Override
    public void inject(DeleteAccountFragment fragment) {
      injectDeleteAccountFragment(fragment);
    }

    @Override
    public void inject(BasePromoteDialog dialog) {
      injectBasePromoteDialog(dialog);
    }

    @Override
    public void inject(ParentChoiceFragment fragment) {
      injectParentChoiceFragment(fragment);
    }

    @Override
    public void inject(SecuritySettingsFragment fragment) {
      injectSecuritySettingsFragment(fragment);
    }

    @Override
    public void inject(NotificationPermissionFragment fragment) {
      injectNotificationPermissionFragment(fragment);
    }

    @Override
    public void inject(TabChildRegFragment fragment) {
      injectTabChildRegFragment(fragment);
    }

    @Override
    public void inject(RegistrationLibverifyFragment fragment) {
      injectRegistrationLibverifyFragment(fragment);
    }

    /**
     * Each private helper below sets one field on the instance from a singleton-level provider and
     * returns the same instance. Values come from singletonCImpl providers, so whatever scoping
     * those providers apply decides whether fragments share one object.
     */
    private AbstractAccessDialogFragment injectAbstractAccessDialogFragment(
        AbstractAccessDialogFragment instance) {
      AbstractAccessDialogFragment_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutorProvider.get());
      return instance;
    }

    private AbstractDialogAccessFragment injectAbstractDialogAccessFragment(
        AbstractDialogAccessFragment instance) {
      AbstractDialogAccessFragment_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutorProvider.get());
      return instance;
    }

    /**
     * The "AnalyticsInto" naming keeps these helpers distinct from the public injectXxx interface
     * methods of the same target type, which would otherwise clash in name.
     */
    private AbstractRegistrationFragment injectAnalyticsIntoAbstractRegistrationFragment(
        AbstractRegistrationFragment instance) {
      AbstractRegistrationFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    private BaseLoginScreenFragment injectBaseLoginScreenFragment(BaseLoginScreenFragment instance) {
      BaseLoginScreenFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    private BaseMailFragment injectBaseMailFragment(BaseMailFragment instance) {
      BaseMailFragment_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.provideAccessibilityManagerProvider.get());
      return instance;
    }

    private BasePromoteDialog injectBasePromoteDialog(BasePromoteDialog instance) {
      BasePromoteDialog_MembersInjector.injectAccessibilityViewManager(instance, (AccessibilityViewManager) singletonCImpl.provideAccessibilityManagerProvider.get());
      return instance;
    }

    private ConfirmationCodeFragment injectAnalyticsIntoConfirmationCodeFragment(
        ConfirmationCodeFragment instance) {
      ConfirmationCodeFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    private ConfirmationQuestionFragment injectAnalyticsIntoConfirmationQuestionFragment(
        ConfirmationQuestionFragment instance) {
      ConfirmationQuestionFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    /**
     * CreateFolderProgress is filled through AbstractAccessDialogFragment's injector, because the
     * field being set is declared on that parent type; no CreateFolderProgress-specific injector
     * exists.
     */
    private CreateFolderProgress injectCreateFolderProgress(CreateFolderProgress instance) {
      AbstractAccessDialogFragment_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutorProvider.get());
      return instance;
    }

    private FeatureComingSoonPopup injectFeatureComingSoonPopup(FeatureComingSoonPopup instance) {
      FeatureComingSoonPopup_MembersInjector.injectKasperskyAnalytics(instance, (KasperskyAnalytics) singletonCImpl.kasperskyAnalyticsProvider.get());
      return instance;
    }

    private InterstitialsFragment injectInterstitialsFragment(InterstitialsFragment instance) {
      InterstitialsFragment_MembersInjector.injectConsentManager(instance, (ConsentManager) singletonCImpl.consentManagerProvider.get());
      return instance;
    }

    private LoginSuggestFragment injectLoginSuggestFragment(LoginSuggestFragment instance) {
      LoginSuggestFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    private MailCodeAuthFragment injectMailCodeAuthFragment(MailCodeAuthFragment instance) {
      MailCodeAuthFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    private MailLoginFragment injectMailLoginFragment(MailLoginFragment instance) {
      MailLoginFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    private NativeGoogleSignInFragment injectNativeGoogleSignInFragment(
        NativeGoogleSignInFragment instance) {
      NativeGoogleSignInFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    private OAuthAccessTokenFragment injectOAuthAccessTokenFragment(
        OAuthAccessTokenFragment instance) {
      OAuthAccessTokenFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    private RegistrationTabsFragment injectRegistrationTabsFragment(
        RegistrationTabsFragment instance) {
      RegistrationTabsFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    /**
     * Same as for CreateFolderProgress: the auth executor field is inherited from
     * AbstractAccessDialogFragment, so that type's injector sets it.
     */
    private RenameFolderProgress injectRenameFolderProgress(RenameFolderProgress instance) {
      AbstractAccessDialogFragment_MembersInjector.injectAuthOperationExecutor(instance, (AuthOperationExecutor) singletonCImpl.authOperationExecutorProvider.get());
      return instance;
    }

    private ServiceChooserFragment injectServiceChooserFragment(ServiceChooserFragment instance) {
      ServiceChooserFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.providesTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginScreenFragment fragment) {
      injectLoginScreenFragment(fragment);
    }

    @Override
    public void inject(LeelooUniversalLoginScreenFragment fragment) {
      injectLeelooUniversalLoginScreenFragment(fragment);
    }

    @Override
    public void inject(PinFragmentBase base) {
      injectPinFragmentBase(base);
    }

    @Override
    public void inject(SetPinConfirmFragment fragment) {
      injectSetPinConfirmFragment(fragment);
    }

    @Override
    public void inject(FeatureComingSoonPopup popup) {
      injectFeatureComingSoonPopup(popup);
    }

    @Override
    public void inject(AbstractDialogAccessFragment fragment) {
      injectAbstractDialogAccessFragment(fragment);
    }

    @Override
    public void inject(AbstractAccessDialogFragment fragment) {
      injectAbstractAccessDialogFragment(fragment);
    }

    @Override
    public void inject(CreateFolderProgress progress) {
      injectCreateFolderProgress(progress);
    }

    @Override
    public void inject(RenameFolderProgress progress) {
      injectRenameFolderProgress(progress);
    }

    @Override
    public void inject(ServiceChooserFragment fragment) {
      injectServiceChooserFragment(fragment);
    }

    @Override
    public void inject(LoginSuggestFragment fragment) {
      injectLoginSuggestFragment(fragment);
    }

    @Override
    public void inject(NativeGoogleSignInFragment fragment) {
      injectNativeGoogleSignInFragment(fragment);
    }

    @Override
    public void inject(BaseLoginScreenFragment fragment) {
      injectBaseLoginScreenFragment(fragment);
    }

    @Override
    public void inject(InitialPrivacyAgreementDialog dialog) {
      injectInitialPrivacyAgreementDialog(dialog);
    }

    @Override
    public void inject(AbstractAccessFragmentCore core) {
      injectAbstractAccessFragmentCore(core);
    }

    @Override
    public void inject(MailLoginFragment fragment) {
      injectMailLoginFragment(fragment);
    }

    @Override
    public void inject(MailCodeAuthFragment fragment) {
      injectMailCodeAuthFragment(fragment);
    }

    @Override
    public void inject(OAuthAccessTokenFragment fragment) {
      injectOAuthAccessTokenFragment(fragment);
    }

    @Override
    public void inject(ValidatePinFragmentBase base) {
      injectValidatePinFragmentBase(base);
    }

    @Override
    public void inject(CategoriesAndLabelsDialog dialog) {
      injectCategoriesAndLabelsDialog(dialog);
    }

    @Override
    public void inject(CleanFolderDialog dialog) {
      injectCleanFolderDialog(dialog);
    }

    @Override
    public void inject(RegistrationTabsFragment fragment) {
      injectRegistrationTabsFragment(fragment);
    }

    /**
     * Named entry points for registration screens delegate to the differently named private
     * helpers; renaming either side without the other would break the override or cause recursion.
     */
    @Override
    public void injectConfirmationQuestionFragment(ConfirmationQuestionFragment fragment) {
      injectAnalyticsIntoConfirmationQuestionFragment(fragment);
    }

    @Override
    public void injectRegistrationMailRuFragment(RegistrationMailRuFragment fragment) {
      // The "2" suffix avoids recursion: a helper named exactly injectRegistrationMailRuFragment
      // would be this public method calling itself.
      injectRegistrationMailRuFragment2(fragment);
    }

    @Override
    public void injectConfirmationCodeFragment(ConfirmationCodeFragment fragment) {
      injectAnalyticsIntoConfirmationCodeFragment(fragment);
    }

    @Override
    public void injectAbstractRegistrationFragment(AbstractRegistrationFragment fragment) {
      injectAnalyticsIntoAbstractRegistrationFragment(fragment);
    }

    @Override
    public void inject(InterstitialsFragment fragment) {
      injectInterstitialsFragment(fragment);
    }

    /**
     * View model factories are taken from the activity component, so fragments under one activity
     * share the same factory source.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * A new builder is returned on every call; each view gets its own component tied to this
     * fragment component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Builds a view component that lives under a fragment. The view is required; build() throws if
   * view(...) was not called.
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
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ViewWithFragmentC build() {
      // Fails with IllegalStateException when no view was supplied, so a component is never
      // created without its bound view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * View component nested under a fragment component. It holds only parent component references;
   * the view argument is not retained.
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
   * Builds a view component attached directly to an activity, without a fragment in between. A
   * view must be set before build().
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
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the per-ViewModel component. A SavedStateHandle is mandatory, so each ViewModel gets a
   * component bound to its own saved state.
   */
  private static final class ViewModelCBuilder implements MailApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ViewModelC build() {
      // Without a handle this throws instead of producing a component whose saved-state bindings
      // would be null.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builds the per-service component; requires the Service instance and depends only on the
   * singleton component.
   */
  private static final class ServiceCBuilder implements MailApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builds the activity component under a retained component; the activity must be supplied before
   * build().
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
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds the fragment component under an activity; build() throws if fragment(...) was never
   * called, even though the resulting component does not keep the fragment.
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
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MailApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Retained component builder takes no inputs, so build() always succeeds and yields a new
   * instance each call.
   */
  private static final class ActivityRetainedCBuilder implements MailApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public MailApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
