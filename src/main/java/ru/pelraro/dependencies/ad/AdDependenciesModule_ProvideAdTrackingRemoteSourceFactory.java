/*
 * Supplies the AdTrackingRemoteSource. get() resolves the DataManager and the Logger from their
 * providers and passes both to the module's provideAdTrackingRemoteSource. The scope is recorded
 * as Singleton in the metadata, and the class stores only the two providers.
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.util.log.Logger;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory implements Factory<AdTrackingRemoteSource> {
    /**
     * Both dependencies stay behind providers, so neither is resolved until get() runs.
     */
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Logger> loggerProvider;

    public AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory(Provider<DataManager> dataManagerProvider, Provider<Logger> loggerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AdTrackingRemoteSource get() {
        // The data manager is resolved before the logger, and every call builds a new tracking
        // source from whatever the providers return at that moment.
        return provideAdTrackingRemoteSource(dataManagerProvider.get(), loggerProvider.get());
    }

    public static AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory create(Provider<DataManager> dataManagerProvider, Provider<Logger> loggerProvider) {
        return new AdDependenciesModule_ProvideAdTrackingRemoteSourceFactory(dataManagerProvider, loggerProvider);
    }

    public static AdTrackingRemoteSource provideAdTrackingRemoteSource(DataManager dataManager, Logger logger) {
        // Callers that already hold both dependencies can use this directly, and a null from the
        // module raises an exception here.
        return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideAdTrackingRemoteSource(dataManager, logger));
    }
}
