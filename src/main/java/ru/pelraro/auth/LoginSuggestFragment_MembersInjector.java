/*
 * Injects LoginSuggestFragment. The constructor or create keeps an Analytics provider, and
 * injectMembers asks it for a value on each call and passes that value to the static
 * injectAnalytics, which sets the field.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of LoginSuggestFragment: sets its injected field (analytics) directly, so
 * it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class LoginSuggestFragment_MembersInjector implements MembersInjector<LoginSuggestFragment> {
  private final Provider<Analytics> analyticsProvider;

  /**
   * Nothing is fetched here; the provider is first called in injectMembers.
   */
  public LoginSuggestFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginSuggestFragment> create(Provider<Analytics> analyticsProvider) {
    return new LoginSuggestFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(LoginSuggestFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.LoginSuggestFragment.analytics")
  public static void injectAnalytics(LoginSuggestFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
