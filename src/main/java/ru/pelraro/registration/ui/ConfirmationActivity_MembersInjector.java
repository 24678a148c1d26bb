/*
 * Sets ConfirmationActivity's own analytics field from a provider. The constructor and create
 * store only the provider, and injectMembers fetches one Analytics per call and writes it through
 * injectAnalytics.
 */
package ru.pelraro.registration.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

/**
 * Dagger members injector of ConfirmationActivity: sets its injected field (analytics) directly, so
 * it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConfirmationActivity_MembersInjector implements MembersInjector<ConfirmationActivity> {
  private final Provider<Analytics> analyticsProvider;

  public ConfirmationActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ConfirmationActivity> create(Provider<Analytics> analyticsProvider) {
    return new ConfirmationActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ConfirmationActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.registration.ui.ConfirmationActivity.analytics")
  public static void injectAnalytics(ConfirmationActivity instance, Analytics analytics) {
    // The field is reached through a ConfirmationActivity reference, so this sets the subclass's
    // field, not the one BaseRegistrationConfirmActivity declares.
    instance.analytics = analytics;
  }
}
