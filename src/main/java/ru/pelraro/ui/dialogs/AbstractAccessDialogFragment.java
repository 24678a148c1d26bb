/*
 * Hilt-injected base dialog; its field is set through
 * AbstractAccessDialogFragment_GeneratedInjector and the matching members injector.
 */
package ru.pelraro.ui.dialogs;

import javax.inject.Inject;

import ru.pelraro.logic.profile.AuthOperationExecutor;

/**
 * Base of the dialogs that work on the account under the access checks of their screen; they are
 * given the executor of the account's authorization operations.
 */
public abstract class AbstractAccessDialogFragment extends Hilt_AbstractAccessDialogFragment {

    /**
     * Package-private so the members injector can assign it.
     */
    @Inject
    AuthOperationExecutor authOperationExecutor;
}
