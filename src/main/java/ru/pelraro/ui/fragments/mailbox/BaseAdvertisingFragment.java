/*
 * Base fragment for a mail list that loads ad banners, shows them through the adapter events
 * service and reports how far the list was scrolled. loadAds builds a request from the screen size
 * and orientation and hands it to the ads manager's banner loader, with this fragment as the
 * listener. Results come back through onAdsLoaded, which attaches a visibility-tracking item
 * decoration and passes the banners on, or through onError and onAdsRetry, which clear them. The
 * decoration records the furthest visible position while drawing, and onStop turns it into a
 * bucketed analytics event. Subclasses supply the ad location used for requests and trackers.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.data.AdChoicesAction;
import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.ui.folder.AdInfoDialog;
import ru.pelraro.ads.ui.folder.BannerActionListener;
import ru.pelraro.ads.ui.folder.BannersAdapter;
import ru.pelraro.ads.ui.folder.DismissedBy;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.dependencies.ad.AdAnalyticSenderFactory;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.AdsTracker;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.folders.FolderMessagesController;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.ad.ActionType;
import ru.pelraro.ui.fragments.adapter.ad.ActionTypeTrackingVisitor;
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;
import ru.pelraro.ui.fragments.mailbox.list.AdsLoadCause;
import ru.pelraro.utils.Locator;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

public abstract class BaseAdvertisingFragment extends MailsAbstractFragment implements BannerActionsFactory,
        AdsManager.HideableAdsLoadListener {

    /**
     * One decorator per fragment instance; the holder makes repeated attach calls add it to the
     * RecyclerView only once, so its counters live as long as the fragment.
     */
    private final DecoratorHolder decoratorHolder = new DecoratorHolder(new MailsListItemDecorator());

    @Override
    public void onAdsLoaded(AdvertisingContent content) {
        // Only banner content is handled; any other content type is ignored silently.
        if (content instanceof BannersContent) {
            BannersContent currentContent = (BannersContent) content;
            // The loader calls back asynchronously, so the fragment may already be detached, and
            // then resources and the adapter must not be touched.
            if (isAdded()) {
                // Attaching on every load is harmless because the holder skips it after the first
                // time.
                attachItemDecoration();
                getAdapterEventsService().setBannersContent(currentContent);
            }
        }
    }

    /**
     * Uses the whole display metrics rather than the list view's own size; the orientation stays
     * PORTRAIT unless the configuration is exactly landscape.
     */
    private AdvertisingContentInfo buildContentInfo() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        BannersAdvertisingContentInfo.ScreenOrientation orientation = BannersAdvertisingContentInfo.ScreenOrientation.PORTRAIT;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = BannersAdvertisingContentInfo.ScreenOrientation.LANDSCAPE;
        }
        return new BannersAdvertisingContentInfo(getAdLocation()).withMailListSize(width, height, orientation);
    }

    @Override
    public void hideAds() {
        if (isAdded()) {
            getAdapterEventsService().clearBanners();
        }
    }

    @Override
    public void showBanners(@NonNull List<FolderBanner> folderBanners) {
        if (isAdded()) {
            getAdapterEventsService().setFolderBanners(folderBanners);
        }
    }

    @Override
    public void loadAds(@NonNull AdsLoadCause adsLoadCause) {
        if (isAdded()) {
            AdvertisingContentInfo info = buildContentInfo();
            // This fragment is the listener, so the outcome arrives in onAdsLoaded, onError or
            // onAdsRetry.
            getAdsManager().getBannersLoader().load(info, this);
        } else {
            hideAds();
        }
    }

    /**
     * Keeps the outcome of the last evaluate call in aborted, so abort must be asked after
     * evaluate, on the same instance.
     */
    public static class ScrollAnalyticsEvaluator implements LogEvaluator<Integer> {
        private boolean aborted;

        // Buckets the count: exact up to 60, steps of 5 up to 160, steps of 10 up to 360, capped at 360.
        @Override
        public String evaluate(Integer viewedMessagesCount) {
            // A count of zero means nothing was seen; evaluate returns null and flags the event to
            // be skipped. Negative counts are not caught and pass through unchanged, like any
            // count up to 60.
            if (viewedMessagesCount == 0) {
                aborted = true;
                return null;
            }
            aborted = false;

            if (viewedMessagesCount > 60 && viewedMessagesCount <= 160) {
                // Integer division rounds down to a step of 5: 137 gives (77 / 5) * 5 + 60 = 135.
                viewedMessagesCount = (viewedMessagesCount - 60) / 5 * 5 + 60;
            } else if (viewedMessagesCount > 160 && viewedMessagesCount <= 360) {
                // Steps of 10 from 160: 347 gives (187 / 10) * 10 + 160 = 340, and 161 to 169 all
                // give 160.
                viewedMessagesCount = (viewedMessagesCount - 160) / 10 * 10 + 160;
            } else if (viewedMessagesCount > 360) {
                viewedMessagesCount = 360;
            }

            return String.valueOf(viewedMessagesCount);
        }

        @Override
        public boolean abort() {
            return aborted;
        }
    }

    /**
     * A new evaluator per call, so no abort state carries over between reports; a zero count sends
     * nothing.
     */
    public void reportViewedMessagesCount(int viewedCount) {
        ScrollAnalyticsEvaluator analyticsEvaluator = new ScrollAnalyticsEvaluator();
        String mailListScrollEvent = analyticsEvaluator.evaluate(viewedCount);
        if (!analyticsEvaluator.abort()) {
            MailAppDependencies.analytics(getContext())
                    .sendViewedMessagesCountAnalytic(mailListScrollEvent);
        }
    }

    @Override
    public void refreshItemDecorations() {
        // Makes the RecyclerView recompute the offsets of all decorations on the next layout.
        getRecyclerView().invalidateItemDecorations();
    }

    @Override
    protected void onDisableEditMode(@Nullable DisablingEditModeReason reason, boolean animate) {
        super.onDisableEditMode(reason, animate);
        // The base class handles the mode change first, and then the adapter redraws its rows for
        // it.
        getAdapterEventsService().setEditMode(false, animate);
    }

    @Override
    protected void onEnableEditMode(@Nullable EnablingEditModeReason reason, boolean animate) {
        super.onEnableEditMode(reason, animate);
        getAdapterEventsService().setEditMode(true, animate);
    }

    @Override
    public void onError() {
        // A failed load is handled like hideAds: banners already shown are removed.
        if (isAdded()) {
            getAdapterEventsService().clearBanners();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdsManager adsManager = getAdsManager();
        // Sends whatever the tracker for this ad location has collected before the afterPause hook
        // runs.
        adsManager.getTracker(getAdLocation().getType()).send();
        afterPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // maxVisiblePosition is not reset here, so each stop reports the furthest position reached
        // since the last resetViewedMessagesCount.
        reportViewedMessagesCount(decoratorHolder.getDecorator().getViewedCount());
    }

    @Override
    protected void onControllerChanged(@NotNull BaseMessagesController newController) {
        // The base class installs the new controller first; the events service is then re-wired
        // with this fragment as banner actions factory and a fresh click listener.
        super.onControllerChanged(newController);
        getAdapterEventsService().onControllerChanged();
        getAdapterEventsService().setActionsFactory(this);
        getAdapterEventsService().setItemClickListener(new BannersClickListener());
    }

    @Override
    public View.OnClickListener createCloseListener(AdvertisingBanner banner) {
        // The tracker is tied to the banner's current provider, so the close event is attributed
        // to it.
        return new DeleteBannerAction(
                banner,
                getAdapterEventsService(),
                getAdsManager().getTracker(getAdLocation().getType()).withProvider(banner.getCurrentProvider()));
    }

    private void attachItemDecoration() {
        decoratorHolder.attach(getRecyclerView());
    }

    private AdsManager getAdsManager() {
        return getDataManager().getAdsManager();
    }

    @Override
    public void onAdsRetry() {
        hideAds();
    }

    /**
     * The location's type selects the tracker, and the whole location goes into the load request.
     */
    protected abstract AdLocation getAdLocation();

    public int getViewedMessagesCount() {
        return decoratorHolder.decorator.getViewedCount();
    }

    /**
     * Only the maximum is cleared and itemCount is kept, so with a non-empty list getViewedCount
     * then returns 1 rather than 0 until a new frame is drawn.
     */
    public void resetViewedMessagesCount() {
        decoratorHolder.getDecorator().resetMaxVisiblePosition();
    }

    /**
     * The attached flag belongs to the holder, not to a view: once set, attach does nothing until
     * detach clears it, and detach removes the decoration and clears the flag each time.
     */
    private static class DecoratorHolder {
        private final MailsListItemDecorator decorator;
        private boolean attached = false;

        DecoratorHolder(@NonNull MailsListItemDecorator decorator) {
            this.decorator = decorator;
        }

        void attach(@NonNull RecyclerView view) {
            if (!attached) {
                view.addItemDecoration(decorator);
                attached = true;
            }
        }

        void detach(@NonNull RecyclerView view) {
            view.removeItemDecoration(decorator);
            attached = false;
        }

        MailsListItemDecorator getDecorator() {
            return decorator;
        }
    }

    /**
     * A click removes the banner through the events service and then sends a close event through a
     * tracker already bound to the banner's provider.
     */
    private static class DeleteBannerAction implements View.OnClickListener {
        private final AdvertisingBanner banner;
        private final AdapterEventsService eventsService;
        private final AdsTracker<? extends AdsTracker<?>> tracker;

        private DeleteBannerAction(AdvertisingBanner banner, AdapterEventsService eventsService, AdsTracker<? extends AdsTracker<?>> tracker) {
            this.banner = banner;
            this.eventsService = eventsService;
            this.tracker = tracker;
        }

        @Override
        public void onClick(View v) {
            eventsService.prepareBannerRemoval();
            eventsService.removeBanner(banner);
            tracker.close().send();
        }
    }

    /**
     * Draws nothing itself; onDrawOver serves only as a per-frame hook to read the visible range,
     * and as an inner class it reaches the fragment's messages controller.
     */
    private class MailsListItemDecorator extends RecyclerView.ItemDecoration {

        private int itemCount;
        private int maxVisiblePosition;

        @NotNull
        LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                return (LinearLayoutManager) layoutManager;
            }
            throw new ClassCastException("MailsListItemDecorator should be used for recyclerView with LinearLayoutManager only");
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, RecyclerView.State state) {
            // Frames drawn while the adapter structure is changing are skipped, so positions from
            // that pass are not recorded or forwarded.
            if (state.didStructureChange()) {
                return;
            }
            LinearLayoutManager linearLayoutManager = getLinearLayoutManager(parent);
            super.onDrawOver(c, parent, state);
            // When nothing is visible both positions are RecyclerView.NO_POSITION (-1); the
            // maximum then stays as it is, but -1 is still passed on.
            int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPos = linearLayoutManager.findLastVisibleItemPosition();
            itemCount = linearLayoutManager.getItemCount();
            // The maximum only grows: after showing positions 0 to 12 and scrolling back to the
            // top, it stays 12.
            if (lastPos > maxVisiblePosition) {
                maxVisiblePosition = lastPos;
            }
            getEventsService().onVisibleRangeChanged(firstPos, lastPos);
        }

        @NotNull
        AbstractCompositeAdapter<? extends AdapterEventsService> getAdapter() {
            return getMessagesController().getCompositeAdapter();
        }

        @NotNull
        AdapterEventsService getEventsService() {
            return getAdapter().getEventsService();
        }

        public int getViewedCount() {
            // A maximum of 12 gives 13 viewed items; before any frame, or if the list was empty at
            // the last frame, the result is 0.
            return itemCount == 0 ? 0 : maxVisiblePosition + 1;
        }

        public void resetMaxVisiblePosition() {
            maxVisiblePosition = 0;
        }
    }

    /**
     * Partial controller callback; a finished refresh is ignored, and subclasses complete the
     * rest.
     */
    protected abstract class AbstractControllerCallback implements BaseMessagesController.OnRefreshControllerCallback {

        @Override
        public void onRefreshFinished() {
            //ignored
        }

        @Override
        public void onAdsCounterChanged(long visibleCount) {
            // The long count is narrowed to int, so a value above Integer.MAX_VALUE would wrap.
            getAdsManager().getTracker(getAdLocation().getType()).trackVisibleCount((int) visibleCount);
        }

        @Override
        public void onHeadersChanged(@NonNull List<? extends MailListItem<?>> list) {
            // Every change to the headers makes the events service treat the list as refreshed.
            getAdapterEventsService().onListRefreshed();
        }
    }

    /**
     * Shown, dismissed, closed and event callbacks do nothing; only info clicks, banner actions
     * and AdChoices clicks have effects.
     */
    protected class BannersActionsListener implements BannerActionListener {

        @Override
        public void onBannerShown(@NonNull FolderBanner banner) {

        }

        @Override
        public void onBannerDismissed(@NotNull FolderBanner banner, @NotNull DismissedBy dismissedBy) {
        }

        @Override
        public void onBannerClosed(@NonNull FolderBanner banner) {

        }

        @Override
        public void onBannerEvent(@NonNull FolderBanner banner, @NonNull String event) {

        }

        @Override
        public void onInfoClick(@NonNull FolderBanner banner, @NotNull BannersAdapter.FolderBannerModel folderBannerModel, ru.pelraro.ads.AdAnalyticSender adAnalyticSender) {
            // The dialog is given a callback; click analytics and controller handling happen only
            // when the dialog invokes it.
            AdInfoDialog adInfoDialog = new AdInfoDialog();
            adInfoDialog.show(getParentFragmentManager(), "AdInfoDialog");
            adInfoDialog.init(
                    folderBannerModel,
                    Locator.from(requireContext()).locate(ImageLoaderRepository.class).getImageLoader(),
                    () -> sendBannerClick(adAnalyticSender, banner)
            );
        }

        /**
         * The click event is sent every time, but it reaches the controller only when that
         * controller is a FolderMessagesController.
         */
        private void sendBannerClick(ru.pelraro.ads.AdAnalyticSender adAnalyticSender, FolderBanner banner) {
            adAnalyticSender.sendEvent(ru.pelraro.ads.AdAnalyticSender.AnalyticEvent.CLICK, banner);
            BaseMessagesController<?> messagesController = getMessagesController();
            if (messagesController instanceof FolderMessagesController) {
                FolderMessagesController folderMessagesController = (FolderMessagesController) messagesController;
                folderMessagesController.handleBannerClick(banner);
            }
        }

        @Override
        public void onBannerAction(@NonNull FolderBanner banner) {
            // Five server provider types share the plain click path and the parallax type has its
            // own; any other provider, or a controller that is not a FolderMessagesController, is
            // ignored.
            AdProviderType adProviderType = banner.getProvider().getType();
            BaseMessagesController<?> messagesController = getMessagesController();
            switch (adProviderType) {
                case RB_SERVER:
                case RB_SERVER_EXPANDABLE:
                case RB_SERVER_BIG_IMAGE:
                case RB_SERVER_BIG:
                case RB_SERVER_MULTIFORMAT:
                    if (messagesController instanceof FolderMessagesController) {
                        FolderMessagesController folderMessagesController = (FolderMessagesController) messagesController;
                        folderMessagesController.handleBannerClick(banner);
                    }
                    break;
                case RB_SERVER_PARALLAX:
                    if (messagesController instanceof FolderMessagesController) {
                        FolderMessagesController folderMessagesController = (FolderMessagesController) messagesController;
                        folderMessagesController.handleParallaxBannerClick(banner);
                    }
                    break;
                default:
                    // do nothing
            }
        }

        @Override
        public void onAdChoicesClick(@NonNull AdChoicesAction adChoicesAction) {
            Context context = getContext();
            String targetUrl = adChoicesAction.getUrl();
            // Opens only when the fragment still has a context and the URL is not empty.
            if (context != null && targetUrl != null && !TextUtils.isEmpty(targetUrl)) {
                CustomTab adCloudAppLinkTab = new CustomTab(targetUrl);
                // Starting an activity from a context that may not be an activity needs the
                // new-task flag.
                adCloudAppLinkTab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adCloudAppLinkTab.open(context);
            }
        }
    }


    protected class BannersClickListener implements OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> {

        /**
         * Built when the listener is created, with requireContext, so the listener must be created
         * while the fragment is attached, as it is in onControllerChanged; otherwise
         * IllegalStateException is thrown.
         */
        private final AdAnalyticSender analyticSender = AdAnalyticSenderFactory.createAnalyticSender(requireContext());

        BannersClickListener() {
        }

        @Override
        public void onItemClick(BannersAdapterOld.BannerHolder holder, TrackAction trackAction) {
            // The action type picks the tracker for this location, tagged with the click's
            // provider; the visitor turns the action into a tracking event that is sent at once. A
            // second click event is then logged for the holder, with the active account's login
            // and the folder id.
            ActionType type = trackAction.getActionType();
            AdsTracker tracker = type
                    .getTracker(getAdsManager(), getAdLocation().getType())
                    .withProvider(trackAction.getProvider());
            type.doAction(new ActionTypeTrackingVisitor(tracker)).send();
            String activeContext = MailboxContextUtil.getLogin(CommonDataManager.getInstance(requireContext()).getActiveContext());
            analyticSender.trackHolderEvent(AdAnalyticSender.AnalyticEvent.CLICK, holder, activeContext, getFolderId());
        }
    }
}
