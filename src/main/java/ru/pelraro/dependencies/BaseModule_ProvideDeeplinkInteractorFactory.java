/*
 * Provides DeeplinkInteractor. Each get() resolves the application context, and the static method
 * passes it to BaseModule.Companion.provideDeeplinkInteractor, which constructs a new
 * DeeplinkInteractor from it and then applies Dagger's null check.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.deeplink.DeeplinkInteractor;

/**
 * The factory keeps no instance, so each direct get() constructs another DeeplinkInteractor. The
 * Singleton scope appears here only as metadata.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideDeeplinkInteractorFactory implements Factory<DeeplinkInteractor> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideDeeplinkInteractorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeeplinkInteractor get() {
        return provideDeeplinkInteractor(contextProvider.get());
    }

    public static BaseModule_ProvideDeeplinkInteractorFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideDeeplinkInteractorFactory(contextProvider);
    }

    public static DeeplinkInteractor provideDeeplinkInteractor(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideDeeplinkInteractor(context));
    }
}
