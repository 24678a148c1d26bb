/*
 * Builds the PinValidationService on request. get() reads the application context from its
 * provider and passes it to the static providePinValidationService, which calls
 * PinModule.providePinValidationService and rejects a null result.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.pin.PinValidationService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PinModule_ProvidePinValidationServiceFactory implements Factory<PinValidationService> {
    private final Provider<Context> contextProvider;

    public PinModule_ProvidePinValidationServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PinValidationService get() {
        return providePinValidationService(contextProvider.get());
    }

    public static PinModule_ProvidePinValidationServiceFactory create(Provider<Context> contextProvider) {
        return new PinModule_ProvidePinValidationServiceFactory(contextProvider);
    }

    public static PinValidationService providePinValidationService(Context context) {
        // A null from PinModule raises a NullPointerException here instead of being injected.
        return Preconditions.checkNotNullFromProvides(PinModule.providePinValidationService(context));
    }
}
