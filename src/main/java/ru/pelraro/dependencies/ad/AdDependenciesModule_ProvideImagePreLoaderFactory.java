/*
 * Supplies ImagePreLoader built on the application context. It has no scope, so every get() calls
 * the module's provideImagePreLoader and yields a separate preloader.
 */
package ru.pelraro.dependencies.ad;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.ImagePreLoader;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdDependenciesModule_ProvideImagePreLoaderFactory implements Factory<ImagePreLoader> {
    /**
     * Qualified with ApplicationContext, per the QualifierMetadata.
     */
    private final Provider<Context> contextProvider;

    public AdDependenciesModule_ProvideImagePreLoaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ImagePreLoader get() {
        // The context is fetched at each call, so no preloader is shared between calls of this
        // factory.
        return provideImagePreLoader(contextProvider.get());
    }

    public static AdDependenciesModule_ProvideImagePreLoaderFactory create(Provider<Context> contextProvider) {
        return new AdDependenciesModule_ProvideImagePreLoaderFactory(contextProvider);
    }

    public static ImagePreLoader provideImagePreLoader(Context context) {
        // Callers that already have a context can use this static path, and a null result raises
        // an exception here.
        return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideImagePreLoader(context));
    }
}
