/*
 * Dagger factory for AdTrackingRepository. get() resolves the database, the tracking remote source
 * and the logger, in that order, and passes them to AdModule.provideAdTrackingRepository. The
 * database binding is the same one the local source factory asks for, so under the Singleton scope
 * both end up with one AdDatabase. This factory holds no instance, and a direct get() builds a new
 * repository each time.
 */
package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.model.AdDatabase;
import ru.pelraro.ads.model.source.AdTrackingRepository;
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource;
import ru.pelraro.util.log.Logger;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdModule_ProvideAdTrackingRepositoryFactory implements Factory<AdTrackingRepository> {
    private final AdModule module;
    private final Provider<AdDatabase> dbProvider;
    private final Provider<AdTrackingRemoteSource> remoteSourceProvider;
    private final Provider<Logger> loggerProvider;

    public AdModule_ProvideAdTrackingRepositoryFactory(AdModule module, Provider<AdDatabase> dbProvider, Provider<AdTrackingRemoteSource> remoteSourceProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AdTrackingRepository get() {
        // Each get() asks all three providers again; if one of them throws, no repository is made.
        return provideAdTrackingRepository(module, dbProvider.get(), remoteSourceProvider.get(), loggerProvider.get());
    }

    public static AdModule_ProvideAdTrackingRepositoryFactory create(AdModule module, Provider<AdDatabase> dbProvider, Provider<AdTrackingRemoteSource> remoteSourceProvider, Provider<Logger> loggerProvider) {
        return new AdModule_ProvideAdTrackingRepositoryFactory(module, dbProvider, remoteSourceProvider, loggerProvider);
    }

    public static AdTrackingRepository provideAdTrackingRepository(AdModule instance, AdDatabase db, AdTrackingRemoteSource remoteSource, Logger logger) {
        // A null result from the module method is reported as a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideAdTrackingRepository(db, remoteSource, logger));
    }
}
