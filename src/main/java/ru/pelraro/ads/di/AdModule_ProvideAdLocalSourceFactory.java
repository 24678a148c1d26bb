/*
 * Dagger factory for AdLocalSource. get() resolves the database, ad configuration and logger
 * providers, in that order, and passes them to AdModule.provideAdLocalSource. The factory keeps no
 * instance. A direct get() makes a new local source each time, so the Singleton scope's single
 * instance depends on the holder of the factory.
 */
package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.model.AdDatabase;
import ru.pelraro.ads.model.source.local.AdLocalSource;
import ru.pelraro.util.log.Logger;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdModule_ProvideAdLocalSourceFactory implements Factory<AdLocalSource> {
    private final AdModule module;
    private final Provider<AdDatabase> dbProvider;
    private final Provider<AdConfiguration> configurationProvider;
    private final Provider<Logger> loggerProvider;

    public AdModule_ProvideAdLocalSourceFactory(AdModule module, Provider<AdDatabase> dbProvider, Provider<AdConfiguration> configurationProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
        this.configurationProvider = configurationProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AdLocalSource get() {
        return provideAdLocalSource(module, dbProvider.get(), configurationProvider.get(), loggerProvider.get());
    }

    /**
     * create only calls the constructor. Neither resolves a provider, so building the factory
     * never builds a dependency.
     */
    public static AdModule_ProvideAdLocalSourceFactory create(AdModule module, Provider<AdDatabase> dbProvider, Provider<AdConfiguration> configurationProvider, Provider<Logger> loggerProvider) {
        return new AdModule_ProvideAdLocalSourceFactory(module, dbProvider, configurationProvider, loggerProvider);
    }

    public static AdLocalSource provideAdLocalSource(AdModule instance, AdDatabase db, AdConfiguration configuration, Logger logger) {
        // Throws NullPointerException when provideAdLocalSource returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideAdLocalSource(db, configuration, logger));
    }
}
