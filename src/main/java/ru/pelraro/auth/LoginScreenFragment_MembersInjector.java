/*
 * Supplies LoginScreenFragment's analytics field from an Analytics provider: injectMembers gets
 * one value per call, and injectAnalytics assigns it.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of LoginScreenFragment: sets its injected field (analytics) directly, so
 * it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class LoginScreenFragment_MembersInjector implements MembersInjector<LoginScreenFragment> {
  private final Provider<Analytics> analyticsProvider;

  public LoginScreenFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginScreenFragment> create(Provider<Analytics> analyticsProvider) {
    return new LoginScreenFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(LoginScreenFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.LoginScreenFragment.analytics")
  public static void injectAnalytics(LoginScreenFragment instance, Analytics analytics) {
    // instance is typed LoginScreenFragment, so this assigns the subclass field and leaves
    // BaseLoginScreenFragment.analytics untouched.
    instance.analytics = analytics;
  }
}
