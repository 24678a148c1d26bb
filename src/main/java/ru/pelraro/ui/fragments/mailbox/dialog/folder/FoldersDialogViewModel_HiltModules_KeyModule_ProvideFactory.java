/*
 * The Dagger Factory for KeyModule.provide. Both get and the static provide delegate to it, and
 * create always returns one shared instance, built by the holder class on first use.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.folder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return FoldersDialogViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * An initialization-on-demand holder: the JVM creates INSTANCE once, thread-safely, the first
     * time create runs.
     */
    private static final class InstanceHolder {
        static final FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoldersDialogViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
