/*
 * Provides DataManager. Each get() takes the application context from its provider and hands it to
 * BaseModule.Companion.provideDataManager, which returns CommonDataManager.getInstance(context). A
 * null result raises a NullPointerException.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;

/**
 * The scope is only recorded here, so repeated get() calls repeat the getInstance call. The
 * ContactDataManager and NetworkManager factories reach this binding through their DataManager
 * providers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideDataManagerFactory implements Factory<DataManager> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideDataManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DataManager get() {
        return provideDataManager(contextProvider.get());
    }

    public static BaseModule_ProvideDataManagerFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideDataManagerFactory(contextProvider);
    }

    public static DataManager provideDataManager(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideDataManager(context));
    }
}
