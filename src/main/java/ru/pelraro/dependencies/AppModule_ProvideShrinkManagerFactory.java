/*
 * Builds the ShrinkManager from a work scheduler, analytics, the configuration repository, a
 * ShrinkManagerStorage and a TimeProvider. Each of the five dependencies comes through a provider
 * that is read only inside get(). They are read in the order scheduler, analytics, configuration,
 * storage, time. The values then go to provideShrinkManager, which calls the AppModule companion
 * and checks the result for null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.shrink.service.ShrinkManager;
import ru.pelraro.logic.shrink.service.ShrinkManagerStorage;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.utils.TimeProvider;

/**
 * Scope is recorded as singleton, but this class caches nothing; a second get() builds a second
 * manager with freshly resolved dependencies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideShrinkManagerFactory implements Factory<ShrinkManager> {
    private final Provider<WorkScheduler> workSchedulerProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<ShrinkManagerStorage> storageProvider;
    private final Provider<TimeProvider> timeProviderProvider;

    /**
     * Parameter order matches field order and the companion's argument order; all five types
     * differ, so swapping two arguments fails to compile.
     */
    public AppModule_ProvideShrinkManagerFactory(Provider<WorkScheduler> workSchedulerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ShrinkManagerStorage> storageProvider, Provider<TimeProvider> timeProviderProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
        this.analyticsProvider = analyticsProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.storageProvider = storageProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    @Override
    public ShrinkManager get() {
        // Each dependency is fetched once per call, so one get() hands the manager exactly one
        // instance of each.
        return provideShrinkManager(workSchedulerProvider.get(), analyticsProvider.get(), configurationRepositoryProvider.get(), storageProvider.get(), timeProviderProvider.get());
    }

    public static AppModule_ProvideShrinkManagerFactory create(Provider<WorkScheduler> workSchedulerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ShrinkManagerStorage> storageProvider, Provider<TimeProvider> timeProviderProvider) {
        return new AppModule_ProvideShrinkManagerFactory(workSchedulerProvider, analyticsProvider, configurationRepositoryProvider, storageProvider, timeProviderProvider);
    }

    public static ShrinkManager provideShrinkManager(WorkScheduler workScheduler, MailAppAnalytics analytics, ConfigurationRepository configurationRepository, ShrinkManagerStorage storage, TimeProvider timeProvider) {
        // A null ShrinkManager from the companion causes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideShrinkManager(workScheduler, analytics, configurationRepository, storage, timeProvider));
    }
}
