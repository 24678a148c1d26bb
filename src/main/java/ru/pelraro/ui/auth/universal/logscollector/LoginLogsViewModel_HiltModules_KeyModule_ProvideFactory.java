/*
 * Dagger factory for the login-logs key-set entry: get() boxes KeyModule.provide's boolean, and
 * create() returns one shared instance since the factory carries no state.
 */
package ru.pelraro.ui.auth.universal.logscollector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LoginLogsViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Java loads the holder on the first read of INSTANCE, so the single instance is created
     * lazily and without locking.
     */
    private static final class InstanceHolder {
        static final LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginLogsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
