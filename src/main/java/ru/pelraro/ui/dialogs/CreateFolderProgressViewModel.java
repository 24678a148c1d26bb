/*
 * Keeps the folders repository and the coroutine dispatcher that Hilt passes to its constructor;
 * CreateFolderProgressViewModel_HiltModules puts it into the view model map under its class.
 */
package ru.pelraro.ui.dialogs;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.logic.content.impl.FoldersRepository;

/**
 * The view model of the progress dialog of creating a folder: it holds what the Hilt component
 * gives it. Only the component creates it.
 */
@HiltViewModel
public class CreateFolderProgressViewModel extends ViewModel {
    private final FoldersRepository foldersRepository;
    private final CoroutineDispatcher dispatcher;

    /**
     * Hilt builds it through this constructor and takes both arguments from the component's
     * bindings.
     */
    @Inject
    public CreateFolderProgressViewModel(FoldersRepository foldersRepository, CoroutineDispatcher dispatcher) {
        this.foldersRepository = foldersRepository;
        this.dispatcher = dispatcher;
    }
}
