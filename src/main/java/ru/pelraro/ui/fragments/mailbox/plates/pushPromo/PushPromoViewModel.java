/*
 * Keeps the PushPromoInteractor that Hilt injects for the view model's lifetime;
 * PushPromoViewModel_HiltModules lets Hilt's view model factory create it.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the plate that offers the push notifications: it holds what the Hilt component
 * gives it. Only the component creates it.
 */
@HiltViewModel
public class PushPromoViewModel extends ViewModel {
    private final PushPromoInteractor interactor;

    @Inject
    public PushPromoViewModel(PushPromoInteractor interactor) {
        this.interactor = interactor;
    }
}
