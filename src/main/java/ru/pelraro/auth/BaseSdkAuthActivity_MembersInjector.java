/*
 * Holds a Provider of Analytics and copies a value from it into an activity's analytics field each
 * time injectMembers runs; create and the constructor build the same injector.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of BaseSdkAuthActivity: sets its injected field (analytics) directly, so
 * it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseSdkAuthActivity_MembersInjector implements MembersInjector<BaseSdkAuthActivity> {
  private final Provider<Analytics> analyticsProvider;

  public BaseSdkAuthActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseSdkAuthActivity> create(Provider<Analytics> analyticsProvider) {
    return new BaseSdkAuthActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(BaseSdkAuthActivity instance) {
    // Provider.get is called on every injection; whether all activities share one object depends
    // on how the provider is scoped.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.BaseSdkAuthActivity.analytics")
  public static void injectAnalytics(BaseSdkAuthActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
