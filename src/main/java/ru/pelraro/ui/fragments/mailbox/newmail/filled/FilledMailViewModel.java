/*
 * A Hilt view model for the new-mail screen that opens already filled. Hilt calls the injected
 * constructor with a FilledMailInteractor and a MarkOperationsInteractor, and the instance keeps
 * both, in final fields, for as long as it lives.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filled;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor;

/**
 * The view model of the new mail screen opened already filled: it holds what the Hilt component
 * gives it. Only the component creates it.
 */
@HiltViewModel
public class FilledMailViewModel extends ViewModel {
    private final FilledMailInteractor interactor;
    private final MarkOperationsInteractor markOperationsInteractor;

    @Inject
    public FilledMailViewModel(FilledMailInteractor interactor, MarkOperationsInteractor markOperationsInteractor) {
        this.interactor = interactor;
        this.markOperationsInteractor = markOperationsInteractor;
    }
}
