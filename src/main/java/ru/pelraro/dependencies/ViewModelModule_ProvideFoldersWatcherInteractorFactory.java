/*
 * Supplies a FoldersWatcherInteractor by handing a DataManager from its provider to
 * ViewModelModule.provideFoldersWatcherInteractor. The provider is read only inside get(), not at
 * construction, so building this factory does not ask for a DataManager.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideFoldersWatcherInteractorFactory implements Factory<FoldersWatcherInteractor> {
    private final Provider<DataManager> dataManagerProvider;

    public ViewModelModule_ProvideFoldersWatcherInteractorFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public FoldersWatcherInteractor get() {
        // Every call makes a new DataManager lookup and builds a new interactor; nothing from an
        // earlier call is reused here.
        return provideFoldersWatcherInteractor(dataManagerProvider.get());
    }

    public static ViewModelModule_ProvideFoldersWatcherInteractorFactory create(Provider<DataManager> dataManagerProvider) {
        return new ViewModelModule_ProvideFoldersWatcherInteractorFactory(dataManagerProvider);
    }

    public static FoldersWatcherInteractor provideFoldersWatcherInteractor(DataManager dataManager) {
        // The module result passes through a null check that throws a NullPointerException on
        // null.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideFoldersWatcherInteractor(dataManager));
    }
}
