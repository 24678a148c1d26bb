/*
 * Dagger factory for the key-set entry of KeyModule: get boxes the true from KeyModule.provide,
 * and one shared instance serves every request.
 */
package ru.pelraro.ui.dialogs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // InstanceHolder is loaded only on first use, so the JVM creates INSTANCE once, at that
        // moment.
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        // Calls the module's static method directly, so no module instance is needed.
        return CreateFolderProgressViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        static final CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateFolderProgressViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
