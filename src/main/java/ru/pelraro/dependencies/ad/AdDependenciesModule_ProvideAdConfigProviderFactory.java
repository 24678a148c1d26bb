/*
 * Supplies the AdConfigProvider adapter. get() asks the provider for the DataManager and passes it
 * to the module's provideAdConfigProvider. The Singleton scope is only recorded in the metadata,
 * so this class itself builds a new adapter on every get().
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.logic.content.DataManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ProvideAdConfigProviderFactory implements Factory<AdConfigProvider> {
    private final Provider<DataManager> dataManagerProvider;

    public AdDependenciesModule_ProvideAdConfigProviderFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public AdConfigProvider get() {
        // The data manager is looked up at this call, not at construction.
        return provideAdConfigProvider(dataManagerProvider.get());
    }

    public static AdDependenciesModule_ProvideAdConfigProviderFactory create(Provider<DataManager> dataManagerProvider) {
        return new AdDependenciesModule_ProvideAdConfigProviderFactory(dataManagerProvider);
    }

    public static AdConfigProvider provideAdConfigProvider(DataManager dataManager) {
        // The same path is used by callers that already have a DataManager, and a null result
        // fails here instead of being injected.
        return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideAdConfigProvider(dataManager));
    }
}
