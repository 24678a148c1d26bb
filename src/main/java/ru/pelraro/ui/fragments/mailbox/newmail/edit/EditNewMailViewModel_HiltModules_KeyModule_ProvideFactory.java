/*
 * Wraps the true value that KeyModule.provide() returns in a Factory, so the key-set entry for
 * EditNewMailViewModel is read through one shared factory instance.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return EditNewMailViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The holder class is loaded on the first create() call, so the single instance is built
     * lazily and only once, with no locking.
     */
    private static final class InstanceHolder {
        static final EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditNewMailViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
