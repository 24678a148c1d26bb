/*
 * Dagger factory for AdDatabase. get() asks the provider for the application Context and passes it
 * to AdModule.provideAdDatabase. Nothing is cached here, so each direct get() creates a new
 * AdDatabase. The one-per-component rule of the Singleton scope is kept by whoever holds the
 * factory.
 */
package ru.pelraro.ads.di;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import ru.pelraro.ads.model.AdDatabase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdModule_ProvideAdDatabaseFactory implements Factory<AdDatabase> {
    private final AdModule module;
    private final Provider<Context> contextProvider;

    public AdModule_ProvideAdDatabaseFactory(AdModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AdDatabase get() {
        return provideAdDatabase(module, contextProvider.get());
    }

    public static AdModule_ProvideAdDatabaseFactory create(AdModule module, Provider<Context> contextProvider) {
        return new AdModule_ProvideAdDatabaseFactory(module, contextProvider);
    }

    public static AdDatabase provideAdDatabase(AdModule instance, Context context) {
        // A null from the module method becomes a NullPointerException here instead of reaching
        // callers.
        return Preconditions.checkNotNullFromProvides(instance.provideAdDatabase(context));
    }
}
