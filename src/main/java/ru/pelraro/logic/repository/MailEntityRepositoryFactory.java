/*
 * Creates the repositories for folders, threads and searches, each given the same context and data
 * manager. The two folder repositories differ only in their legacySync flag.
 */
package ru.pelraro.logic.repository;

import android.content.Context;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.impl.AccessorFactory;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Gives the data manager's use cases the repositories of its mail lists.
 */
public class MailEntityRepositoryFactory {
    /**
     * Handed unchanged to every repository made.
     */
    private final Context context;
    private final CommonDataManager dataManager;

    public MailEntityRepositoryFactory(Context context, CommonDataManager dataManager, AccessorFactory accessorFactory) {
        this.context = context;
        this.dataManager = dataManager;
    }

    /**
     * The mails of a folder, loaded from the server the legacy way (the account's local changes
     * go first).
     */
    public MailEntityRepository<Long> createLegacyFolderRepository() {
        // A new object is made on each call. Repositories may hold state, such as the thread
        // repository's first-load flag, so a caller must keep the one it uses.
        return new FolderMailsRepository(context, dataManager, true);
    }

    /**
     * The mails of a folder, loaded from the server page by page.
     */
    public MailEntityRepository<Long> createFolderRepository() {
        return new FolderMailsRepository(context, dataManager, false);
    }

    /**
     * The mails of a thread.
     */
    public MailEntityRepository<String> createThreadRepository() {
        // Each one has its own requested flag, so a new repository asks the server again on its
        // first load.
        return new ThreadMailsRepository(context, dataManager);
    }

    /**
     * The results of a search.
     */
    public MailEntityRepository<MailboxSearch> createSearchRepository() {
        return new SearchMailsRepository(context, dataManager);
    }
}
