/*
 * Fills the activity's analytics field from a Provider. create or the constructor keeps the
 * provider, and injectMembers asks it for a value on each call and hands that value to
 * injectAnalytics, which writes the field.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of AccountManagerPickerActivity: sets its injected field (analytics)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class AccountManagerPickerActivity_MembersInjector implements MembersInjector<AccountManagerPickerActivity> {
  /**
   * Queried once per injectMembers call; whether each call returns the same Analytics depends on
   * how the provider is scoped.
   */
  private final Provider<Analytics> analyticsProvider;

  public AccountManagerPickerActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AccountManagerPickerActivity> create(Provider<Analytics> analyticsProvider) {
    return new AccountManagerPickerActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(AccountManagerPickerActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("ru.pelraro.auth.AccountManagerPickerActivity.analytics")
  public static void injectAnalytics(AccountManagerPickerActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
