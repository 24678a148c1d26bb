/*
 * Fills the analytics field of a MailRuRegistrationActivity. The constructor or create keeps the
 * Analytics provider, and each injectMembers call takes one Analytics from it and passes it to
 * injectAnalytics.
 */
package ru.pelraro.ui.registration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

/**
 * Dagger members injector of MailRuRegistrationActivity: sets its injected field (analytics)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class MailRuRegistrationActivity_MembersInjector implements MembersInjector<MailRuRegistrationActivity> {
  private final Provider<Analytics> analyticsProvider;

  public MailRuRegistrationActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MailRuRegistrationActivity> create(Provider<Analytics> analyticsProvider) {
    return new MailRuRegistrationActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(MailRuRegistrationActivity instance) {
    // The provider is asked on every injection, so whether instances are shared depends on how its
    // binding is scoped.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.registration.MailRuRegistrationActivity.analytics")
  public static void injectAnalytics(MailRuRegistrationActivity instance, Analytics analytics) {
    // Overwrites any earlier value with no check, so a null from the provider would be stored as
    // is.
    instance.analytics = analytics;
  }
}
