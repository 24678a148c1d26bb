/*
 * Sets the popup's analytics field from a provider. create wraps the provider, and injectMembers
 * asks it for a fresh value each time a popup is injected and passes that value to the static
 * setter.
 */
package ru.pelraro.kaspersky;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of FeatureComingSoonPopup: sets its injected field (kasperskyAnalytics)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class FeatureComingSoonPopup_MembersInjector implements MembersInjector<FeatureComingSoonPopup> {
  private final Provider<KasperskyAnalytics> kasperskyAnalyticsProvider;

  public FeatureComingSoonPopup_MembersInjector(Provider<KasperskyAnalytics> kasperskyAnalyticsProvider) {
    this.kasperskyAnalyticsProvider = kasperskyAnalyticsProvider;
  }

  public static MembersInjector<FeatureComingSoonPopup> create(Provider<KasperskyAnalytics> kasperskyAnalyticsProvider) {
    return new FeatureComingSoonPopup_MembersInjector(kasperskyAnalyticsProvider);
  }

  @Override
  public void injectMembers(FeatureComingSoonPopup instance) {
    injectKasperskyAnalytics(instance, kasperskyAnalyticsProvider.get());
  }

  /**
   * The annotation records the field's full name. The static setter assigns the value directly and
   * can also be called on its own, without a provider.
   */
  @InjectedFieldSignature("ru.pelraro.kaspersky.FeatureComingSoonPopup.kasperskyAnalytics")
  public static void injectKasperskyAnalytics(FeatureComingSoonPopup instance, KasperskyAnalytics kasperskyAnalytics) {
    instance.kasperskyAnalytics = kasperskyAnalytics;
  }
}
