/*
 * Builds its AlertDialog from four string resource ids that createArgs stores in the arguments, so
 * the fragment can be rebuilt from its arguments alone. Both answers end in the base class's
 * sendResult. RESULT_OK is sent for the confirm button; RESULT_CANCELED is sent for the cancel
 * button and for cancelling the dialog. Subclasses may hide the cancel button or change what each
 * answer sends.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ru.pelraro.uikit.dialog.AlertDialog;

/**
 * A confirmation dialog with a title, a text, a confirm button and, when visible, a cancel
 * button; the answer goes to the result receiver.
 */
public class AlertResultReceiverDialog extends ResultReceiverDialog {
    private static final String ARG_TITLE = "alert_title";
    private static final String ARG_TEXT = "alert_text";
    private static final String ARG_OK = "alert_ok";
    private static final String ARG_CANCEL = "alert_cancel";

    /**
     * All four ids are stored even when a subclass hides the cancel button; the cancel id is then
     * never read.
     */
    public static Bundle createArgs(@StringRes int title, @StringRes int text, @StringRes int ok, @StringRes int cancel) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_TEXT, text);
        args.putInt(ARG_OK, ok);
        args.putInt(ARG_CANCEL, cancel);
        return args;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(args.getInt(ARG_TITLE))
                .setMessage(getString(args.getInt(ARG_TEXT)))
                .setPositiveButton(args.getInt(ARG_OK), (dialog, which) -> onConfirmed());
        // Checked each time the dialog is created, so a subclass override decides it.
        if (isCancelButtonVisible()) {
            builder.setNegativeButton(args.getInt(ARG_CANCEL), (dialog, which) -> onCancelled());
        }
        return builder.create().getDialog();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog, for example with back, reports the same result as the cancel
        // button.
        onCancelled();
    }

    protected boolean isCancelButtonVisible() {
        return true;
    }

    protected void onConfirmed() {
        // The Intent is empty: the answer is carried by the result code alone.
        sendResult(Activity.RESULT_OK, new Intent());
    }

    protected void onCancelled() {
        sendResult(Activity.RESULT_CANCELED, new Intent());
    }
}
