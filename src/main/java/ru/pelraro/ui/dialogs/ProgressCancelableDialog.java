/*
 * Keeps a Cancelable and calls its cancel when the dialog is cancelled, after the base handling
 * runs.
 */
package ru.pelraro.ui.dialogs;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.Cancelable;

/**
 * A progress dialog whose task stops when the user cancels the dialog.
 */
public class ProgressCancelableDialog extends ProgressDialogFragment {
    @Nullable
    private Cancelable cancelableTask;

    public void setCancelableTask(@NonNull Cancelable cancelableTask) {
        this.cancelableTask = cancelableTask;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel that comes before setCancelableTask was called stops nothing; the task lives
        // only in a field, not in the arguments.
        if (cancelableTask != null) {
            cancelableTask.cancel();
        }
    }
}
