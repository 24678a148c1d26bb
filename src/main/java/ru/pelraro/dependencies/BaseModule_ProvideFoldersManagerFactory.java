/*
 * Provides FoldersManager. Each get() resolves the application context, and the static method
 * passes it to BaseModule.Companion.provideFoldersManager, which reads foldersManager from
 * CommonDataManager.getInstance(context). A null result throws.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.FoldersManager;

/**
 * The only input is the context, not the DataManager binding, so this factory needs just a context
 * provider. Each get() repeats the getInstance call, because the Singleton scope is metadata only.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideFoldersManagerFactory implements Factory<FoldersManager> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideFoldersManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FoldersManager get() {
        return provideFoldersManager(contextProvider.get());
    }

    public static BaseModule_ProvideFoldersManagerFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideFoldersManagerFactory(contextProvider);
    }

    public static FoldersManager provideFoldersManager(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideFoldersManager(context));
    }
}
