/*
 * Supplies a FoldersRepository that ViewModelModule.provideFoldersRepository makes from a single
 * DataManager dependency. The factory keeps only the DataManager provider and caches no
 * repository, so each get() returns whatever the module method builds on that call.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.FoldersRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideFoldersRepositoryFactory implements Factory<FoldersRepository> {
    private final Provider<DataManager> dataManagerProvider;

    public ViewModelModule_ProvideFoldersRepositoryFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public FoldersRepository get() {
        return provideFoldersRepository(dataManagerProvider.get());
    }

    public static ViewModelModule_ProvideFoldersRepositoryFactory create(Provider<DataManager> dataManagerProvider) {
        return new ViewModelModule_ProvideFoldersRepositoryFactory(dataManagerProvider);
    }

    public static FoldersRepository provideFoldersRepository(DataManager dataManager) {
        // Rejects a null repository from the module method with a NullPointerException, so a
        // FoldersRepository obtained through this method is never null.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideFoldersRepository(dataManager));
    }
}
