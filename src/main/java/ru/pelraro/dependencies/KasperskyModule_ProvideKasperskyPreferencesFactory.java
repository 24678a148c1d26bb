/*
 * Supplies KasperskyPreferences from the application Context through
 * KasperskyModule.provideKasperskyPreferences. The binding is Singleton-scoped in its metadata and
 * feeds the interactor factory's preferences input, so the single instance the component keeps is
 * the one every interactor sees.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.kaspersky.KasperskyPreferences;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KasperskyModule_ProvideKasperskyPreferencesFactory implements Factory<KasperskyPreferences> {
    /**
     * Source of the application-qualified Context, read once per get().
     */
    private final Provider<Context> contextProvider;

    public KasperskyModule_ProvideKasperskyPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public KasperskyPreferences get() {
        return provideKasperskyPreferences(contextProvider.get());
    }

    public static KasperskyModule_ProvideKasperskyPreferencesFactory create(Provider<Context> contextProvider) {
        return new KasperskyModule_ProvideKasperskyPreferencesFactory(contextProvider);
    }

    public static KasperskyPreferences provideKasperskyPreferences(Context context) {
        // A null result becomes a NullPointerException before it can reach the interactor.
        return Preconditions.checkNotNullFromProvides(KasperskyModule.provideKasperskyPreferences(context));
    }
}
