/*
 * Asks for confirmation, then hands the spam marking to a WaitForActionDialog. The OK button calls
 * markSpam, which reads the EditorFactory from the arguments and builds an ACTION_SPAM operation
 * for its ids. It passes this dialog's result target on to the new dialog and adds it to the same
 * fragment manager, where the new dialog starts the operation.
 */
package ru.pelraro.ui.dialogs.spam;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.EditOperation;
import ru.pelraro.logic.folders.MailsEditor;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialog;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

/**
 * Asks whether the editor's mails are to be marked as spam; on yes they go to the spam folder (a
 * dialog waits for it and answers under this dialog's request code). It also keeps whether
 * removing the sender's mails after spam is offered.
 */
public class ConfirmMarkSpamDialog extends ResultReceiverDialog {
    private static final String ARG_EDITOR = "editor_factory";
    private static final String ARG_REMOVE_AFTER_SPAM = "remove_after_spam";

    @NonNull
    public static ResultReceiverDialog newInstance(@NonNull EditorFactory editorFactory, boolean removeAfterSpamEnabled,
                                                   @Nullable UndoStringProvider undoStringProvider,
                                                   @Nullable UndoPreparedListener undoListener) {
        ConfirmMarkSpamDialog dialog = new ConfirmMarkSpamDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EDITOR, editorFactory);
        args.putBoolean(ARG_REMOVE_AFTER_SPAM, removeAfterSpamEnabled);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.mark_spam_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> markSpam())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void markSpam() {
        // Read from the arguments, so it is still there after the dialog is re-created.
        EditorFactory editorFactory = (EditorFactory) requireArguments().getSerializable(ARG_EDITOR);
        ResultReceiverDialog wait = WaitForActionDialog.newInstance(new EditOperation(MailsEditor.ACTION_SPAM,
                editorFactory.getIds(), ContextualMailBoxFolder.SPAM_FOLDER_ID, false));
        // The wait dialog answers where this one would. With a target fragment and a request code,
        // it answers that fragment. With only a request code, it answers under that code. With
        // neither, it gets no receiver.
        if (getTargetFragment() != null && getRequestCode() != null) {
            wait.setResultReceiver(getTargetFragment(), getRequestCode());
        } else if (getRequestCode() != null) {
            wait.setRequestCode(getRequestCode());
        }
        // Added to the parent manager, so it stays after this dialog closes. State loss is allowed
        // because the tap can come after state was saved.
        getParentFragmentManager().beginTransaction().add(wait, "MarkSpamComplete").commitAllowingStateLoss();
    }
}
