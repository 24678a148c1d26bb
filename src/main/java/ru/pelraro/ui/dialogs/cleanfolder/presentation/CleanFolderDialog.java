package ru.pelraro.ui.dialogs.cleanfolder.presentation;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog that empties a folder. Only the Hilt component names it; it declares no injected field
 * of its own.
 */
public class CleanFolderDialog extends DialogFragment {
}
