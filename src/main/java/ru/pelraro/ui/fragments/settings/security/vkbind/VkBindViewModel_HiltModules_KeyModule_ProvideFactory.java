/*
 * Provides, as a Dagger factory, the true value that KeyModule puts into the view model key set
 * for VkBindViewModel; the static provide delegates to KeyModule, so both routes give the same
 * value.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VkBindViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static VkBindViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return VkBindViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * A lazy holder: the single instance is made on the first call to create.
     */
    private static final class InstanceHolder {
        static final VkBindViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VkBindViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
