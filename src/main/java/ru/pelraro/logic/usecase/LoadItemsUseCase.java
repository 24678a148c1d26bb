package ru.pelraro.logic.usecase;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.imap.ImapActivationStateProvider;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.repository.MailEntityRepository;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Loads the items of one mail list (a folder, a thread, a search) for its screen. The items shown
 * are always read from the app database, from the top of the list down to the last page asked
 * for, again whenever the app's mail content changes. For a list the server keeps, and when
 * server operations are allowed, the server is asked for the first page when the list is opened
 * or refreshed, and for the next page when the list is scrolled past what the database holds; the
 * pages it answers land in the database and from there in the list.
 * <p>
 * Its methods are called, and its listener is told, on the main thread.
 *
 * @param <T> the type of the id of the list's container
 */
@LogConfig(logTag = "LoadItemsUseCase")
public class LoadItemsUseCase<T> {
    private static final Log LOG = Log.getLog(LoadItemsUseCase.class);

    /**
     * Told what the list shows and how its loads go.
     */
    public interface Listener {
        /**
         * The items the list shows now, and whether more can be loaded after them.
         */
        void onItemsChanged(@NonNull List<MailListItem<?>> items, @NonNull LoadMoreState loadMoreState);

        /**
         * A refresh of the list started (true) or ended (false).
         */
        void onRefreshingChanged(boolean refreshing);

        /**
         * How the last request to the server ended, for a refresh or for more items.
         */
        void onRefreshResult(@NonNull RefreshResult result);

        /**
         * The server refused the account's session: the list cannot be loaded until the user signs
         * in again.
         */
        void onLoadingCanceled();
    }

    private final UseCaseAccessor accessor;
    private final ObservableContent contentObservable;
    private final int pageSize;
    private final T containerId;
    private final boolean advanceLoad;
    private final MailEntityRepository<T> repository;
    private final boolean serverOps;
    private final boolean unread;
    private final ImapActivationStateProvider imapActivationStateProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ContentObserver contentObserver = new ContentObserver() {
        @Override
        public void onContentChanged() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        readItems();
                    }
                }
            });
        }
    };

    @Nullable
    private Listener listener;
    /**
     * How many items the list shows: the pages asked for so far.
     */
    private int shownLimit;
    /**
     * Counts the database reads, so that only the answer of the latest one is shown.
     */
    private int readCount;
    private boolean requesting;
    /**
     * Whether the server may hold items after those stored: true until it answers a page that is
     * not full.
     */
    private boolean serverHasMore = true;
    /**
     * Set when the list asked for items after the first page, until the server is asked for them.
     */
    private boolean moreRequested;
    private List<MailListItem<?>> items = Collections.emptyList();

    /**
     * @param pageSize    how many items a page holds
     * @param advanceLoad the server is asked for two pages at a time, so that the next page is
     *                    already stored when the list is scrolled to it
     * @param serverOps   whether the server may be asked at all
     * @param unread      only the unread items are shown
     */
    public LoadItemsUseCase(UseCaseAccessor accessor, ObservableContent contentObservable, int pageSize, T containerId,
                            boolean advanceLoad, MailEntityRepository<T> repository, boolean serverOps, boolean unread,
                            ImapActivationStateProvider imapActivationStateProvider) {
        this.accessor = accessor;
        this.contentObservable = contentObservable;
        this.pageSize = pageSize;
        this.containerId = containerId;
        this.advanceLoad = advanceLoad;
        this.repository = repository;
        this.serverOps = serverOps;
        this.unread = unread;
        this.imapActivationStateProvider = imapActivationStateProvider;
        this.shownLimit = pageSize;
    }

    public T getContainerId() {
        return containerId;
    }

    /**
     * The items the list showed last; empty before the first read.
     */
    @NonNull
    public List<MailListItem<?>> getItems() {
        return items;
    }

    /**
     * Starts the list: its first page is read from the database, and, for a list the server keeps,
     * asked from the server. From now on content changes are read again.
     */
    public void load(@NonNull Listener listener) {
        LOG.d("Load " + containerId);
        this.listener = listener;
        shownLimit = pageSize;
        moreRequested = false;
        contentObservable.observe(contentObserver);
        readItems();
        if (canAskServer()) {
            requestFromServer(0);
        }
    }

    /**
     * Asks for the items after the first offset ones. Offset 0 goes back to the first page.
     */
    public void loadMore(int offset) {
        if (listener == null) {
            LOG.w("Load more of " + containerId + " before load or after release");
            return;
        }
        if (offset <= 0) {
            shownLimit = pageSize;
            moreRequested = false;
        } else {
            shownLimit = offset + pageSize;
            moreRequested = true;
        }
        readItems();
    }

    /**
     * Asks the server for the list's first page again; a list the server does not keep is read
     * again from the database.
     */
    public void refresh() {
        final Listener current = listener;
        if (current == null) {
            LOG.w("Refresh of " + containerId + " before load or after release");
            return;
        }
        if (canAskServer()) {
            requestFromServer(0);
        } else {
            current.onRefreshingChanged(true);
            readItems();
            current.onRefreshingChanged(false);
            current.onRefreshResult(RefreshResult.SUCCESS);
        }
    }

    /**
     * Stops the list: the listener is told nothing more and content changes are no longer read.
     */
    public void release() {
        listener = null;
        contentObservable.release(contentObserver);
        mainHandler.removeCallbacksAndMessages(null);
    }

    private boolean canAskServer() {
        return serverOps && repository.isServerList();
    }

    private void readItems() {
        final int read = ++readCount;
        final int limit = shownLimit;
        repository.loadItems(containerId, limit, unread, new MailEntityRepository.LoadCallback() {
            @Override
            public void onItemsLoaded(@NonNull List<MailListItem<?>> loaded) {
                if (read == readCount && listener != null) {
                    onItemsRead(loaded, limit);
                }
            }

            @Override
            public void onError() {
                LOG.w("Unable to read the items of " + containerId);
            }
        });
    }

    private void onItemsRead(List<MailListItem<?>> loaded, int limit) {
        items = loaded;
        final boolean databaseFull = loaded.size() >= limit;
        final boolean serverMore = canAskServer() && serverHasMore;
        listener.onItemsChanged(loaded, new LoadMoreState(databaseFull || serverMore));
        if (!databaseFull && serverMore && moreRequested && !requesting) {
            // asked once per request of the list
            moreRequested = false;
            requestFromServer(loaded.size());
        }
    }

    /**
     * A first page (offset 0) replaces the stored items and shows the refresh, unless the account
     * is being moved to IMAP: until its mail has come over, the stored items are kept.
     */
    private void requestFromServer(final int offset) {
        final boolean firstPage = offset == 0;
        final boolean replace = firstPage && !imapActivationStateProvider.isActivationInProgress();
        final int limit = advanceLoad ? 2 * pageSize : pageSize;
        requesting = true;
        if (firstPage && listener != null) {
            listener.onRefreshingChanged(true);
        }
        repository.requestItems(containerId, offset, limit, replace, new MailEntityRepository.RequestCallback() {
            @Override
            public void onRequestCompleted(@NonNull RefreshResult result, int count) {
                requesting = false;
                final Listener current = listener;
                if (current == null) {
                    return;
                }
                if (firstPage) {
                    current.onRefreshingChanged(false);
                }
                current.onRefreshResult(result);
                if (result == RefreshResult.SUCCESS) {
                    // a page that is not full was the last one
                    serverHasMore = count >= limit;
                    if (firstPage) {
                        shownLimit = Math.max(pageSize, Math.min(shownLimit, limit));
                    }
                    readItems();
                } else if (result == RefreshResult.ERROR) {
                    accessor.getCallBackHolder().onAuthAccessDenied(accessor.getDataManager().getActiveContext().getProfile());
                    current.onLoadingCanceled();
                }
            }
        });
    }
}
