/*
 * Supplies the ImageDownloader. It has no dependencies, so the factory holds no fields, and get()
 * simply returns the module's HTTP downloader.
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import ru.pelraro.imageloader.ImageDownloader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ProvideImageDownloaderFactory implements Factory<ImageDownloader> {

    public AdDependenciesModule_ProvideImageDownloaderFactory() {
    }

    @Override
    public ImageDownloader get() {
        // Each call goes back to the module, which hands out the same constant each time.
        return provideImageDownloader();
    }

    public static AdDependenciesModule_ProvideImageDownloaderFactory create() {
        return new AdDependenciesModule_ProvideImageDownloaderFactory();
    }

    public static ImageDownloader provideImageDownloader() {
        // A null from the module method raises an exception here.
        return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideImageDownloader());
    }
}
