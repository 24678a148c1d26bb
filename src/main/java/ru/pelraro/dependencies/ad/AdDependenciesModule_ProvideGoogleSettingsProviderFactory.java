/*
 * Supplies the GoogleSettingsProvider from the application context. It is unscoped, so each get()
 * asks the module for a new provider. The keys that provider returns are resolved again at every
 * request it serves, not at get().
 */
package ru.pelraro.dependencies.ad;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdDependenciesModule_ProvideGoogleSettingsProviderFactory implements Factory<GoogleSettingsProvider> {
    /**
     * Qualified with ApplicationContext, as recorded in the QualifierMetadata.
     */
    private final Provider<Context> contextProvider;

    public AdDependenciesModule_ProvideGoogleSettingsProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GoogleSettingsProvider get() {
        // Only the context is taken here; the parameter keys are read later, when the returned
        // provider is asked.
        return provideGoogleSettingsProvider(contextProvider.get());
    }

    public static AdDependenciesModule_ProvideGoogleSettingsProviderFactory create(Provider<Context> contextProvider) {
        return new AdDependenciesModule_ProvideGoogleSettingsProviderFactory(contextProvider);
    }

    public static GoogleSettingsProvider provideGoogleSettingsProvider(Context context) {
        // A null from the module method raises an exception here instead of being injected.
        return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideGoogleSettingsProvider(context));
    }
}
