/*
 * Hilt view model whose only state is the promo sheet interactor passed to its constructor. It is
 * obtained through a ViewModelProvider, which keeps it across configuration changes.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the promo sheet: it holds what the Hilt component gives it. Only the component
 * creates it.
 */
@HiltViewModel
public class PromoSheetViewModel extends ViewModel {
    private final PromoSheetInteractor interactor;

    @Inject
    public PromoSheetViewModel(PromoSheetInteractor interactor) {
        this.interactor = interactor;
    }
}
