/*
 * Supplies a ShrinkManagerStorage from the application Context. The stored context provider is
 * read in get() and passed to provideShrinkManagerStorage, which calls the AppModule companion and
 * rejects null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.shrink.service.ShrinkManagerStorage;

/**
 * Unscoped in the metadata, so every get() creates another storage object through the companion.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideShrinkManagerStorageFactory implements Factory<ShrinkManagerStorage> {
    private final Provider<Context> contextProvider;

    public AppModule_ProvideShrinkManagerStorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ShrinkManagerStorage get() {
        return provideShrinkManagerStorage(contextProvider.get());
    }

    public static AppModule_ProvideShrinkManagerStorageFactory create(Provider<Context> contextProvider) {
        return new AppModule_ProvideShrinkManagerStorageFactory(contextProvider);
    }

    public static ShrinkManagerStorage provideShrinkManagerStorage(Context context) {
        // Throws NullPointerException when the companion returns null; this method offers no
        // fallback storage.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideShrinkManagerStorage(context));
    }
}
