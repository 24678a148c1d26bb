/*
 * Holds the FoldersRepository and CoroutineDispatcher passed to its @Inject constructor. Hilt
 * supplies both, and reaches this class through the map entry that
 * CleanFolderViewModel_HiltModules binds under its class key.
 */
package ru.pelraro.ui.dialogs.cleanfolder.presentation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.logic.content.impl.FoldersRepository;

/**
 * The view model of the dialog that cleans a folder: it holds what the Hilt component gives it.
 * Only the component creates it.
 */
@HiltViewModel
public class CleanFolderViewModel extends ViewModel {
    private final FoldersRepository foldersRepository;
    private final CoroutineDispatcher dispatcher;

    @Inject
    public CleanFolderViewModel(FoldersRepository foldersRepository, CoroutineDispatcher dispatcher) {
        this.foldersRepository = foldersRepository;
        this.dispatcher = dispatcher;
    }
}
