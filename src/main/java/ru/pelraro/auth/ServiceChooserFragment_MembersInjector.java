/*
 * Pulls an Analytics from the stored provider on each injectMembers call and assigns it to the
 * fragment's analytics field; create is a static shortcut for the constructor.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of ServiceChooserFragment: sets its injected field (analytics) directly,
 * so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class ServiceChooserFragment_MembersInjector implements MembersInjector<ServiceChooserFragment> {
  private final Provider<Analytics> analyticsProvider;

  public ServiceChooserFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ServiceChooserFragment> create(Provider<Analytics> analyticsProvider) {
    return new ServiceChooserFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ServiceChooserFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static, so the field can also be set with an Analytics obtained elsewhere, without the
   * provider.
   */
  @InjectedFieldSignature("ru.pelraro.auth.ServiceChooserFragment.analytics")
  public static void injectAnalytics(ServiceChooserFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
