/*
 * Confirmation dialog for an EditOperation. The arguments carry the operation, title and message,
 * and the AlertDialog is built from them. OK hands the operation to a WaitForActionDialog added to
 * the same fragment manager, with this dialog's target and request code copied to it.
 */
package ru.pelraro.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import ru.pelraro.logic.content.impl.EditOperation;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialog;

/**
 * Asks, with the title and the message given, whether an edit of mails is to be run; on yes it
 * runs (a dialog waits for it and answers under this dialog's request code).
 */
public class OperationConfirmDialog extends AbstractAccessDialogFragment {
    private static final String ARG_OPERATION = "edit_operation";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    @NonNull
    public static OperationConfirmDialog newInstance(@NonNull EditOperation operation, @Nullable String title,
                                                     @Nullable String message) {
        OperationConfirmDialog dialog = new OperationConfirmDialog();
        Bundle args = new Bundle();
        // The operation is stored as a Serializable so it survives the dialog being recreated from
        // its arguments.
        args.putSerializable(ARG_OPERATION, operation);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> runOperation())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void runOperation() {
        ResultReceiverDialog wait = WaitForActionDialog.newInstance(
                (EditOperation) requireArguments().getSerializable(ARG_OPERATION));
        // With both a target fragment and a request code, the wait dialog gets both as its result
        // receiver. With only a request code it keeps the code, and with no request code neither
        // is set.
        if (getTargetFragment() != null && getRequestCode() != null) {
            wait.setResultReceiver(getTargetFragment(), getRequestCode());
        } else if (getRequestCode() != null) {
            wait.setRequestCode(getRequestCode());
        }
        // commitAllowingStateLoss does not throw if the manager has already saved its state,
        // though the added dialog may then be lost on restore.
        getParentFragmentManager().beginTransaction().add(wait, "OperationComplete").commitAllowingStateLoss();
    }
}
