/*
 * Builds an EditNewMailInteractor from the DataManager. get() reads the DataManager provider and
 * passes its value to the static provideEditNewMailInteractor, which calls the ViewModelModule
 * method and throws a NullPointerException if it returns null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailInteractor;

/**
 * The scope metadata is empty, so the binding is unscoped and each get() builds a new interactor
 * rather than reusing one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideEditNewMailInteractorFactory implements Factory<EditNewMailInteractor> {
    private final Provider<DataManager> dataManagerProvider;

    public ViewModelModule_ProvideEditNewMailInteractorFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public EditNewMailInteractor get() {
        return provideEditNewMailInteractor(dataManagerProvider.get());
    }

    public static ViewModelModule_ProvideEditNewMailInteractorFactory create(Provider<DataManager> dataManagerProvider) {
        // create only wraps the given provider; nothing is read from it until get() is called.
        return new ViewModelModule_ProvideEditNewMailInteractorFactory(dataManagerProvider);
    }

    public static EditNewMailInteractor provideEditNewMailInteractor(DataManager dataManager) {
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideEditNewMailInteractor(dataManager));
    }
}
