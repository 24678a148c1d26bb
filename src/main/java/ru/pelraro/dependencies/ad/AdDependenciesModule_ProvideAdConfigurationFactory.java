/*
 * Supplies AdConfiguration by asking the provider for the ConfigurationRepository and handing it
 * to the module's provideAdConfiguration. ScopeMetadata records the Singleton scope, but the
 * factory keeps nothing between calls.
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.config.ConfigurationRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ProvideAdConfigurationFactory implements Factory<AdConfiguration> {
    private final Provider<ConfigurationRepository> repositoryProvider;

    public AdDependenciesModule_ProvideAdConfigurationFactory(Provider<ConfigurationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AdConfiguration get() {
        // Each call rebuilds the configuration from the repository's current state. Repeated calls
        // on this factory alone can therefore give configurations taken at different moments.
        return provideAdConfiguration(repositoryProvider.get());
    }

    public static AdDependenciesModule_ProvideAdConfigurationFactory create(Provider<ConfigurationRepository> repositoryProvider) {
        return new AdDependenciesModule_ProvideAdConfigurationFactory(repositoryProvider);
    }

    public static AdConfiguration provideAdConfiguration(ConfigurationRepository repository) {
        // A null from the module method raises an exception here instead of becoming an injected
        // AdConfiguration.
        return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideAdConfiguration(repository));
    }
}
