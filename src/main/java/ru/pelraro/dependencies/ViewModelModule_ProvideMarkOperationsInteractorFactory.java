/*
 * Supplies a MarkOperationsInteractor that ViewModelModule.provideMarkOperationsInteractor builds
 * from one DataManager. The factory stores only the provider and creates a new interactor on every
 * get() call.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideMarkOperationsInteractorFactory implements Factory<MarkOperationsInteractor> {
    private final Provider<DataManager> dataManagerProvider;

    public ViewModelModule_ProvideMarkOperationsInteractorFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MarkOperationsInteractor get() {
        // The DataManager provider is read at call time, so a provider that returns different
        // instances yields interactors over different managers.
        return provideMarkOperationsInteractor(dataManagerProvider.get());
    }

    public static ViewModelModule_ProvideMarkOperationsInteractorFactory create(Provider<DataManager> dataManagerProvider) {
        return new ViewModelModule_ProvideMarkOperationsInteractorFactory(dataManagerProvider);
    }

    public static MarkOperationsInteractor provideMarkOperationsInteractor(DataManager dataManager) {
        // The static form works with a ready DataManager. A null module result is turned into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideMarkOperationsInteractor(dataManager));
    }
}
