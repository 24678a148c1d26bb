/*
 * Hands Dagger the key-set marker of CleanFolderViewModel as a Factory<Boolean>. get and the
 * static provide both return KeyModule.provide(), which is always true.
 */
package ru.pelraro.ui.dialogs.cleanfolder.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CleanFolderViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holder idiom: the single instance is made when create() first touches this class.
     */
    private static final class InstanceHolder {
        static final CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CleanFolderViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
