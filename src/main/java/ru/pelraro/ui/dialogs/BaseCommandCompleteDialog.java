package ru.pelraro.ui.dialogs;

/**
 * Base of the progress dialogs that run one command and close when it completes.
 */
public abstract class BaseCommandCompleteDialog extends AbstractAccessDialogFragment {
}
