/*
 * Gets an Analytics from its provider on each injectMembers call and stores it in LoginActivity's
 * own analytics field. The field of the same name declared by BaseAuthActivity is left to that
 * class's injector.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of LoginActivity: sets its injected field (analytics) directly, so it
 * cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Analytics> analyticsProvider;

  public LoginActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Analytics> analyticsProvider) {
    return new LoginActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.LoginActivity.analytics")
  public static void injectAnalytics(LoginActivity instance, Analytics analytics) {
    // Writes LoginActivity.analytics, the field selected by the static type of instance, not the
    // hidden base-class field.
    instance.analytics = analytics;
  }
}
