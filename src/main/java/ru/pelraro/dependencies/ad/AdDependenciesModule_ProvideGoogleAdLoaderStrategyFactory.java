/*
 * Supplies GoogleAdLoaderStrategy from the application context. The ScopeMetadata carries no
 * scope, so every get() builds a new strategy through the module's provideGoogleAdLoaderStrategy.
 */
package ru.pelraro.dependencies.ad;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.GoogleAdLoaderStrategy;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdDependenciesModule_ProvideGoogleAdLoaderStrategyFactory implements Factory<GoogleAdLoaderStrategy> {
    /**
     * The provider is qualified with ApplicationContext, as the QualifierMetadata records.
     */
    private final Provider<Context> contextProvider;

    public AdDependenciesModule_ProvideGoogleAdLoaderStrategyFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GoogleAdLoaderStrategy get() {
        // The context is fetched at each call, and no strategy is reused between calls.
        return provideGoogleAdLoaderStrategy(contextProvider.get());
    }

    public static AdDependenciesModule_ProvideGoogleAdLoaderStrategyFactory create(Provider<Context> contextProvider) {
        return new AdDependenciesModule_ProvideGoogleAdLoaderStrategyFactory(contextProvider);
    }

    public static GoogleAdLoaderStrategy provideGoogleAdLoaderStrategy(Context context) {
        // A null from the module method raises an exception here instead of being injected.
        return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideGoogleAdLoaderStrategy(context));
    }
}
