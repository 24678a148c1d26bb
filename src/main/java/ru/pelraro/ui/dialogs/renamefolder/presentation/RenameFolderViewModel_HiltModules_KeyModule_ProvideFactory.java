/*
 * Supplies RenameFolderViewModel's key-set marker to Dagger. create hands out one shared instance,
 * and get and provide both forward to KeyModule.provide(), so they return true.
 */
package ru.pelraro.ui.dialogs.renamefolder.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return RenameFolderViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Initialised the first time create() reaches this holder class.
     */
    private static final class InstanceHolder {
        static final RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenameFolderViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
