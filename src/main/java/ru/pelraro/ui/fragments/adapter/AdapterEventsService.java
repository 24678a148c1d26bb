/*
 * Event hub for a composite mail list. Parts of the list register for the kinds of event they
 * handle, each kind in its own list, and the screen's notify and set calls walk the matching list
 * in registration order. The service also remembers the last visible row range, so repeated
 * reports of the same range are ignored and the range can be saved and restored with the screen's
 * state. After release, notifications reach nobody.
 */
package ru.pelraro.ui.fragments.adapter;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerDismissListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;
import ru.pelraro.ui.fragments.mailbox.BannerActionsFactory;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;

/**
 * Passes the events of a composite mail list adapter to the parts that listen for them: the
 * screen tells the service (banners loaded or cleared, edit mode, the visible rows, a banner
 * closed) and the service tells the adapters of the list.
 */
public class AdapterEventsService {

    /**
     * Told when the list has items and ads may be shown among them.
     */
    public interface OnAdsAvailableListener {
        void onAdsAvailable();
    }

    /**
     * Told by setEditMode each time edit mode is switched on or off, with the animated flag passed
     * through unchanged.
     */
    public interface OnEditModeStateChangedListener {
        void onEditModeStateChanged(boolean editMode, boolean animated);
    }

    /**
     * Told of new banners content: the list sets up its banner positions from its settings.
     */
    public interface OnSetupListener {
        void onSetup(BannersContent content);
    }

    /**
     * Told when the banners of the list are taken away.
     */
    public interface OnResetListener {
        void onReset();
    }

    /**
     * Registered together with OnSetupItemClickListener through addClickListener.
     */
    public interface OnSetupBannerActionsFactoryListener {
        void setActionsFactory(BannerActionsFactory actionsFactory);
    }

    public interface OnSetupItemClickListener {
        void setItemClickListener(OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> itemClickListener);
    }

    /**
     * Told when the mails of the list were loaded again.
     */
    public interface OnMailItemsAppearedListener {
        void onMailItemsAppeared();
    }

    /**
     * Told of the banners content to show.
     */
    public interface OnActivityResumedListener {
        void setContent(BannersContent content);
    }

    /**
     * Told which rows of the list are visible.
     */
    public interface OnChangeItemsVisibilityListener {
        void onItemsVisibilityChanged(int firstVisible, int lastVisible);

        /**
         * Called from onListRefreshed after the adapters were redrawn or told that their mails
         * appeared.
         */
        void onDataSetChanged();
    }

    /**
     * Told of the folder banners to show.
     */
    public interface OnBannersLoadedListener {
        void onBannersLoaded(BannersContent content);

        /**
         * Receives the folder banner list from setFolderBanners, while onBannersLoaded receives
         * the whole banners content from setBannersContent.
         */
        void setBanners(List<FolderBanner> banners);
    }

    /**
     * Told when the quick actions of a row of the list open or close.
     */
    public interface QuickActionsListener {
        /**
         * Called for both opening and closing; the holder tells which row.
         */
        void onQuickActionsChanged(QuickActionsAdapter.QaHolder holder);

        /**
         * A quick action of the holder's row was pressed.
         */
        void onQuickActionClicked(QuickActionsAdapter.QaHolder holder);
    }

    /**
     * Prepares the banners that are about to come on screen: those within the prefetch distance
     * after the last visible row.
     */
    public static class BannersPrefetcher implements OnChangeItemsVisibilityListener {
        @NonNull
        private final MailsListPositionsConverter converter;
        @NonNull
        private final BannersAdapterOld bannersAdapter;

        public BannersPrefetcher(@NonNull MailsListPositionsConverter converter, @NonNull BannersAdapterOld bannersAdapter) {
            this.converter = converter;
            this.bannersAdapter = bannersAdapter;
        }

        @Override
        public void onItemsVisibilityChanged(int firstVisible, int lastVisible) {
            // The prefetch window ends the prefetch distance past the last visible row, cut at the
            // last row of the list. With 20 rows, last visible row 10 and a distance of 3, rows 11
            // to 13 are checked; with last visible row 18, only row 19 is.
            int end = Math.min(converter.getItemCount() - 1, lastVisible + converter.getPrefetchDistance());
            // The start is never below row 0, and with an empty list end is -1, so nothing is
            // checked.
            for (int position = Math.max(0, lastVisible + 1); position <= end; position++) {
                PositionInfoFactory.PositionInfo info = converter.getPositionInfo(position);
                // Only rows owned by the banners adapter are prepared, each by its position inside
                // that adapter; mail rows in the window are skipped.
                if (info.getAdapterIndex() == MailsListPositionsConverter.BANNERS_ADAPTER_INDEX) {
                    bannersAdapter.prepareBinder(info.getRelativePosition());
                }
            }
        }

        /**
         * Nothing is done on a data reset; the next visibility change prefetches again.
         */
        @Override
        public void onDataSetChanged() {
        }
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener can register, or the service
     * can be released, while a notification loop runs without a ConcurrentModificationException;
     * the change shows only in the next notification. A listener added twice is told twice.
     */
    private final List<OnAdsAvailableListener> adsAvailableListeners = new CopyOnWriteArrayList<>();

    private final List<OnEditModeStateChangedListener> editModeListeners = new CopyOnWriteArrayList<>();
    private final List<OnSetupListener> setupListeners = new CopyOnWriteArrayList<>();
    private final List<OnResetListener> resetListeners = new CopyOnWriteArrayList<>();
    private final List<OnActivityResumedListener> bannersListeners = new CopyOnWriteArrayList<>();
    private final List<OnSetupItemClickListener> itemClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnSetupBannerActionsFactoryListener> actionsFactoryListeners = new CopyOnWriteArrayList<>();
    private final List<OnBannerDismissListener> dismissListeners = new CopyOnWriteArrayList<>();
    private final List<OnChangeItemsVisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();
    private final List<OnBannersLoadedListener> bannersLoadedListeners = new CopyOnWriteArrayList<>();
    private final List<QuickActionsListener> quickActionsListeners = new CopyOnWriteArrayList<>();
    /**
     * These adapters are told by onListRefreshed and prepareBannerRemoval, while scrollAdapters
     * below get their quick actions closed when the visible range changes.
     */
    private final List<RecyclerView.Adapter<?>> adapters = new CopyOnWriteArrayList<>();
    private final List<RecyclerView.Adapter<?>> scrollAdapters = new CopyOnWriteArrayList<>();
    /**
     * Both stay -1 until a range is reported or restored, and onVisibleRangeChanged compares
     * against them to drop repeats.
     */
    private int firstVisible = -1;
    private int lastVisible = -1;

    public void addOnAdsAvailableListener(@NonNull OnAdsAvailableListener listener) {
        adsAvailableListeners.add(listener);
    }

    /**
     * The adapter is redrawn when the mails of the list were loaded again, and its open quick
     * actions are closed before a banner is removed.
     */
    public void addAdapterListener(@NonNull RecyclerView.Adapter<?> adapter) {
        adapters.add(adapter);
    }

    /**
     * The adapter's open quick actions close when the list scrolls to other rows.
     */
    public void addScrollListener(@NonNull RecyclerView.Adapter<?> adapter) {
        scrollAdapters.add(adapter);
    }

    public void addBannersListener(@NonNull OnActivityResumedListener listener) {
        bannersListeners.add(listener);
    }

    public void addOnSetupListener(@NonNull OnSetupListener listener) {
        setupListeners.add(listener);
    }

    public void addPositionsListener(@NonNull OnResetListener listener) {
        resetListeners.add(listener);
    }

    public void addLifecycleListener(@NonNull OnEditModeStateChangedListener listener) {
        editModeListeners.add(listener);
    }

    /**
     * The bound type makes one object fill both roles, and it is added to both lists so both
     * setItemClickListener and setActionsFactory reach it.
     */
    public <L extends OnSetupItemClickListener & OnSetupBannerActionsFactoryListener> void addClickListener(@NonNull L listener) {
        itemClickListeners.add(listener);
        actionsFactoryListeners.add(listener);
    }

    public void addViewListener(@NonNull OnBannerDismissListener listener) {
        dismissListeners.add(listener);
    }

    public void addOnChangeItemsVisibilityListener(@NonNull OnChangeItemsVisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    public void addOnBannersLoadedListener(@NonNull OnBannersLoadedListener listener) {
        bannersLoadedListeners.add(listener);
    }

    public void addQuickActionsListener(@NonNull QuickActionsListener listener) {
        quickActionsListeners.add(listener);
    }

    /**
     * Nothing is remembered, so a listener added after a call misses it.
     */
    public void notifyAdsAvailable() {
        for (OnAdsAvailableListener listener : adsAvailableListeners) {
            listener.onAdsAvailable();
        }
    }

    /**
     * The banners content of the list arrived: the banners are shown, then the list places them.
     */
    public void setBannersContent(@NonNull BannersContent content) {
        // Each group is told in full before the next: content listeners first, then setup
        // listeners, then banners-loaded listeners.
        for (OnActivityResumedListener listener : bannersListeners) {
            listener.setContent(content);
        }
        for (OnSetupListener listener : setupListeners) {
            listener.onSetup(content);
        }
        for (OnBannersLoadedListener listener : bannersLoadedListeners) {
            listener.onBannersLoaded(content);
        }
    }

    public void setFolderBanners(@NonNull List<FolderBanner> banners) {
        for (OnBannersLoadedListener listener : bannersLoadedListeners) {
            listener.setBanners(banners);
        }
    }

    /**
     * The banners of the list go away.
     */
    public void clearBanners() {
        for (OnResetListener listener : resetListeners) {
            listener.onReset();
        }
    }

    public void setEditMode(boolean editMode, boolean animated) {
        for (OnEditModeStateChangedListener listener : editModeListeners) {
            listener.onEditModeStateChanged(editMode, animated);
        }
    }

    /**
     * Only listeners added through addClickListener before this call receive the factory.
     */
    public void setActionsFactory(@NonNull BannerActionsFactory actionsFactory) {
        for (OnSetupBannerActionsFactoryListener listener : actionsFactoryListeners) {
            listener.setActionsFactory(actionsFactory);
        }
    }

    public void setItemClickListener(@NonNull OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> itemClickListener) {
        for (OnSetupItemClickListener listener : itemClickListeners) {
            listener.setItemClickListener(itemClickListener);
        }
    }

    /**
     * The list got another controller: the banners of the old list go away.
     */
    public void onControllerChanged() {
        // Same as clearBanners: only the reset listeners are told.
        clearBanners();
    }

    /**
     * The mails of the list were loaded again.
     */
    @SuppressWarnings("rawtypes")
    public void onListRefreshed() {
        for (RecyclerView.Adapter adapter : adapters) {
            // An adapter that handles this event itself gets onMailItemsAppeared instead of a full
            // notifyDataSetChanged; every other adapter is redrawn in full.
            if (adapter instanceof OnMailItemsAppearedListener) {
                ((OnMailItemsAppearedListener) adapter).onMailItemsAppeared();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // Visibility listeners hear of the refresh only after every adapter has been updated.
        for (OnChangeItemsVisibilityListener listener : visibilityListeners) {
            listener.onDataSetChanged();
        }
    }

    /**
     * The rows from first to last are visible now; open quick actions close when that changes.
     */
    public void onVisibleRangeChanged(int first, int last) {
        // The comparison is made before the fields are overwritten, and the fields are stored even
        // when nothing changed.
        boolean changed = first != firstVisible || last != lastVisible;
        firstVisible = first;
        lastVisible = last;
        // A repeat of the same range, such as two scroll callbacks over the same rows, neither
        // notifies nor closes quick actions.
        if (!changed) {
            return;
        }
        for (OnChangeItemsVisibilityListener listener : visibilityListeners) {
            listener.onItemsVisibilityChanged(first, last);
        }
        for (RecyclerView.Adapter<?> adapter : scrollAdapters) {
            // Only scroll adapters that are a QuickActionsAdapter close their quick actions; other
            // registered adapters are skipped.
            if (adapter instanceof QuickActionsAdapter) {
                ((QuickActionsAdapter<?>) adapter).closeQuickActions();
            }
        }
    }

    /**
     * Keeps the visible rows of the list in the screen's saved state.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // If no range was ever reported, -1 is saved for both.
        outState.putInt("events_first_visible", firstVisible);
        outState.putInt("events_last_visible", lastVisible);
    }

    /**
     * The list was recreated: its listeners are told the visible rows it had.
     */
    public void onRestoreInstanceState(@NonNull Bundle state) {
        // This goes through onVisibleRangeChanged. After recreation both fields are -1, so a saved
        // range of 4 to 12 reaches the listeners and closes quick actions, while a saved -1 to -1
        // does nothing.
        if (state.containsKey("events_first_visible")) {
            onVisibleRangeChanged(state.getInt("events_first_visible"), state.getInt("events_last_visible"));
        }
    }

    /**
     * A banner is about to be removed: open quick actions are let go without closing them.
     */
    public void prepareBannerRemoval() {
        for (RecyclerView.Adapter<?> adapter : adapters) {
            // Uses the adapters from addAdapterListener, not the scroll adapters, and calls
            // clearPending instead of closeQuickActions.
            if (adapter instanceof QuickActionsAdapter) {
                ((QuickActionsAdapter<?>) adapter).clearPending();
            }
        }
    }

    /**
     * The user closed the banner from its quick action.
     */
    public void removeBanner(@NonNull AdvertisingBanner banner) {
        for (OnBannerDismissListener listener : dismissListeners) {
            // Every dismiss listener gets onClose with the same banner.
            listener.onClose(banner);
        }
    }

    /**
     * Opening and closing reach listeners the same way, through onQuickActionsChanged, and
     * listeners get no separate signal for which one happened.
     */
    public void notifyQaOpened(@NonNull QuickActionsAdapter.QaHolder holder) {
        for (QuickActionsListener listener : quickActionsListeners) {
            listener.onQuickActionsChanged(holder);
        }
    }

    public void notifyQaClosed(@NonNull QuickActionsAdapter.QaHolder holder) {
        for (QuickActionsListener listener : quickActionsListeners) {
            listener.onQuickActionsChanged(holder);
        }
    }

    /**
     * Drops every listener; the service tells nobody after this.
     */
    public void release() {
        // The remembered visible range is kept, so a later onVisibleRangeChanged over the same
        // rows is still dropped as a repeat.
        adsAvailableListeners.clear();
        editModeListeners.clear();
        setupListeners.clear();
        resetListeners.clear();
        bannersListeners.clear();
        itemClickListeners.clear();
        actionsFactoryListeners.clear();
        dismissListeners.clear();
        visibilityListeners.clear();
        bannersLoadedListeners.clear();
        quickActionsListeners.clear();
        adapters.clear();
        scrollAdapters.clear();
    }
}
