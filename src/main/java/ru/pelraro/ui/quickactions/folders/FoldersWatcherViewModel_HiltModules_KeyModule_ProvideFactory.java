/*
 * The factory for KeyModule's key set entry. It delegates to KeyModule.provide and is shared as
 * one stateless instance.
 */
package ru.pelraro.ui.quickactions.folders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the true that provide returns.
        return provide();
    }

    public static FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the single instance, which is created when InstanceHolder is first loaded.
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return FoldersWatcherViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        static final FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoldersWatcherViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
