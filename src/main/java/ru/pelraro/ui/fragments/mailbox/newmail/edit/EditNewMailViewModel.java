/*
 * A Hilt view model for editing a new mail. Hilt calls the injected constructor with an
 * EditNewMailInteractor, and the instance keeps that interactor for as long as it lives.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.edit;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the screen that edits a new mail: it holds what the Hilt component gives it.
 * Only the component creates it.
 */
@HiltViewModel
public class EditNewMailViewModel extends ViewModel {
    private final EditNewMailInteractor interactor;

    @Inject
    public EditNewMailViewModel(EditNewMailInteractor interactor) {
        this.interactor = interactor;
    }
}
