/*
 * The view model of the folders quick action, holding a FoldersWatcherInteractor. @HiltViewModel
 * together with the @Inject constructor lets Hilt's view model factory create it through the
 * modules in FoldersWatcherViewModel_HiltModules.
 */
package ru.pelraro.ui.quickactions.folders;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the folders of the quick actions: it holds what the Hilt component gives it.
 * Only the component creates it.
 */
@HiltViewModel
public class FoldersWatcherViewModel extends ViewModel {
    private final FoldersWatcherInteractor interactor;

    @Inject
    public FoldersWatcherViewModel(FoldersWatcherInteractor interactor) {
        this.interactor = interactor;
    }
}
