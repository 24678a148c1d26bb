/*
 * Provides ImageLoaderRepository. Each get() takes the application context from its provider and
 * passes it to BaseModule.Companion.provideImageLoaderRepository, which looks the repository up in
 * Locator. A null lookup result throws.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.imageloader.ImageLoaderRepository;

/**
 * The ImageLoader factory depends on this binding through its repository provider. The Singleton
 * scope here is metadata only, so each get() on this factory repeats the Locator lookup.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideImageLoaderRepositoryFactory implements Factory<ImageLoaderRepository> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideImageLoaderRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ImageLoaderRepository get() {
        return provideImageLoaderRepository(contextProvider.get());
    }

    public static BaseModule_ProvideImageLoaderRepositoryFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideImageLoaderRepositoryFactory(contextProvider);
    }

    public static ImageLoaderRepository provideImageLoaderRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideImageLoaderRepository(context));
    }
}
