package ru.pelraro.ui.fragments.mailbox.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog of a mail's categories and labels. Only the Hilt component names it; it declares no
 * injected field of its own.
 */
public class CategoriesAndLabelsDialog extends DialogFragment {
}
