/*
 * Supplies a FilledMailInteractor that ViewModelModule.provideFilledMailInteractor builds from a
 * DataManager taken from the single stored provider. Each get() call asks the provider again and
 * builds a new interactor, since nothing is cached here.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideFilledMailInteractorFactory implements Factory<FilledMailInteractor> {
    private final Provider<DataManager> dataManagerProvider;

    public ViewModelModule_ProvideFilledMailInteractorFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public FilledMailInteractor get() {
        return provideFilledMailInteractor(dataManagerProvider.get());
    }

    public static ViewModelModule_ProvideFilledMailInteractorFactory create(Provider<DataManager> dataManagerProvider) {
        return new ViewModelModule_ProvideFilledMailInteractorFactory(dataManagerProvider);
    }

    public static FilledMailInteractor provideFilledMailInteractor(DataManager dataManager) {
        // The static form takes a ready DataManager, so callers that already hold the instance can
        // skip the provider. A null result from the module method is turned into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideFilledMailInteractor(dataManager));
    }
}
