/*
 * Registers CreateFolderProgressViewModel with Hilt in two halves. BindsModule adds the instance
 * itself to the view model map of the ViewModelComponent. KeyModule adds its class to the key set
 * of the ActivityRetainedComponent. Both entries use the same class key, so the key set names the
 * classes the map can supply.
 */
package ru.pelraro.ui.dialogs;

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
 * Hilt modules of CreateFolderProgressViewModel: its binding into the view model map, and its key in the key set.
 */
@OriginatingElement(topLevelClass = CreateFolderProgressViewModel.class)
public final class CreateFolderProgressViewModel_HiltModules {
    private CreateFolderProgressViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(CreateFolderProgressViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(CreateFolderProgressViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(CreateFolderProgressViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only the presence of the key counts, and the value is always true.
            return true;
        }
    }
}
