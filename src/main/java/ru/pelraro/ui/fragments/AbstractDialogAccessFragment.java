/*
 * Base dialog fragment that only carries the account operation executor; the Dagger members
 * injector writes it through the package-visible field.
 */
package ru.pelraro.ui.fragments;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import ru.pelraro.logic.profile.AuthOperationExecutor;

/**
 * Base of the dialogs that work on the account under the access checks of their screen. Only the
 * Hilt component names it, so it holds just the fields the component injects.
 */
public abstract class AbstractDialogAccessFragment extends DialogFragment {

    @Inject
    AuthOperationExecutor authOperationExecutor;
}
