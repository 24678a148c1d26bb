package ru.pelraro;

import android.app.Activity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import ru.pelraro.auth.BaseAuthActivity_MembersInjector;
import ru.pelraro.auth.LoginActivity;
import ru.pelraro.auth.LoginActivity_MembersInjector;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.mailapp.SplashScreenActivity_MembersInjector;
import ru.pelraro.miniapp.view.MiniAppsCatalogActivity;
import ru.pelraro.miniapp.view.MiniAppsCatalogActivity_MembersInjector;
import ru.pelraro.portal.kit.single.SingleMailAppActivity;
import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity;
import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity_MembersInjector;
import ru.pelraro.registration.ui.ConfirmationActivity;
import ru.pelraro.registration.ui.ConfirmationActivity_MembersInjector;
import ru.pelraro.ui.AdvancedFiltersPickersActivity;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.BaseMailActivity_MembersInjector;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.SlideStackActivity_MembersInjector;
import ru.pelraro.ui.TwoPanelActivity;
import ru.pelraro.ui.auth.MailRuLoginActivity;
import ru.pelraro.ui.calls.CallsChatActivity;
import ru.pelraro.ui.calls.CallsChatActivity_MembersInjector;
import ru.pelraro.ui.calls.CallsSurveyActivity;
import ru.pelraro.ui.calls.CallsSurveyActivity_MembersInjector;
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsActivity;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.portal.MailPortalActivity_MembersInjector;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity_MembersInjector;
import ru.pelraro.ui.registration.ConfirmationMailRuActivity;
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

/**
 * Generated Dagger/Hilt singleton component. Only the activity-scoped subcomponent is shown; every
 * injection below reads its dependencies from the singleton component.
 */
@DaggerGenerated
public final class DaggerMailApplication_HiltComponents_SingletonC {
  /**
   * Activity-level component. It holds references to its parent components and copies
   * singleton-held dependencies into the fields of activity instances handed to it.
   */
  private static final class ActivityCImpl extends MailApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The parent components are stored so that each inject method can resolve dependencies from
     * the singleton graph at injection time.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Each inject method mutates the given instance and returns that same object, so callers can
     * chain or ignore the result.
     */
    private MiniAppsCatalogActivity injectMiniAppsCatalogActivity2(
        MiniAppsCatalogActivity instance) {
      // This sets only the session tracker. No base-activity members are injected here, unlike the
      // mail activities below.
      MiniAppsCatalogActivity_MembersInjector.injectTimeSpentSessionTracker(instance, singletonCImpl.timeSpentSessionTracker.get());
      return instance;
    }

    private SingleMailAppActivity injectSingleMailAppActivity2(SingleMailAppActivity instance) {
      // The four BaseMailActivity members are set first, in this order, in every mail activity
      // method. Subclass-specific members follow them.
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      // LoginActivity receives analytics twice, once through the base auth injector and once
      // through its own. The two calls may target separate fields, and each performs its own get()
      // on the singleton provider.
      LoginActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private BaseRegistrationConfirmActivity injectBaseRegistrationConfirmActivity2(
        BaseRegistrationConfirmActivity instance) {
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      // Analytics is set a second time for the registration-confirm layer of the hierarchy.
      // Injection runs from base class to subclass.
      BaseRegistrationConfirmActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private ConfirmationActivity injectConfirmationActivity2(ConfirmationActivity instance) {
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      BaseRegistrationConfirmActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      // ConfirmationActivity gets analytics at three levels: base auth, registration-confirm base,
      // then its own class. Removing any one call would leave that class's field unset.
      ConfirmationActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private RegistrationPhoneActivity injectRegistrationPhoneActivity2(
        RegistrationPhoneActivity instance) {
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      // This stops at the registration-confirm level. No ConfirmationActivity injector is applied
      // to this activity.
      BaseRegistrationConfirmActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private ConfirmationMailRuActivity injectConfirmationMailRuActivity2(
        ConfirmationMailRuActivity instance) {
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      BaseRegistrationConfirmActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      // Same three-level analytics chain as ConfirmationActivity, including its injector. This
      // means this activity's members are set by ConfirmationActivity_MembersInjector.
      ConfirmationActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private AuthorizedWebViewActivity injectAuthorizedWebViewActivity2(
        AuthorizedWebViewActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The cookie factory is injected through AuthorizedWebViewActivity's injector after the
      // base-mail members.
      AuthorizedWebViewActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    private ChangePasswordActivity injectChangePasswordActivity2(ChangePasswordActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // ChangePasswordActivity uses the AuthorizedWebViewActivity injector for its cookie factory,
      // so that field is set through that class's injector.
      AuthorizedWebViewActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    /**
     * Base-only injection. It applies to activities whose declared type is BaseMailActivity, and
     * every call resolves a singleton-held dependency with get().
     */
    private BaseMailActivity injectBaseMailActivity2(BaseMailActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      return instance;
    }

    private MailPortalActivity injectMailPortalActivity2(MailPortalActivity instance) {
      // MailPortalActivity uses its own injector for the SSL manager and auth executor instead of
      // the BaseMailActivity injector. It receives no deeplink interactor or universal link
      // manager from this method.
      MailPortalActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      MailPortalActivity_MembersInjector.injectAccessibilityViewManager(instance, singletonCImpl.accessibilityViewManager.get());
      MailPortalActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      MailPortalActivity_MembersInjector.injectConsentManager(instance, singletonCImpl.consentManager.get());
      // This passes the appMetricsTracker provider itself, wrapped by DoubleCheck, rather than
      // calling get(). No tracker instance is obtained here, unlike every other dependency in this
      // method.
      MailPortalActivity_MembersInjector.injectAppMetricsTrackerProvider(instance, DoubleCheck.a(singletonCImpl.appMetricsTracker));
      return instance;
    }

    private MailRuLoginActivity injectMailRuLoginActivity2(MailRuLoginActivity instance) {
      BaseAuthActivity_MembersInjector.injectVkConnectSignInDelegate(instance, singletonCImpl.vkConnectSignInDelegate.get());
      BaseAuthActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      // Mirrors the LoginActivity injection: base auth members first, then LoginActivity's
      // analytics member.
      LoginActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
      return instance;
    }

    private CommonReadActivity injectCommonReadActivity2(CommonReadActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The read-analytics event sender is added after the base-mail members. CommonReadActivity,
      // TwoPanelActivity and SlideStackActivity all receive it.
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
      // The calls chat activity has its own cookie factory injector, separate from the web view
      // one.
      CallsChatActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    private CallsSurveyActivity injectCallsSurveyActivity2(CallsSurveyActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The survey activity likewise uses its own injector for the cookie factory.
      CallsSurveyActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

    private AttachMoneyActivity injectAttachMoneyActivity2(AttachMoneyActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The attach-money screen gets the cookie factory through its own injector after the
      // base-mail members.
      AttachMoneyActivity_MembersInjector.injectCookieKitFactory(instance, singletonCImpl.cookieKitFactory.get());
      return instance;
    }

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
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      ReadAnalyticsActivity_MembersInjector.injectMailItemUiEventSender(instance, singletonCImpl.mailItemUiEventSender.get());
      // As in the portal activity, the tracker goes in as a wrapped provider, not a resolved
      // instance. The other three dependencies after it are resolved eagerly with get().
      SlideStackActivity_MembersInjector.injectAppMetricsTracker(instance, DoubleCheck.a(singletonCImpl.appMetricsTracker));
      SlideStackActivity_MembersInjector.injectAccessibilityViewManager(instance, singletonCImpl.accessibilityViewManager.get());
      SlideStackActivity_MembersInjector.injectConsentManager(instance, singletonCImpl.consentManager.get());
      return instance;
    }

    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The splash screen adds only the consent manager on top of the base-mail members.
      SplashScreenActivity_MembersInjector.injectConsentManager(instance, singletonCImpl.consentManager.get());
      return instance;
    }

    private ThemePickerActivity injectThemePickerActivity2(ThemePickerActivity instance) {
      BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, singletonCImpl.sslCertificatesManager.get());
      BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, singletonCImpl.deeplinkInteractor.get());
      BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, singletonCImpl.universalLinkManager.get());
      BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, singletonCImpl.authOperationExecutor.get());
      // The theme picker needs the cookie factory as well. It is set last, after the base-mail
      // members.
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
  }
}
