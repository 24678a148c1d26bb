/*
 * Writes ConfirmationCodeFragment's analytics field. The constructor or create stores the
 * provider, and each injectMembers call fetches one Analytics and assigns it through the static
 * injectAnalytics, which can also set a given value on an instance directly.
 */
package ru.pelraro.registration.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

/**
 * Dagger members injector of ConfirmationCodeFragment: sets its injected field (analytics)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConfirmationCodeFragment_MembersInjector implements MembersInjector<ConfirmationCodeFragment> {
  private final Provider<Analytics> analyticsProvider;

  public ConfirmationCodeFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ConfirmationCodeFragment> create(Provider<Analytics> analyticsProvider) {
    return new ConfirmationCodeFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ConfirmationCodeFragment instance) {
    // Nothing is fetched before this call, so building the injector creates no Analytics.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.registration.ui.ConfirmationCodeFragment.analytics")
  public static void injectAnalytics(ConfirmationCodeFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
