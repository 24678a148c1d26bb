/*
 * Dagger factory for AdRepository. get() resolves the local source, remote source, ad
 * configuration and logger, in that order, and hands them to AdModule.provideAdRepository.
 * Resolving those providers may itself create their own dependencies, so one get() can build a
 * chain of objects. No instance is kept here; sharing one repository needs the Singleton scope to
 * be applied by the factory's holder.
 */
package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.model.source.AdRepository;
import ru.pelraro.ads.model.source.local.AdLocalSource;
import ru.pelraro.ads.model.source.remote.AdRemoteSource;
import ru.pelraro.util.log.Logger;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdModule_ProvideAdRepositoryFactory implements Factory<AdRepository> {
    private final AdModule module;
    private final Provider<AdLocalSource> localSourceProvider;
    private final Provider<AdRemoteSource> remoteSourceProvider;
    private final Provider<AdConfiguration> configurationProvider;
    private final Provider<Logger> loggerProvider;

    public AdModule_ProvideAdRepositoryFactory(AdModule module, Provider<AdLocalSource> localSourceProvider, Provider<AdRemoteSource> remoteSourceProvider, Provider<AdConfiguration> configurationProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.configurationProvider = configurationProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AdRepository get() {
        // All four providers are asked again on every call. If any of them throws, for example the
        // local source, the call ends before the module method runs and no repository is made.
        return provideAdRepository(module, localSourceProvider.get(), remoteSourceProvider.get(), configurationProvider.get(), loggerProvider.get());
    }

    public static AdModule_ProvideAdRepositoryFactory create(AdModule module, Provider<AdLocalSource> localSourceProvider, Provider<AdRemoteSource> remoteSourceProvider, Provider<AdConfiguration> configurationProvider, Provider<Logger> loggerProvider) {
        // Creating the factory touches no provider; dependencies are resolved only in get().
        return new AdModule_ProvideAdRepositoryFactory(module, localSourceProvider, remoteSourceProvider, configurationProvider, loggerProvider);
    }

    public static AdRepository provideAdRepository(AdModule instance, AdLocalSource localSource, AdRemoteSource remoteSource, AdConfiguration configuration, Logger logger) {
        // A null from the module method is turned into a NullPointerException, so get() never
        // returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideAdRepository(localSource, remoteSource, configuration, logger));
    }
}
