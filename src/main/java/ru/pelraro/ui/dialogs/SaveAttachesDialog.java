/*
 * Builds the cancelable progress dialog with the title as its message and a bar from 0 to
 * progressMax; a progressMax of 0 or less gives a spinning bar.
 */
package ru.pelraro.ui.dialogs;

import androidx.annotation.NonNull;

/**
 * The progress of saving the attachments of a mail: the attachments saved out of all of them.
 */
public class SaveAttachesDialog extends ProgressCancelableDialog {

    @NonNull
    public static ProgressCancelableDialog newInstance(@NonNull String title, int progressMax) {
        SaveAttachesDialog dialog = new SaveAttachesDialog();
        dialog.setArguments(createArgs(title, progressMax));
        return dialog;
    }
}
