/*
 * Builds a BundleStorageInteractor on request. get() reads the application context from its
 * provider and passes it to the static provideBundleStorageInteractor, which calls
 * ViewModelModule.provideBundleStorageInteractor and throws if that returns null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageInteractor;

/**
 * The empty scope metadata marks this binding as unscoped: get() keeps nothing, so every call
 * gives a new interactor.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ViewModelModule_ProvideBundleStorageInteractorFactory implements Factory<BundleStorageInteractor> {
    private final Provider<Context> contextProvider;

    public ViewModelModule_ProvideBundleStorageInteractorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BundleStorageInteractor get() {
        return provideBundleStorageInteractor(contextProvider.get());
    }

    public static ViewModelModule_ProvideBundleStorageInteractorFactory create(Provider<Context> contextProvider) {
        return new ViewModelModule_ProvideBundleStorageInteractorFactory(contextProvider);
    }

    public static BundleStorageInteractor provideBundleStorageInteractor(Context context) {
        // checkNotNullFromProvides turns a null result into a NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideBundleStorageInteractor(context));
    }
}
