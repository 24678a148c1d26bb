package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.logic.content.impl.EditOperation;

/**
 * Runs an edit of mails and waits for it: while the server takes it the user sees that it is
 * going on; then the dialog answers, OK when the edit was taken, with the first mail edited
 * ("extra_msg_id_from_complete") and the folder the mails went to ("extra_folder_to", -1 for
 * none), and goes away.
 */
public class WaitForActionDialog extends ResultReceiverDialog implements EditOperation.Listener {
    private static final String ARG_OPERATION = "edit_operation";

    @NonNull
    public static WaitForActionDialog newInstance(@NonNull EditOperation operation) {
        WaitForActionDialog dialog = new WaitForActionDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_OPERATION, operation);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    private EditOperation getOperation() {
        return (EditOperation) requireArguments().getSerializable(ARG_OPERATION);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Kept when the screen is made again, so the answer of the running work reaches the
        // dialog on screen.
        setRetainInstance(true);
        if (savedInstanceState == null) {
            getOperation().run(requireContext().getApplicationContext(), this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.wait_for_action)
                .create();
    }

    @Override
    public void onEditDone(boolean success) {
        EditOperation operation = getOperation();
        Intent data = new Intent();
        if (!operation.getIds().isEmpty()) {
            data.putExtra("extra_msg_id_from_complete", operation.getIds().get(0));
        }
        data.putExtra("extra_folder_to", operation.getTarget() != null ? operation.getTarget() : -1L);
        sendResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        dismissAllowingStateLoss();
    }
}
