/*
 * Sets BaseRegistrationConfirmActivity's analytics field from a provider. The constructor and
 * create only store the provider, and each injectMembers call fetches one Analytics and passes it
 * to injectAnalytics.
 */
package ru.pelraro.registration.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

/**
 * Dagger members injector of BaseRegistrationConfirmActivity: sets its injected field (analytics)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseRegistrationConfirmActivity_MembersInjector implements MembersInjector<BaseRegistrationConfirmActivity> {
  private final Provider<Analytics> analyticsProvider;

  public BaseRegistrationConfirmActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseRegistrationConfirmActivity> create(Provider<Analytics> analyticsProvider) {
    return new BaseRegistrationConfirmActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(BaseRegistrationConfirmActivity instance) {
    // The provider is asked on each call rather than once, so separate injections may get separate
    // instances, depending on the provider.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.registration.ui.BaseRegistrationConfirmActivity.analytics")
  public static void injectAnalytics(BaseRegistrationConfirmActivity instance, Analytics analytics) {
    // The field is reached through a BaseRegistrationConfirmActivity reference, so this sets the
    // base class's field, not a same-named field that a subclass declares.
    instance.analytics = analytics;
  }
}
