/*
 * Carries an Analytics provider from create or the constructor to injectMembers, which gets a
 * value and writes it into the fragment through injectAnalytics.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of MailLoginFragment: sets its injected field (analytics) directly, so it
 * cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class MailLoginFragment_MembersInjector implements MembersInjector<MailLoginFragment> {
  private final Provider<Analytics> analyticsProvider;

  public MailLoginFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MailLoginFragment> create(Provider<Analytics> analyticsProvider) {
    return new MailLoginFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(MailLoginFragment instance) {
    // Each call gets a new value from the provider, so calling it again on the same fragment
    // reassigns the field with whatever the provider returns at that moment.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.MailLoginFragment.analytics")
  public static void injectAnalytics(MailLoginFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
