/*
 * Dagger factory for AdRemoteSource. get() resolves the config provider, Moshi, analytics sender,
 * ad configuration and logger, in that order, and passes them to AdModule.providerAdRemoteSource.
 * Moshi and the sender come through providers of their own, so one get() can trigger their
 * creation as well. The factory keeps no instance, and sharing one remote source depends on the
 * Singleton scope being applied by the holder.
 */
package ru.pelraro.ads.di;

import com.squareup.moshi.Moshi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import ru.pelraro.ads.AdAnalyticSender;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.ads.model.source.remote.AdRemoteSource;
import ru.pelraro.util.log.Logger;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdModule_ProviderAdRemoteSourceFactory implements Factory<AdRemoteSource> {
    private final AdModule module;
    private final Provider<AdConfigProvider> configProviderProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<AdAnalyticSender> analyticSenderProvider;
    private final Provider<AdConfiguration> configurationProvider;
    private final Provider<Logger> loggerProvider;

    public AdModule_ProviderAdRemoteSourceFactory(AdModule module, Provider<AdConfigProvider> configProviderProvider, Provider<Moshi> moshiProvider, Provider<AdAnalyticSender> analyticSenderProvider, Provider<AdConfiguration> configurationProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.configProviderProvider = configProviderProvider;
        this.moshiProvider = moshiProvider;
        this.analyticSenderProvider = analyticSenderProvider;
        this.configurationProvider = configurationProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AdRemoteSource get() {
        // Every call asks all five providers again. If any of them throws, the module method is
        // not reached and no remote source is made.
        return providerAdRemoteSource(module, configProviderProvider.get(), moshiProvider.get(), analyticSenderProvider.get(), configurationProvider.get(), loggerProvider.get());
    }

    public static AdModule_ProviderAdRemoteSourceFactory create(AdModule module, Provider<AdConfigProvider> configProviderProvider, Provider<Moshi> moshiProvider, Provider<AdAnalyticSender> analyticSenderProvider, Provider<AdConfiguration> configurationProvider, Provider<Logger> loggerProvider) {
        // Building the factory resolves nothing; only get() touches the providers.
        return new AdModule_ProviderAdRemoteSourceFactory(module, configProviderProvider, moshiProvider, analyticSenderProvider, configurationProvider, loggerProvider);
    }

    public static AdRemoteSource providerAdRemoteSource(AdModule instance, AdConfigProvider configProvider, Moshi moshi, AdAnalyticSender analyticSender, AdConfiguration configuration, Logger logger) {
        // checkNotNullFromProvides turns a null from the module method into a
        // NullPointerException, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(instance.providerAdRemoteSource(configProvider, moshi, analyticSender, configuration, logger));
    }
}
