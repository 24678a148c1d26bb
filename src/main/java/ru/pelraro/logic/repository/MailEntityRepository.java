/*
 * Runs, through the data manager, the commands its subclasses build for a container: the database
 * read made by createSelectCommand serves loadItems, and the server command made by
 * createRequestCommand serves requestItems. Both public methods read the active account at call
 * time and answer their callback exactly once, without running any command when there is no login.
 * Results reach the callbacks as plain values: a list of items or an error for reads, and a
 * RefreshResult with a count for requests. Subclasses supply the container's column, threads and
 * server command; the base class holds only the context and data manager.
 */
package ru.pelraro.logic.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.usecase.RefreshResult;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Where the items of one kind of mail list come from, for the active account of the data manager:
 * a page of them is read from the app database; for the lists the server keeps, a page is asked
 * from the server, which stores it in the app database. The callbacks run on the main thread.
 *
 * @param <K> the type of the id of the list's container (a folder id, a thread id, a search)
 */
@LogConfig(logTag = "MailEntityRepository")
public abstract class MailEntityRepository<K> {
    private static final Log LOG = Log.getLog(MailEntityRepository.class);

    /**
     * Reached by subclasses through the getters. The data manager both gives the active account
     * and runs every command.
     */
    private final Context context;
    private final CommonDataManager dataManager;

    protected MailEntityRepository(Context context, CommonDataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    protected Context getContext() {
        return context;
    }

    protected CommonDataManager getDataManager() {
        return dataManager;
    }

    /**
     * Told the items read from the app database, or that they could not be read.
     */
    public interface LoadCallback {
        void onItemsLoaded(@NonNull List<MailListItem<?>> items);

        void onError();
    }

    /**
     * Told how a request to the server ended.
     */
    public interface RequestCallback {
        /**
         * @param count how many items the server sent, when it answered
         */
        void onRequestCompleted(@NonNull RefreshResult result, int count);
    }

    /**
     * Reads the first items of the container from the app database, at most limit of them; with
     * unread, only the unread ones. Without an active account there are none.
     */
    public void loadItems(@NonNull final K containerId, int limit, final boolean unread, @NonNull final LoadCallback callback) {
        // The login is read on each call, so a change of account takes effect on the next load.
        final String login = MailboxContextUtil.getLogin(dataManager.getActiveContext());
        if (login == null) {
            // Answered at once on the caller's thread, with no command run.
            callback.onItemsLoaded(Collections.<MailListItem<?>>emptyList());
            return;
        }
        dataManager.executeCommand(createSelectCommand(login, containerId, limit, unread), new OnCommandCompleted() {
            @SuppressWarnings("unchecked")
            @Override
            public void onCommandCompleted(Command<?, ?> command) {
                final Object result = command.getResult();
                // Only a result with an OK status is read; anything else, including a failed
                // query, goes to onError.
                if (DatabaseCommandBase.statusOK(result)) {
                    final List<?> items = ((AsyncDbHandler.CommonResponse<?, ?>) result).getItemList();
                    // A null item list counts as empty. The cast is not checked, so the select
                    // command must fill the list with MailListItem objects: mails or thread
                    // representations.
                    callback.onItemsLoaded(items == null ? Collections.<MailListItem<?>>emptyList()
                            : (List<MailListItem<?>>) items);
                } else {
                    LOG.w("Unable to read the items of " + containerId + ": " + result);
                    callback.onError();
                }
            }
        });
    }

    /**
     * Whether the server keeps lists of this kind, so that {@link #requestItems} asks it.
     */
    public boolean isServerList() {
        // Subclasses return true for containers the server keeps. requestItems does not check this
        // flag itself; it relies on createRequestCommand returning null.
        return false;
    }

    /**
     * Asks the server for a page of the container's items, which it stores in the app database; with
     * refresh the page takes the place of the container's stored items. A list the server does not
     * keep ends at once with {@link RefreshResult#SUCCESS} and no items.
     */
    public void requestItems(@NonNull final K containerId, int offset, int limit, boolean refresh, @NonNull final RequestCallback callback) {
        // The active context is read once and handed to the command, so the request belongs to the
        // account that was active when it was made.
        final MailboxContext mailboxContext = dataManager.getActiveContext();
        // With no login the subclass is not asked for a command at all.
        final Command<?, ?> request = MailboxContextUtil.getLogin(mailboxContext) == null ? null
                : createRequestCommand(mailboxContext, containerId, offset, limit, refresh);
        if (request == null) {
            // Covers both no login and a list the server does not keep: no command runs, and the
            // callback is answered at once on the caller's thread.
            callback.onRequestCompleted(RefreshResult.SUCCESS, 0);
            return;
        }
        dataManager.executeCommand(request, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command<?, ?> command) {
                final Object status = command.getResult();
                // Any status that RefreshResult.of does not map to SUCCESS is logged as a failure
                // and is reported with a count of 0.
                final RefreshResult result = RefreshResult.of(status);
                if (result != RefreshResult.SUCCESS) {
                    LOG.w("The server request for " + containerId + " failed: " + status);
                }
                final Object data = result == RefreshResult.SUCCESS ? ((CommandStatus<?>) status).getData() : null;
                // The count is the size of the data when it is a list, as createRequestCommand's
                // result must be. For example, OK with 20 mails gives a count of 20, and OK with
                // data that is not a list gives 0.
                callback.onRequestCompleted(result, data instanceof List ? ((List<?>) data).size() : 0);
            }
        });
    }

    /**
     * The command that reads the first items of the container of the login's account, at most limit
     * of them; with unread, only the unread ones when the command can select them.
     */
    protected abstract DatabaseCommandBase<?, ?, ?> createSelectCommand(@NonNull String login, @NonNull K containerId,
                                                                     int limit, boolean unread);

    /**
     * The command that asks the server for a page of the container's items; null for a list the
     * server does not keep. Its result is {@code CommandStatus.OK} with the list of the items the
     * server sent, or the status of the failure.
     */
    @Nullable
    protected Command<?, ?> createRequestCommand(@NonNull MailboxContext mailboxContext, @NonNull K containerId,
                                                 int offset, int limit, boolean refresh) {
        // Returning null makes requestItems answer SUCCESS with a count of 0.
        return null;
    }
}
