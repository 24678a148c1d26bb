/*
 * newInstance stores the editor factory in the arguments. OK then calls unsubscribe, which reads
 * the mail ids from that factory, wraps an EditOperation of MailsEditor.ACTION_UNSUBSCRIBE in a
 * WaitForActionDialog and adds it beside this dialog. Cancel closes the dialog without asking the
 * server.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.EditOperation;
import ru.pelraro.logic.folders.MailsEditor;

/**
 * Asks whether to unsubscribe from the mailing list of the editor's mails; on yes the server is
 * asked to unsubscribe (a dialog waits for it and answers under this dialog's request code).
 */
public class UnsubscribeCompleteDialog extends AbstractAccessDialogFragment {
    private static final String ARG_EDITOR = "editor_factory";

    @NonNull
    public static UnsubscribeCompleteDialog newInstance(@NonNull EditorFactory editorFactory) {
        UnsubscribeCompleteDialog dialog = new UnsubscribeCompleteDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EDITOR, editorFactory);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.unsubscribe_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> unsubscribe())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void unsubscribe() {
        EditorFactory editorFactory = (EditorFactory) requireArguments().getSerializable(ARG_EDITOR);
        ResultReceiverDialog wait = WaitForActionDialog.newInstance(
                new EditOperation(MailsEditor.ACTION_UNSUBSCRIBE, editorFactory.getIds(), null, false));
        // The wait dialog takes over this dialog's target and request code so the outcome reaches
        // the same receiver. With only a code set, it answers to the activity; with neither set,
        // it gets no code.
        if (getTargetFragment() != null && getRequestCode() != null) {
            wait.setResultReceiver(getTargetFragment(), getRequestCode());
        } else if (getRequestCode() != null) {
            wait.setRequestCode(getRequestCode());
        }
        // commitAllowingStateLoss keeps a tap that comes after the state was saved from throwing.
        getParentFragmentManager().beginTransaction().add(wait, "UnsubscribeComplete").commitAllowingStateLoss();
    }
}
