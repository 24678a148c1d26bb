/*
 * Builds a ConfirmMarkSpamInteractor from the DataManager. get() reads the DataManager provider
 * and passes the value to the static provideConfirmMarSpamInteractor, which forwards to the
 * ViewModelModule method of the same name and null-checks what it returns.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor;

/**
 * The scope and qualifier metadata are both empty: the binding is unscoped and its DataManager
 * input is unqualified, so each get() makes a new interactor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideConfirmMarSpamInteractorFactory implements Factory<ConfirmMarkSpamInteractor> {
    private final Provider<DataManager> dataManagerProvider;

    public ViewModelModule_ProvideConfirmMarSpamInteractorFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ConfirmMarkSpamInteractor get() {
        return provideConfirmMarSpamInteractor(dataManagerProvider.get());
    }

    public static ViewModelModule_ProvideConfirmMarSpamInteractorFactory create(Provider<DataManager> dataManagerProvider) {
        return new ViewModelModule_ProvideConfirmMarSpamInteractorFactory(dataManagerProvider);
    }

    public static ConfirmMarkSpamInteractor provideConfirmMarSpamInteractor(DataManager dataManager) {
        // A null result stops here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideConfirmMarSpamInteractor(dataManager));
    }
}
