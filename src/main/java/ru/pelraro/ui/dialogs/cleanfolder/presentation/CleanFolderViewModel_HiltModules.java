/*
 * Lets Hilt find CleanFolderViewModel by its class. BindsModule puts the instance into the view
 * model map of the ViewModelComponent. KeyModule adds the same class key to the key set held in
 * the ActivityRetainedComponent.
 */
package ru.pelraro.ui.dialogs.cleanfolder.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules of CleanFolderViewModel: its binding into the view model map, and its key in the key set.
 */
@OriginatingElement(topLevelClass = CleanFolderViewModel.class)
public final class CleanFolderViewModel_HiltModules {
    private CleanFolderViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(CleanFolderViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(CleanFolderViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(CleanFolderViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value is a marker; only the presence of the key counts.
            return true;
        }
    }
}
