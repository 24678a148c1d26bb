/*
 * Provides NetworkManager. Each get() resolves the DataManager binding, and the static method
 * passes it to BaseModule.Companion.provideNetworkManager, which returns that manager's
 * networkManager property and throws if it is null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.NetworkManager;

/**
 * No qualifier is recorded because DataManager is injected unqualified. Each get() resolves
 * DataManager through its provider and reads the property again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
    private final Provider<DataManager> dataManagerProvider;

    public BaseModule_ProvideNetworkManagerFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public NetworkManager get() {
        return provideNetworkManager(dataManagerProvider.get());
    }

    public static BaseModule_ProvideNetworkManagerFactory create(Provider<DataManager> dataManagerProvider) {
        return new BaseModule_ProvideNetworkManagerFactory(dataManagerProvider);
    }

    public static NetworkManager provideNetworkManager(DataManager dataManager) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideNetworkManager(dataManager));
    }
}
