/*
 * A view model whose injected constructor only stores the folders manager and the access executor.
 * Hilt builds it through the map binding in FoldersDialogViewModel_HiltModules.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.folder;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.logic.content.AccessCoroutineExecutor;
import ru.pelraro.logic.content.FoldersManager;

/**
 * The view model of the dialog that lists the folders: it holds what the Hilt component gives it.
 * Only the component creates it.
 */
@HiltViewModel
public class FoldersDialogViewModel extends ViewModel {
    private final FoldersManager foldersManager;
    private final AccessCoroutineExecutor accessExecutor;

    /**
     * Hilt calls this constructor with both dependencies taken from the ViewModelComponent.
     */
    @Inject
    public FoldersDialogViewModel(FoldersManager foldersManager, AccessCoroutineExecutor accessExecutor) {
        this.foldersManager = foldersManager;
        this.accessExecutor = accessExecutor;
    }
}
