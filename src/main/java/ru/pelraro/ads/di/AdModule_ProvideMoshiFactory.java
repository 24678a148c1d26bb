/*
 * Dagger factory for the ad module's Moshi. get() calls AdModule.provideMoshi, which needs no
 * dependencies. The factory keeps no instance, so each direct get() builds a new Moshi with its
 * own adapter cache. Sharing a single instance relies on the Singleton scope being applied by the
 * factory's holder.
 */
package ru.pelraro.ads.di;

import com.squareup.moshi.Moshi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdModule_ProvideMoshiFactory implements Factory<Moshi> {
    private final AdModule module;

    public AdModule_ProvideMoshiFactory(AdModule module) {
        this.module = module;
    }

    @Override
    public Moshi get() {
        return provideMoshi(module);
    }

    public static AdModule_ProvideMoshiFactory create(AdModule module) {
        return new AdModule_ProvideMoshiFactory(module);
    }

    public static Moshi provideMoshi(AdModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
    }
}
