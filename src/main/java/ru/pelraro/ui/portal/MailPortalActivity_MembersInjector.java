/*
 * Fills MailPortalActivity's injected members from providers. One provider is kept per member, and
 * injectMembers asks each for a value and hands it to that member's static inject method. Four
 * members get the value provided at injection time; the metrics tracker gets a Lazy that calls its
 * provider only on first get. The static methods write the fields directly, so those fields cannot
 * be private.
 */
package ru.pelraro.ui.portal;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.util.AccessibilityViewManager;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * Field and setter injectors for MailPortalActivity.
 */
@DaggerGenerated
@QualifierMetadata
public final class MailPortalActivity_MembersInjector implements MembersInjector<MailPortalActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again.
   */
  private final Provider<SSLCertificatesManager> sslCertificatesManagerProvider;

  private final Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;

  private final Provider<ConsentManager> consentManagerProvider;

  private final Provider<AppMetricsTracker> appMetricsTrackerProvider;

  public MailPortalActivity_MembersInjector(Provider<SSLCertificatesManager> sslCertificatesManagerProvider,
      Provider<AccessibilityViewManager> accessibilityViewManagerProvider,
      Provider<AuthOperationExecutor> authOperationExecutorProvider,
      Provider<ConsentManager> consentManagerProvider,
      Provider<AppMetricsTracker> appMetricsTrackerProvider) {
    this.sslCertificatesManagerProvider = sslCertificatesManagerProvider;
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
    this.authOperationExecutorProvider = authOperationExecutorProvider;
    this.consentManagerProvider = consentManagerProvider;
    this.appMetricsTrackerProvider = appMetricsTrackerProvider;
  }

  /**
   * Same as calling the constructor with these providers.
   */
  public static MembersInjector<MailPortalActivity> create(
      Provider<SSLCertificatesManager> sslCertificatesManagerProvider,
      Provider<AccessibilityViewManager> accessibilityViewManagerProvider,
      Provider<AuthOperationExecutor> authOperationExecutorProvider,
      Provider<ConsentManager> consentManagerProvider,
      Provider<AppMetricsTracker> appMetricsTrackerProvider) {
    return new MailPortalActivity_MembersInjector(sslCertificatesManagerProvider, accessibilityViewManagerProvider,
        authOperationExecutorProvider, consentManagerProvider, appMetricsTrackerProvider);
  }

  /**
   * Running it again replaces each field with what the providers give at that time.
   */
  @Override
  public void injectMembers(MailPortalActivity instance) {
    // The order follows the providers' declaration. Whether each get makes a new object or returns
    // a shared one depends on its binding.
    injectSslCertificatesManager(instance, sslCertificatesManagerProvider.get());
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
    injectConsentManager(instance, consentManagerProvider.get());
    // DoubleCheck.lazy obtains the tracker on the first get and returns that same instance
    // afterwards.
    injectAppMetricsTrackerProvider(instance, DoubleCheck.lazy(appMetricsTrackerProvider));
  }

  /**
   * The annotation names the field this method writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.portal.MailPortalActivity.sslCertificatesManager")
  public static void injectSslCertificatesManager(MailPortalActivity instance,
      SSLCertificatesManager sslCertificatesManager) {
    instance.sslCertificatesManager = sslCertificatesManager;
  }

  @InjectedFieldSignature("ru.pelraro.ui.portal.MailPortalActivity.accessibilityViewManager")
  public static void injectAccessibilityViewManager(MailPortalActivity instance,
      AccessibilityViewManager accessibilityViewManager) {
    instance.accessibilityViewManager = accessibilityViewManager;
  }

  @InjectedFieldSignature("ru.pelraro.ui.portal.MailPortalActivity.authOperationExecutor")
  public static void injectAuthOperationExecutor(MailPortalActivity instance,
      AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.portal.MailPortalActivity.consentManager")
  public static void injectConsentManager(MailPortalActivity instance, ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }

  /**
   * The tracker goes in through the property's setter, wrapped so it is made on first use.
   */
  public static void injectAppMetricsTrackerProvider(MailPortalActivity instance,
      Lazy<AppMetricsTracker> appMetricsTrackerProvider) {
    // The Lazy is passed on as it is, so the tracker is not built until the activity first calls
    // get.
    instance.setAppMetricsTrackerProvider(appMetricsTrackerProvider);
  }
}
