/*
 * List params for one thread. The thread id is the container, and the folder the thread was opened
 * from is kept as the list's folder id, so getFolderId never returns null for this class.
 */
package ru.pelraro.logic.folders.interactor;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.usecase.LoadItemsUseCase;

/**
 * The items of one thread of the active account, as the data manager keeps them: its mails, of
 * all the folders that hold them.
 */
public class ThreadItemsListParams extends ItemsListParams<String> {
    private final long folderId;

    /**
     * @param threadId the thread
     * @param folderId the folder the thread was opened from
     */
    public ThreadItemsListParams(@NonNull String threadId, long folderId) {
        super(threadId);
        this.folderId = folderId;
    }

    @NonNull
    @Override
    public Long getFolderId() {
        // Boxes the primitive field, so the @NonNull override holds for every thread list; for
        // example, a folderId of 0 still returns 0, not null.
        return folderId;
    }

    @NonNull
    @Override
    public LoadItemsUseCase<String> createUseCase(@NonNull UseCaseAccessor accessor) {
        // All of them: the flag the data manager takes last selects the unread ones only.
        return accessor.getDataManager().createFolderItemsUseCase(accessor, getContainerId(), false);
    }
}
