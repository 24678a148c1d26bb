/*
 * Supplies a SoundService from the application Context. Each get() reads the context provider and
 * sends the value through the AppModule companion, whose result must not be null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.sound.SoundService;

/**
 * No scope is recorded; each get() produces a new SoundService.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSoundServiceFactory implements Factory<SoundService> {
    /**
     * Qualified as the application Context according to the metadata.
     */
    private final Provider<Context> contextProvider;

    public AppModule_ProvideSoundServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SoundService get() {
        return provideSoundService(this.contextProvider.get());
    }

    public static AppModule_ProvideSoundServiceFactory create(Provider<Context> contextProvider) {
        return new AppModule_ProvideSoundServiceFactory(contextProvider);
    }

    public static SoundService provideSoundService(Context context) {
        // Throws NullPointerException if the companion gives back null.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideSoundService(context));
    }
}
