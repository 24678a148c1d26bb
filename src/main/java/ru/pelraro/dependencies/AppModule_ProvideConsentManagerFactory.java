/*
 * Supplies a ConsentManager built from the application Context, the configuration repository,
 * analytics, a logger and an error reporter. The five providers are stored at construction and
 * read only when get() runs. get() fetches one value from each and passes them to
 * provideConsentManager. That static method calls the AppModule companion and fails fast on a null
 * result, and it can also be called directly with ready instances.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.uikit.reporter.ErrorReporter;
import ru.pelraro.util.log.Logger;

/**
 * The qualifier metadata names ApplicationContext, so the injected Context is the application-wide
 * one; the singleton scope is only recorded here, since get() builds a new manager on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideConsentManagerFactory implements Factory<ConsentManager> {
    private final Provider<Context> contextProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ErrorReporter> errorReporterProvider;

    /**
     * No provider is called during construction, so a dependency that cannot be supplied only
     * shows up when get() runs.
     */
    public AppModule_ProvideConsentManagerFactory(Provider<Context> contextProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<Logger> loggerProvider, Provider<ErrorReporter> errorReporterProvider) {
        this.contextProvider = contextProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public ConsentManager get() {
        // Providers are resolved in parameter order, context first and error reporter last, once
        // per call.
        return provideConsentManager(contextProvider.get(), configurationRepositoryProvider.get(), analyticsProvider.get(), loggerProvider.get(), errorReporterProvider.get());
    }

    public static AppModule_ProvideConsentManagerFactory create(Provider<Context> contextProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<Logger> loggerProvider, Provider<ErrorReporter> errorReporterProvider) {
        return new AppModule_ProvideConsentManagerFactory(contextProvider, configurationRepositoryProvider, analyticsProvider, loggerProvider, errorReporterProvider);
    }

    public static ConsentManager provideConsentManager(Context context, ConfigurationRepository configurationRepository, MailAppAnalytics analytics, Logger logger, ErrorReporter errorReporter) {
        // Throws NullPointerException when the companion yields null.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideConsentManager(context, configurationRepository, analytics, logger, errorReporter));
    }
}
