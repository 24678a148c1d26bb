/*
 * Supplies a SharedPreferences instance from the application Context. get() reads the context
 * provider and calls provideSharedPreferences, which asks the AppModule companion and refuses a
 * null result.
 */
package ru.pelraro.dependencies;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded; the factory holds no preferences object and calls the companion again on
 * every get().
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    public AppModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(contextProvider.get());
    }

    public static AppModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider) {
        return new AppModule_ProvideSharedPreferencesFactory(contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        // Throws NullPointerException rather than passing a null SharedPreferences on to the
        // caller.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideSharedPreferences(context));
    }
}
