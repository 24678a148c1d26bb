/*
 * List params for a mailbox search: the search itself is the container id, and the list has no
 * single folder.
 */
package ru.pelraro.logic.folders.interactor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.usecase.LoadItemsUseCase;

/**
 * The mails a search of the active account finds, on the server, from all its folders.
 */
public class SearchItemsListParams extends ItemsListParams<MailboxSearch> {

    public SearchItemsListParams(@NonNull MailboxSearch search) {
        super(search);
    }

    @Nullable
    @Override
    public Long getFolderId() {
        // Always null, so toString prints folderId=null for every search list.
        return null;
    }

    @NonNull
    @Override
    public LoadItemsUseCase<MailboxSearch> createUseCase(@NonNull UseCaseAccessor accessor) {
        // The two true flags go to the data manager as they stand, and the use case is keyed by
        // the MailboxSearch rather than by an id.
        return accessor.getDataManager().createSearchItemsUseCase(accessor, getContainerId(), true, true);
    }
}
