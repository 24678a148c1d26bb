/*
 * @Inject on the constructor lets Hilt build it with a TabDefaultRegInteractor; fragments reach it
 * through the map entry in TabDefaultRegViewModel_HiltModules.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the default registration tab: it holds what the Hilt component gives it. Only
 * the component creates it.
 */
@HiltViewModel
public class TabDefaultRegViewModel extends ViewModel {
    private final TabDefaultRegInteractor interactor;

    @Inject
    public TabDefaultRegViewModel(TabDefaultRegInteractor interactor) {
        this.interactor = interactor;
    }
}
