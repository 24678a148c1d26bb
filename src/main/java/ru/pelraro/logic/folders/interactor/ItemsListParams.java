/*
 * Describes where one mail list gets its items. A subclass fixes the container id type, such as a
 * thread id or a search, and supplies the folder id and the loading use case. The base class keeps
 * the container id, which never changes, and prints it with the folder id for logs. Callers read
 * the container id and call createUseCase with an accessor to load the items.
 */
package ru.pelraro.logic.folders.interactor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.usecase.LoadItemsUseCase;

/**
 * What a mail list shows: the container of its items (a folder, a thread, a search) and the use
 * case that loads them.
 */
public abstract class ItemsListParams<ID> {
    @NonNull
    private final ID containerId;

    protected ItemsListParams(@NonNull ID containerId) {
        this.containerId = containerId;
    }

    @NonNull
    public ID getContainerId() {
        return containerId;
    }

    /**
     * The folder the list belongs to; null when its items come from several folders.
     */
    @Nullable
    public abstract Long getFolderId();

    /**
     * Makes the use case that loads the list's items through the accessor's data manager.
     */
    @NonNull
    public abstract LoadItemsUseCase<ID> createUseCase(@NonNull UseCaseAccessor accessor);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{containerId=" + containerId + ", folderId=" + getFolderId() + '}';
    }
}
