package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.InteractorAccessor;

/**
 * The edit operations a mail list fragment runs on its items: deleting and marking, each on the
 * items its {@link EditorFactory} names.
 */
public abstract class EditViewModel extends ViewModel {

    /**
     * Deletes the mails of the given meta-threads and of the editor's items from the folder, and
     * offers to undo it with the provider's texts.
     */
    public abstract void delete(@NonNull List<MetaThread> metaThreads, @Nullable Long folderId,
                                @NonNull EditorFactory editorFactory, @NonNull UndoStringProvider undoStringProvider);

    /**
     * Whether marking has to pass the access checks first.
     */
    public abstract boolean isAccessCheckRequired();

    public abstract void markWithAccessCheck(@NonNull EditorFactory editorFactory, @NonNull MarkOperation operation,
                                             @NonNull InteractorAccessor accessor);

    public abstract void mark(@NonNull MarkOperation operation, @NonNull EditorFactory editorFactory);
}
