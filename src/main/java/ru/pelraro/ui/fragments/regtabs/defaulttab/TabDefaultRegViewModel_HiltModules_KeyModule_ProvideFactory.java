/*
 * Supplies the key-set entry of TabDefaultRegViewModel. get and provide both return
 * KeyModule.provide, which is always true, and create returns one instance shared by every caller.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return TabDefaultRegViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        static final TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabDefaultRegViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
