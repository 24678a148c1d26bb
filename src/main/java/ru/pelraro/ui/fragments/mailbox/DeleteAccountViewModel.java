/*
 * View model that holds an interactor and an access executor, both handed over by Hilt through the
 * injected constructor and kept in final fields.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.logic.content.AccessCoroutineExecutor;

/**
 * The view model of the screen that deletes the account: it holds what the Hilt component gives
 * it. Only the component creates it.
 */
@HiltViewModel
public class DeleteAccountViewModel extends ViewModel {
    private final DeleteAccountInteractor interactor;
    private final AccessCoroutineExecutor accessExecutor;

    /**
     * Hilt calls this with both dependencies; the class has no other constructor.
     */
    @Inject
    public DeleteAccountViewModel(DeleteAccountInteractor interactor, AccessCoroutineExecutor accessExecutor) {
        this.interactor = interactor;
        this.accessExecutor = accessExecutor;
    }
}
