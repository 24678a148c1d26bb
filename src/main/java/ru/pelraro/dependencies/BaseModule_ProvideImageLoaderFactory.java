/*
 * Provides ImageLoader. Each get() resolves the ImageLoaderRepository binding, and the static
 * method passes it to BaseModule.Companion.provideImageLoader, which returns the repository's
 * imageLoader property. Dagger's null check then rejects a null loader.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;

/**
 * The qualifier metadata is empty because the repository input is unqualified. The factory stores
 * only the repository provider and reads the property again on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
    private final Provider<ImageLoaderRepository> repositoryProvider;

    public BaseModule_ProvideImageLoaderFactory(Provider<ImageLoaderRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ImageLoader get() {
        return provideImageLoader(repositoryProvider.get());
    }

    public static BaseModule_ProvideImageLoaderFactory create(Provider<ImageLoaderRepository> repositoryProvider) {
        return new BaseModule_ProvideImageLoaderFactory(repositoryProvider);
    }

    public static ImageLoader provideImageLoader(ImageLoaderRepository repository) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideImageLoader(repository));
    }
}
