/*
 * Supplies the MyTargetBannerCache. It takes no dependencies, so it has no fields. ScopeMetadata
 * records the Singleton scope, while get() calls the module afresh each time.
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdModuleOld_ProvideMyTargetBannerCacheFactory implements Factory<MyTargetBannerCache> {

    public AdModuleOld_ProvideMyTargetBannerCacheFactory() {
    }

    @Override
    public MyTargetBannerCache get() {
        // Each call on this factory alone yields a new, separate cache.
        return provideMyTargetBannerCache();
    }

    public static AdModuleOld_ProvideMyTargetBannerCacheFactory create() {
        return new AdModuleOld_ProvideMyTargetBannerCacheFactory();
    }

    public static MyTargetBannerCache provideMyTargetBannerCache() {
        // A null from the module method raises an exception here instead of being injected.
        return Preconditions.checkNotNullFromProvides(AdModuleOld.INSTANCE.provideMyTargetBannerCache());
    }
}
