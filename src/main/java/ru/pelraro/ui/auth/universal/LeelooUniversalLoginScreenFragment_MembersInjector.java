/*
 * Fills the two injected fields of a LeelooUniversalLoginScreenFragment. The component builds this
 * injector from two providers. injectMembers asks each provider for a value at call time and
 * writes it straight into the fragment, analytics first and then the configuration repository. The
 * static inject methods can also set one field on their own.
 */
package ru.pelraro.ui.auth.universal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;

/**
 * Dagger members injector of LeelooUniversalLoginScreenFragment: sets its injected fields
 * (analytics, configurationRepository) directly, so they cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class LeelooUniversalLoginScreenFragment_MembersInjector implements MembersInjector<LeelooUniversalLoginScreenFragment> {
  /**
   * Providers are kept rather than values, so each injection gets whatever its provider returns at
   * that moment.
   */
  private final Provider<MailAppAnalytics> analyticsProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public LeelooUniversalLoginScreenFragment_MembersInjector(Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  /**
   * Entry point for the component; it only wraps the constructor.
   */
  public static MembersInjector<LeelooUniversalLoginScreenFragment> create(Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new LeelooUniversalLoginScreenFragment_MembersInjector(analyticsProvider, configurationRepositoryProvider);
  }

  @Override
  public void injectMembers(LeelooUniversalLoginScreenFragment instance) {
    // Each get() runs here, at injection time, not when the injector was built.
    injectAnalytics(instance, analyticsProvider.get());
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
  }

  /**
   * The annotation names the exact field this method writes; it must keep matching the field's
   * path in the fragment.
   */
  @InjectedFieldSignature("ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment.analytics")
  public static void injectAnalytics(LeelooUniversalLoginScreenFragment instance, MailAppAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ru.pelraro.ui.auth.universal.LeelooUniversalLoginScreenFragment.configurationRepository")
  public static void injectConfigurationRepository(LeelooUniversalLoginScreenFragment instance, ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }
}
