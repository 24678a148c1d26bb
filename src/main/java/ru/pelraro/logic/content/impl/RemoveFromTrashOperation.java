/*
 * Configures a mails operation whose edit deletes the chosen mails instead of moving them. It
 * therefore has no destination folder, and its builder has nothing of its own to set.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.folders.MailsEditor;

/**
 * Deletes mails in the trash for good.
 */
public class RemoveFromTrashOperation extends AbstractMailsOperation {

    private RemoveFromTrashOperation(@NonNull Builder builder) {
        super(builder);
    }

    @NonNull
    @Override
    EditOperation createEdit(@NonNull EditorFactory editorFactory) {
        // Passes null as the folder because a delete has no target, and true where the move
        // operations pass false.
        return new EditOperation(MailsEditor.ACTION_DELETE, editorFactory.getIds(), null, true);
    }

    @NonNull
    @Override
    String getTag() {
        return "MoveFromTrash";
    }

    public static class Builder extends AbstractBuilder<Builder> {
        public RemoveFromTrashOperation build() {
            return new RemoveFromTrashOperation(this);
        }
    }
}
