/*
 * Builds a move-to-trash edit for the ids the editor factory gives at the moment createOperation
 * is called.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.folders.MailsEditor;

/**
 * Makes the edit offered after mails were marked as spam or unsubscribed from: removing them, to
 * the trash.
 */
public class EditOperationFactory {
    @NonNull
    private final EditorFactory editorFactory;

    public EditOperationFactory(@NonNull EditorFactory editorFactory) {
        this.editorFactory = editorFactory;
    }

    @NonNull
    public EditOperation createOperation() {
        // removeLocally is false, so the edit is a move with the trash folder as target.
        return new EditOperation(MailsEditor.ACTION_MOVE, editorFactory.getIds(), MailBoxFolder.trashFolderId(), false);
    }
}
