/*
 * Keeps an Analytics provider. For each fragment passed to injectMembers, it gets a value from the
 * provider and writes it into the fragment's analytics field through the static injectAnalytics.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of BaseLoginScreenFragment: sets its injected field (analytics) directly,
 * so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseLoginScreenFragment_MembersInjector implements MembersInjector<BaseLoginScreenFragment> {
  private final Provider<Analytics> analyticsProvider;

  public BaseLoginScreenFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseLoginScreenFragment> create(Provider<Analytics> analyticsProvider) {
    return new BaseLoginScreenFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(BaseLoginScreenFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static and typed to the base class, so it writes this field on any subclass instance.
   * LoginScreenFragment, for example, has its own analytics field that hides this one and is set
   * separately.
   */
  @InjectedFieldSignature("ru.pelraro.auth.BaseLoginScreenFragment.analytics")
  public static void injectAnalytics(BaseLoginScreenFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
