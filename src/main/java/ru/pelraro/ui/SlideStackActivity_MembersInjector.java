/*
 * Fills the three injected fields of a SlideStackActivity from providers handed in at
 * construction. create and the constructor only store the providers; nothing is resolved until
 * injectMembers runs. injectMembers then writes each field through the matching static inject
 * method. The static methods can also be called on their own to set one field, and they assign
 * directly, so the target fields must stay visible to this package.
 */
package ru.pelraro.ui;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.util.AccessibilityViewManager;

@DaggerGenerated
@QualifierMetadata
public final class SlideStackActivity_MembersInjector implements MembersInjector<SlideStackActivity> {
  private final Provider<AppMetricsTracker> appMetricsTrackerProvider;

  private final Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  private final Provider<ConsentManager> consentManagerProvider;

  public SlideStackActivity_MembersInjector(Provider<AppMetricsTracker> appMetricsTrackerProvider,
      Provider<AccessibilityViewManager> accessibilityViewManagerProvider,
      Provider<ConsentManager> consentManagerProvider) {
    this.appMetricsTrackerProvider = appMetricsTrackerProvider;
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  public static MembersInjector<SlideStackActivity> create(
      Provider<AppMetricsTracker> appMetricsTrackerProvider,
      Provider<AccessibilityViewManager> accessibilityViewManagerProvider,
      Provider<ConsentManager> consentManagerProvider) {
    return new SlideStackActivity_MembersInjector(appMetricsTrackerProvider, accessibilityViewManagerProvider,
        consentManagerProvider);
  }

  @Override
  public void injectMembers(SlideStackActivity instance) {
    // The tracker is wrapped in DoubleCheck.lazy, so its provider is not called here. The instance
    // is fetched on the first get(), and the same one is returned afterwards.
    injectAppMetricsTracker(instance, DoubleCheck.lazy(appMetricsTrackerProvider));
    // The accessibility manager and consent manager, by contrast, are taken from their providers
    // right away, each time injectMembers runs.
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
    injectConsentManager(instance, consentManagerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.SlideStackActivity.appMetricsTracker")
  public static void injectAppMetricsTracker(SlideStackActivity instance,
      Lazy<AppMetricsTracker> appMetricsTracker) {
    instance.appMetricsTracker = appMetricsTracker;
  }

  @InjectedFieldSignature("ru.pelraro.ui.SlideStackActivity.accessibilityViewManager")
  public static void injectAccessibilityViewManager(SlideStackActivity instance,
      AccessibilityViewManager accessibilityViewManager) {
    instance.accessibilityViewManager = accessibilityViewManager;
  }

  @InjectedFieldSignature("ru.pelraro.ui.SlideStackActivity.consentManager")
  public static void injectConsentManager(SlideStackActivity instance,
      ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }
}
