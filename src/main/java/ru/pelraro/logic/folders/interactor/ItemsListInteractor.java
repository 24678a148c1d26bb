/*
 * Works as a relay between a use case and the screen. load resets the per-list state and posts the
 * drawer and the action bar folder. It then makes the use case from the params and hands it a
 * UseCaseListener bound to it, which drops anything from a use case that is no longer current.
 * Items and refresh results flow through the private handlers, which keep the last items,
 * load-more state, refresh result and empty state so that each AdapterState they post is complete.
 * load must come first; loadMore and refresh before it only log a warning.
 */
package ru.pelraro.logic.folders.interactor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.usecase.ActionBarState;
import ru.pelraro.logic.usecase.AdapterState;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadMoreState;
import ru.pelraro.logic.usecase.RefreshResult;
import ru.pelraro.logic.usecase.StateForAds;
import ru.pelraro.ui.fragments.mailbox.EditModeController;
import ru.pelraro.ui.fragments.mailbox.MailListHeaderManager;
import ru.pelraro.ui.fragments.mailbox.MailListStateManager;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Loads the items of a mail list through the use case of its {@link ItemsListParams} and tells the
 * list's controller, through its channels, what to show: how the list is drawn, the items with
 * whether more can be loaded and how the last refresh ended, the list's empty state, the state the
 * ads follow, the refresh progress and failures, the action bar's folder, and the selection
 * changes of edit mode. Loading a new list releases the use case of the previous one.
 * <p>
 * In edit mode, a new list drops the selection of the old one, and the items loaded after a list
 * whose items were all selected are selected too.
 * <p>
 * Its methods are called, and its channels tell their observers, on the main thread.
 */
@LogConfig(logTag = "ItemsListInteractor")
public class ItemsListInteractor {
    private static final Log LOG = Log.getLog(ItemsListInteractor.class);

    /**
     * State channels replay their last value to a new observer; the Void and selection channels
     * carry events, told only to those already observing.
     */
    private final ItemsListChannel<DrawerState> drawerState = ItemsListChannel.state();
    private final ItemsListChannel<AdapterState> adapterState = ItemsListChannel.state();
    private final ItemsListChannel<StateForAds> adsState = ItemsListChannel.state();
    private final ItemsListChannel<Void> loadingCanceled = ItemsListChannel.events();
    private final ItemsListChannel<Boolean> refreshingState = ItemsListChannel.state();
    private final ItemsListChannel<Void> refreshFailed = ItemsListChannel.events();
    private final ItemsListChannel<SelectionEvent> selectionEvents = ItemsListChannel.events();
    private final ItemsListChannel<ActionBarState> actionBarState = ItemsListChannel.state();

    @NonNull
    private final UseCaseAccessor accessor;
    @NonNull
    private final DrawerState drawer;
    /**
     * The current use case; it is null before the first load and after release, which makes every
     * listener drop what it is told.
     */
    @Nullable
    private LoadItemsUseCase<?> useCase;
    @Nullable
    private EditModeController editModeController;
    /**
     * Set by the screen, and compared with the number of items to tell whether all were selected.
     */
    private int selectedCount;
    @NonNull
    private List<MailListItem<?>> items = Collections.emptyList();
    @Nullable
    private LoadMoreState loadMoreState;
    /**
     * SUCCESS until a refresh tells otherwise, and again after each load.
     */
    @NonNull
    private RefreshResult refreshResult = RefreshResult.SUCCESS;
    @Nullable
    private MailListStateManager.State listState;
    /**
     * Counts the refreshes that brought the server's first page; the ads reload after each.
     */
    private long refreshCounter;
    /**
     * Set when a refresh has ended and its result is still to come.
     */
    private boolean refreshEnded;

    /**
     * @param accessor the data manager and the access failure holder the use cases work with
     * @param drawer   how the lists of this interactor are drawn
     */
    public ItemsListInteractor(@NonNull UseCaseAccessor accessor, @NonNull DrawerState drawer) {
        this.accessor = accessor;
        this.drawer = drawer;
    }

    @NonNull
    public ItemsListChannel<DrawerState> getDrawerState() {
        return drawerState;
    }

    @NonNull
    public ItemsListChannel<AdapterState> getAdapterState() {
        return adapterState;
    }

    @NonNull
    public ItemsListChannel<StateForAds> getAdsState() {
        return adsState;
    }

    /**
     * Told when the list cannot be loaded until the user signs in again.
     */
    @NonNull
    public ItemsListChannel<Void> getLoadingCanceled() {
        return loadingCanceled;
    }

    @NonNull
    public ItemsListChannel<Boolean> getRefreshingState() {
        return refreshingState;
    }

    /**
     * Told when a request to the server failed in a way that asking again may mend.
     */
    @NonNull
    public ItemsListChannel<Void> getRefreshFailed() {
        return refreshFailed;
    }

    @NonNull
    public ItemsListChannel<SelectionEvent> getSelectionEvents() {
        return selectionEvents;
    }

    @NonNull
    public ItemsListChannel<ActionBarState> getActionBarState() {
        return actionBarState;
    }

    /**
     * The edit mode of the list; selection changes are told only while one is set.
     */
    public void setEditModeController(@Nullable EditModeController editModeController) {
        this.editModeController = editModeController;
    }

    /**
     * The number of items selected in edit mode.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Starts loading the list the params name.
     */
    public void load(@NonNull ItemsListParams<?> params) {
        LOG.d("Load " + params);
        // Releasing first makes the old use case's listener drop its callbacks, as useCase no
        // longer matches it.
        releaseUseCase();
        // The old list's selection is cleared only when edit mode is on and something is selected;
        // selectedCount itself is left to the screen.
        if (editModeController != null && selectedCount > 0) {
            selectionEvents.post(SelectionEvent.UNSELECT_ALL);
        }
        items = Collections.emptyList();
        loadMoreState = null;
        refreshResult = RefreshResult.SUCCESS;
        refreshEnded = false;
        listState = null;
        // The same drawer is posted on every load, so a state observer sees it again for each
        // list.
        drawerState.post(drawer);
        actionBarState.post(new ActionBarState(params.getFolderId()));
        LoadItemsUseCase<?> created = params.createUseCase(accessor);
        // Stored before load is called, so callbacks the use case makes during load already pass
        // the owner check.
        useCase = created;
        created.load(new UseCaseListener(created));
    }

    /**
     * Asks for the items after the first offset ones; offset 0 goes back to the first page.
     */
    public void loadMore(int offset) {
        if (useCase == null) {
            LOG.w("Load more before any load");
            return;
        }
        useCase.loadMore(offset);
    }

    public void refresh() {
        if (useCase == null) {
            LOG.w("Refresh before any load");
            return;
        }
        useCase.refresh();
    }

    /**
     * Stops the current list; nothing more is told of it.
     */
    public void release() {
        releaseUseCase();
    }

    private void releaseUseCase() {
        if (useCase != null) {
            useCase.release();
            useCase = null;
        }
    }

    private void onItemsChanged(@NonNull List<MailListItem<?>> loaded, @NonNull LoadMoreState more) {
        // Example: in edit mode with 20 items and 20 selected, 40 loaded items post SELECT_ALL;
        // with 19 selected, or with 20 loaded, nothing is posted.
        boolean allWereSelected = editModeController != null && !items.isEmpty() && selectedCount >= items.size();
        boolean grew = loaded.size() > items.size();
        items = loaded;
        loadMoreState = more;
        // Each post carries the last refresh result and the change of empty state, which is null
        // when the state has not changed.
        adapterState.post(new AdapterState(loaded, refreshResult, more, nextEmptyState(loaded), null));
        // The ads state pairs the refresh count with the number of items.
        adsState.post(new StateForAds(refreshCounter, loaded.size()));
        if (allWereSelected && grew) {
            selectionEvents.post(SelectionEvent.SELECT_ALL);
        }
    }

    /**
     * The empty state to switch to when the list became empty or stopped being so; null when it
     * stays as it was.
     */
    @Nullable
    private AdapterState.AnimatedEmptyState nextEmptyState(@NonNull List<MailListItem<?>> loaded) {
        // For example, the first empty list after a load gives EMPTY with the mails_list_empty
        // header, and a second empty list gives null; a non-empty one after that gives NOT_EMPTY
        // with a null header.
        MailListStateManager.State state = new MailListStateManager.State(loaded.isEmpty()
                ? MailListStateManager.State.Type.EMPTY : MailListStateManager.State.Type.NOT_EMPTY);
        if (state.equals(listState)) {
            return null;
        }
        listState = state;
        Context context = accessor.getDataManager().getApplicationContext();
        MailListHeaderManager.Header header = new MailListHeaderManager.Header(loaded.isEmpty()
                ? context.getString(R.string.mails_list_empty) : null);
        return new AdapterState.AnimatedEmptyState(state, header);
    }

    private void onRefreshResult(@NonNull RefreshResult result) {
        refreshResult = result;
        // A SUCCESS counts only when refreshing went off before it. For example, refreshing false
        // then SUCCESS raises the counter from 0 to 1, and a second SUCCESS without a new end does
        // not.
        if (refreshEnded && result == RefreshResult.SUCCESS) {
            refreshCounter++;
        }
        refreshEnded = false;
        // Only a result that may mend on retry is told as a failure; other results are only stored
        // and passed to the adapter.
        if (result == RefreshResult.ERROR_CAN_RETRY) {
            refreshFailed.post(null);
        }
        // The retry offer follows the result, so the adapter is told even when no item changed.
        if (loadMoreState != null) {
            // Before the first items of a list loadMoreState is null and nothing is posted; the
            // result still reaches the next items post.
            adapterState.post(new AdapterState(items, result, loadMoreState, null, null));
        }
    }

    /**
     * Passes on what the use case tells, as long as it is the current one.
     */
    private class UseCaseListener implements LoadItemsUseCase.Listener {
        private final LoadItemsUseCase<?> owner;

        UseCaseListener(LoadItemsUseCase<?> owner) {
            this.owner = owner;
        }

        @Override
        public void onItemsChanged(@NonNull List<MailListItem<?>> loaded, @NonNull LoadMoreState more) {
            // The same check guards every callback, so a released or replaced use case changes
            // nothing.
            if (owner == useCase) {
                ItemsListInteractor.this.onItemsChanged(loaded, more);
            }
        }

        @Override
        public void onRefreshingChanged(boolean refreshing) {
            if (owner == useCase) {
                refreshingState.post(refreshing);
                // A false here marks the refresh as ended for the result that follows.
                refreshEnded = !refreshing;
            }
        }

        @Override
        public void onRefreshResult(@NonNull RefreshResult result) {
            if (owner == useCase) {
                ItemsListInteractor.this.onRefreshResult(result);
            }
        }

        @Override
        public void onLoadingCanceled() {
            if (owner == useCase) {
                loadingCanceled.post(null);
            }
        }
    }
}
