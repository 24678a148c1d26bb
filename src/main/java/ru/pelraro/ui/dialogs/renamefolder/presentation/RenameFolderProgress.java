package ru.pelraro.ui.dialogs.renamefolder.presentation;

import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;

/**
 * The progress dialog of a folder being renamed. Only the Hilt component names it; it declares no
 * injected field of its own.
 */
public class RenameFolderProgress extends AbstractAccessDialogFragment {
}
