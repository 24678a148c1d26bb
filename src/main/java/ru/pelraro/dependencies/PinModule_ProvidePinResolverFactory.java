/*
 * Builds the PinResolver from the DataManager on request. get() reads the DataManager provider and
 * passes its value to the static providePinResolver, which calls PinModule.providePinResolver and
 * throws if that returns null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.pin.PinResolver;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PinModule_ProvidePinResolverFactory implements Factory<PinResolver> {
    private final Provider<DataManager> dataManagerProvider;

    public PinModule_ProvidePinResolverFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public PinResolver get() {
        // Each call reads the DataManager provider again and builds a new resolver; sharing one
        // resolver is left to the holder of this factory.
        return providePinResolver(dataManagerProvider.get());
    }

    public static PinModule_ProvidePinResolverFactory create(Provider<DataManager> dataManagerProvider) {
        return new PinModule_ProvidePinResolverFactory(dataManagerProvider);
    }

    public static PinResolver providePinResolver(DataManager dataManager) {
        return Preconditions.checkNotNullFromProvides(PinModule.providePinResolver(dataManager));
    }
}
