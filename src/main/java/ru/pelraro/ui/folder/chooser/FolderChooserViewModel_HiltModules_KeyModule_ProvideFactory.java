/*
 * Serves FolderChooserViewModel's key-set marker to Dagger as a Factory<Boolean>. create hands
 * back one shared instance, and get and provide return KeyModule.provide(), which is true.
 */
package ru.pelraro.ui.folder.chooser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return FolderChooserViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The instance is created when create() first touches this holder.
     */
    private static final class InstanceHolder {
        static final FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FolderChooserViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
