/*
 * View model holding only the interactor it is built with, set once in its constructor.
 */
package ru.pelraro.kaspersky.logo;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.kaspersky.KasperskyInteractor;

/**
 * The view model of the Kaspersky logo of the mail screen: it holds what the Hilt component gives
 * it. Only the component creates it.
 */
@HiltViewModel
public class KasperskyLogoViewModel extends ViewModel {
    private final KasperskyInteractor interactor;

    /**
     * The dependency graph calls this constructor and passes in the interactor.
     */
    @Inject
    public KasperskyLogoViewModel(KasperskyInteractor interactor) {
        this.interactor = interactor;
    }
}
