/*
 * Reads a thread's mails across folders by selecting on the thread id column with threads off, so
 * each mail is its own item. The first loadItems of the repository runs a server request first,
 * for offset 0 and the asked limit with refresh on, and reads the database only when that request
 * ends. Later calls read at once. isServerList stays false here; the server request comes from
 * loadItems instead.
 */
package ru.pelraro.logic.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.repository.strategy.cache.SelectFolderMailsCmd;
import ru.pelraro.logic.sync.LoadMailsCmd;
import ru.pelraro.mailbox.cmd.Command;

/**
 * The mails of a thread, of all the folders that hold them: read from the app database, and
 * loaded from the server. The thread screen's list does not ask the server itself, so the first
 * read of the list asks the server for the thread's first page before it reads.
 */
public class ThreadMailsRepository extends MailEntityRepository<String> {
    /**
     * Set as the first request starts and kept for the repository object as a whole. A second load
     * made while that request is pending therefore reads the database without asking the server
     * again.
     */
    private boolean requested;

    public ThreadMailsRepository(Context context, CommonDataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    public void loadItems(@NonNull String threadId, int limit, boolean unread, @NonNull LoadCallback callback) {
        if (requested) {
            super.loadItems(threadId, limit, unread, callback);
            return;
        }
        requested = true;
        // The read runs whatever the request's result is; after a failure the list shows what was
        // already stored.
        requestItems(threadId, 0, limit, true, (result, count) -> super.loadItems(threadId, limit, unread, callback));
    }

    @Override
    protected DatabaseCommandBase<?, ?, ?> createSelectCommand(@NonNull String login, @NonNull String threadId,
                                                            int limit, boolean unread) {
        return new SelectFolderMailsCmd(getContext(),
                new SelectFolderMailsCmd.Params(login, MailMessage.COL_THREAD_ID, threadId, limit, unread, false));
    }

    @Override
    protected Command<?, ?> createRequestCommand(@NonNull MailboxContext mailboxContext, @NonNull String threadId,
                                                 int offset, int limit, boolean refresh) {
        // LoadMailsCmd is built directly, not through the sync command builder, with threads
        // always true.
        return new LoadMailsCmd(getContext(), new LoadMailsParams<>(mailboxContext, getDataManager(), threadId,
                offset, limit, 0L, refresh, true, false));
    }
}
