/*
 * Supplies, as a Dagger factory, the true value that KeyModule contributes to the view model key
 * set; every call to create returns the same shared instance.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ParentChoiceViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holder class, so the single instance is made on the first call to create and then shared,
     * since the factory keeps no state.
     */
    private static final class InstanceHolder {
        static final ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParentChoiceViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
