/*
 * Names a folder's list by its Long id, which is also the container id of the base params, and
 * makes its use case from the accessor's data manager.
 */
package ru.pelraro.logic.folders.interactor;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.usecase.LoadItemsUseCase;

/**
 * The mails of one folder of the active account: all of them (not only the unread), from the
 * server a page ahead.
 */
public class FolderItemsListParams extends ItemsListParams<Long> {

    public FolderItemsListParams(long folderId) {
        super(folderId);
    }

    @NonNull
    @Override
    public Long getFolderId() {
        // The container id is the folder id itself.
        return getContainerId();
    }

    @NonNull
    @Override
    public LoadItemsUseCase<Long> createUseCase(@NonNull UseCaseAccessor accessor) {
        return accessor.getDataManager().createThreadItemsUseCase(accessor, getContainerId(), true, true, false);
    }
}
