/*
 * Lets edit-mode code reach, from one object, the fragment being edited, an editor built for a
 * given list of ids, and undo texts sized to a number of items.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.logic.content.EditorFactory;

/**
 * The edit mode of a mail list: the fragment whose items are edited, the editor of a set of
 * items and the undo texts of an operation on them.
 */
public interface EditModeController {

    @NonNull
    HeadersAccessorFragment getFragment();

    /**
     * The editor of the items with the given ids.
     */
    @NonNull
    EditorFactory getEditorFactory(@NonNull List<String> ids);

    /**
     * The undo texts of an operation on the given number of items.
     */
    @NonNull
    UndoStringProvider getUndoStringProvider(int count);
}
