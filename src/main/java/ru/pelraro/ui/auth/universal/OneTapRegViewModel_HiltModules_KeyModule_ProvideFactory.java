/*
 * Dagger factory for KeyModule's key-set entry. get() boxes the boolean from KeyModule.provide.
 * create() hands out one shared instance, because the factory holds no state.
 */
package ru.pelraro.ui.auth.universal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return OneTapRegViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Java initializes the holder class on first access to INSTANCE, so the instance is created
     * lazily, once, without explicit locking.
     */
    private static final class InstanceHolder {
        static final OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OneTapRegViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
