/*
 * Keeps the CoroutineDispatcher and FoldersRepository that Hilt passes to its @Inject constructor.
 * The parameters come in the opposite order to the other folder view models, which matters to
 * anything that calls this constructor directly.
 */
package ru.pelraro.ui.dialogs.deletefolderprogress.presentation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.logic.content.impl.FoldersRepository;

/**
 * The view model of the progress dialog of deleting a folder: it holds what the Hilt component
 * gives it. Only the component creates it.
 */
@HiltViewModel
public class DeleteFolderProgressViewModel extends ViewModel {
    private final CoroutineDispatcher dispatcher;
    private final FoldersRepository foldersRepository;

    @Inject
    public DeleteFolderProgressViewModel(CoroutineDispatcher dispatcher, FoldersRepository foldersRepository) {
        this.dispatcher = dispatcher;
        this.foldersRepository = foldersRepository;
    }
}
