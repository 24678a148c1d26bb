/*
 * Creates the dialog that runs a mail edit and reports when it ends; both methods end in
 * WaitForActionDialog.newInstance. The class is Serializable, so an instance can itself be stored
 * in a Bundle or other serialized state.
 */
package ru.pelraro.ui.dialogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.EditOperation;
import ru.pelraro.logic.folders.MailsEditor;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

/**
 * Makes the dialogs that run an edit of mails and answer once it is complete.
 */
public class WaitForActionDialogComplereFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The dialog that runs the edit.
     */
    @NonNull
    public ResultReceiverDialog createDialog(@NonNull EditOperation operation, @Nullable UndoStringProvider undoStringProvider,
                                             @Nullable UndoPreparedListener undoListener,
                                             @Nullable AccessibilityErrorDelegate accessCallBack) {
        // The returned dialog starts the operation when it is created, not when this method
        // returns.
        return WaitForActionDialog.newInstance(operation);
    }

    /**
     * The dialog that moves the editor's mails to the folder.
     */
    @NonNull
    public ResultReceiverDialog createMoveCompleteDialog(long folderId, @NonNull EditorFactory editorFactory,
                                                         @Nullable UndoStringProvider undoStringProvider,
                                                         @Nullable UndoPreparedListener undoListener) {
        // Builds an ACTION_MOVE operation from the editor's ids and folderId, then goes through
        // createDialog with no accessibility delegate.
        return createDialog(new EditOperation(MailsEditor.ACTION_MOVE, editorFactory.getIds(), folderId, false),
                undoStringProvider, undoListener, null);
    }
}
