/*
 * Builds the PinDataRepository on request. get() takes the application context from its provider
 * and hands it to the static providePinDataRepository, which delegates to PinModule and throws on
 * a null result. The factory keeps no repository, so each get() yields a new one unless its holder
 * caches it.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.pin.PinDataRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PinModule_ProvidePinDataRepositoryFactory implements Factory<PinDataRepository> {
    private final Provider<Context> contextProvider;

    public PinModule_ProvidePinDataRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PinDataRepository get() {
        return providePinDataRepository(contextProvider.get());
    }

    public static PinModule_ProvidePinDataRepositoryFactory create(Provider<Context> contextProvider) {
        return new PinModule_ProvidePinDataRepositoryFactory(contextProvider);
    }

    public static PinDataRepository providePinDataRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(PinModule.providePinDataRepository(context));
    }
}
