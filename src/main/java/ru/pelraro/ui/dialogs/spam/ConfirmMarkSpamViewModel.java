/*
 * Keeps the ConfirmMarkSpamInteractor and StringResolver that Hilt passes to its @Inject
 * constructor. Hilt looks it up through the class key bound in
 * ConfirmMarkSpamViewModel_HiltModules.
 */
package ru.pelraro.ui.dialogs.spam;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.utils.StringResolver;

/**
 * The view model of the dialog that confirms marking mails as spam: it holds what the Hilt
 * component gives it. Only the component creates it.
 */
@HiltViewModel
public class ConfirmMarkSpamViewModel extends ViewModel {
    private final ConfirmMarkSpamInteractor interactor;
    private final StringResolver stringResolver;

    @Inject
    public ConfirmMarkSpamViewModel(ConfirmMarkSpamInteractor interactor, StringResolver stringResolver) {
        this.interactor = interactor;
        this.stringResolver = stringResolver;
    }
}
