/*
 * Dagger factory for MyTargetBannerCache. get() calls AdModule.provideMtBannerCache, which takes
 * no dependencies. Each direct get() returns a separate cache, so banners cached through one
 * instance are not seen through another. Sharing the cache depends on the Singleton scope being
 * applied by whoever holds this factory.
 */
package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdModule_ProvideMtBannerCacheFactory implements Factory<MyTargetBannerCache> {
    private final AdModule module;

    public AdModule_ProvideMtBannerCacheFactory(AdModule module) {
        this.module = module;
    }

    @Override
    public MyTargetBannerCache get() {
        return provideMtBannerCache(module);
    }

    public static AdModule_ProvideMtBannerCacheFactory create(AdModule module) {
        return new AdModule_ProvideMtBannerCacheFactory(module);
    }

    public static MyTargetBannerCache provideMtBannerCache(AdModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMtBannerCache());
    }
}
