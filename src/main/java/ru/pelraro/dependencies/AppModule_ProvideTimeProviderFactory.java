/*
 * Supplies the TimeProvider from the application Context. get() reads the context provider and
 * calls provideTimeProvider, which delegates to the AppModule companion and checks the result for
 * null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.utils.TimeProvider;

/**
 * Singleton scope is metadata only; this class keeps no TimeProvider between get() calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
    private final Provider<Context> contextProvider;

    public AppModule_ProvideTimeProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TimeProvider get() {
        return provideTimeProvider(contextProvider.get());
    }

    public static AppModule_ProvideTimeProviderFactory create(Provider<Context> contextProvider) {
        return new AppModule_ProvideTimeProviderFactory(contextProvider);
    }

    public static TimeProvider provideTimeProvider(Context context) {
        // A null from the companion becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideTimeProvider(context));
    }
}
