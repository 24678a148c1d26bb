/*
 * Dagger factory for the forced VK ID key-set entry: get() boxes what KeyModule.provide returns,
 * and create() returns one shared instance, which is enough because nothing in the factory
 * changes.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ForceVKIDAuthViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The nested holder loads only when INSTANCE is first read, giving one lazily built instance
     * without synchronization.
     */
    private static final class InstanceHolder {
        static final ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForceVKIDAuthViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
