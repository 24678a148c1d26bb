/*
 * Supplies SharedPreferencesProvider from the application Context through the static
 * AuthViewModelModule method, which throws NullPointerException if the module returns null. get()
 * resolves the context on each call and keeps no result, so the unscoped binding yields a new
 * provider object every time.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.shared_prefs.SharedPreferencesProvider;

/**
 * The qualifier entry ties the Context dependency to the application-wide Context binding.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideSharedPreferencesProviderFactory implements Factory<SharedPreferencesProvider> {
    private final Provider<Context> contextProvider;

    public AuthViewModelModule_ProvideSharedPreferencesProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferencesProvider get() {
        return provideSharedPreferencesProvider(contextProvider.get());
    }

    public static AuthViewModelModule_ProvideSharedPreferencesProviderFactory create(Provider<Context> contextProvider) {
        return new AuthViewModelModule_ProvideSharedPreferencesProviderFactory(contextProvider);
    }

    /**
     * Direct static path with the same null check.
     */
    public static SharedPreferencesProvider provideSharedPreferencesProvider(Context context) {
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideSharedPreferencesProvider(context));
    }
}
