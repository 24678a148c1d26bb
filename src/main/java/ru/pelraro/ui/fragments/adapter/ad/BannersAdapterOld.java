/*
 * Shows ad banners as RecyclerView items, and each banner has a binder that loads and drives the
 * ad for its current provider. setBannersContent rebuilds the banner list and the banner-to-binder
 * map together; other calls look binders up by banner and create one lazily when none exists. A
 * failed load, a close or a subscriptions click removes the banner and destroys its binder. The
 * current provider's type selects the item view type, and with it the layout and holder class,
 * through ItemViewType, so a provider switch re-notifies that position. The nested holder classes
 * form one chain in which each level finds more views and widens showProgress and hideProgress.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.my.mail.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ads.model.data.AdChoicesExtras;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.dependencies.ad.AdAnalyticSenderFactory;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.BannerDebugActivity;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.adapter.ad.applovin.AppLovinNativeBannerViewHolder;
import ru.pelraro.ui.fragments.adapter.ad.facebook.FacebookBannerHolderNew;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleBannerHolderNew;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleBigBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleMultiformatHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleNativeBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleVideoBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.web.GoogleCustomHeightWebBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.web.GoogleWebBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerHolderNew;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerWebHolder;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBigBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.rb.AvatarHolderNew;
import ru.pelraro.ui.fragments.adapter.ad.rb.NewRbServerBigBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.rb.ParallaxBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.rb.RbMtMultiformatHolder;
import ru.pelraro.ui.fragments.adapter.ad.rb.RbServerCarouselBannerHolder;
import ru.pelraro.ui.fragments.mailbox.BannerActionsFactory;
import ru.pelraro.ui.fragments.settings.SubscriptionsActivity;
import ru.pelraro.ui.fragments.view.AppCompatRoundedImageView;
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionView;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.ui.quickactions.QuickActionInfoFactory;
import ru.pelraro.ui.quickactions.QuickActionInfoProvider;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The adapter implements the listener and controller interfaces itself and hands itself to every
 * BannerArbiterBinder, holder and tracker it creates. Their callbacks, such as onClose,
 * onProviderSwitched and onBannerShown, therefore all act on this adapter's one list and map.
 */
@LogConfig(logLevel = Level.D, logTag = "BannersAdapter")
public class BannersAdapterOld extends QuickActionsAdapter<BannersAdapterOld.BannerHolder> implements
        OnBannerDismissListener,
        AdapterEventsService.OnEditModeStateChangedListener,
        AdapterEventsService.OnSetupListener, AdapterEventsService.OnResetListener, AdapterEventsService.OnSetupBannerActionsFactoryListener, AdapterEventsService.OnSetupItemClickListener, AdapterEventsService.OnMailItemsAppearedListener, AdapterEventsService.OnActivityResumedListener, BannerArbiterBinder.AdsProviderSwitchListener, BannerLifecycleController, OnBannerVisibleListener,
        AdBannerTracker.BannerTrackingListener {

    /**
     * Binder callbacks that change the list post through this handler, so the list change and its
     * notify call run on the main thread whatever thread the callback came from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Log LOG = Log.getLog(BannersAdapterOld.class);

    /**
     * Banners in display order, where an adapter position is an index into this list. The list is
     * kept in step with binders: a banner removed here also has its binder destroyed and removed
     * from the map.
     */
    private final List<AdvertisingBanner> banners = new ArrayList<>();
    /**
     * One binder per banner, keyed by AdvertisingBanner equality. getOrCreateBinder creates
     * entries lazily, reloadMyTargetBinders replaces them, and releaseBinder or clearAllBanners
     * removes them.
     */
    private final Map<AdvertisingBanner, AbstractBannerBinder> binders = new HashMap<>();
    private final QuickActionInfoProvider quickActionInfoProvider;
    /**
     * Weak, so the adapter does not keep the activity alive. createBinder passes whatever get()
     * returns, which is null once the activity has been collected.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * These three values are read once from configuration in the constructor, so the adapter keeps
     * the values it was created with.
     */
    private final boolean refreshOnResume;
    private final boolean newDesign;
    private final Configuration.AdConfig.DesignConfig designConfig;
    private final AdAnalyticSender analyticSender;
    private final AdBannerTracker bannerTracker;
    private final String mailboxContextId;
    private final long mailboxId;
    /**
     * Pushed to a binder only when getOrCreateBinder runs for it; changing this flag alone does
     * not update binders that already exist.
     */
    private boolean visible = true;
    /**
     * Must be set through setActionsFactory before quick actions are built for a closable banner,
     * because createActions calls it without a null check.
     */
    private BannerActionsFactory actionsFactory;
    private OnBannerItemClickListener itemClickListener;
    /**
     * The single parallax holder that is currently bound. Binding a different parallax holder
     * unbinds this one first, and clearAllBanners also unbinds it.
     */
    @Nullable
    private BannerHolder rememberedParallaxHolder;

    /**
     * Every analytics call in this adapter sends mailboxContextId and mailboxId along with the
     * banner and its position.
     */
    public BannersAdapterOld(Context context, Activity activity, long mailboxId) {
        super(context);
        quickActionInfoProvider = new QuickActionInfoFactory(context).create();
        // With stable ids, RecyclerView uses getItemId, which is the current provider's id, so a
        // provider change on a banner also changes its item id.
        setHasStableIds(true);
        activityRef = new WeakReference<>(activity);
        refreshOnResume = getConfiguration().isBannerRefreshEnabled();
        newDesign = getConfiguration().getAdConfig().isNewDesign();
        designConfig = getConfiguration().getAdConfig().getDesignConfig();
        analyticSender = AdAnalyticSenderFactory.createAnalyticSender(context);
        this.mailboxId = mailboxId;
        // The tracker reports back to this adapter through BannerTrackingListener; onStartTracking
        // is where that callback lands.
        bannerTracker = new AdBannerTracker(context, this);
        // This is the login of the context that is active at construction time; it is not
        // refreshed if the active context changes later.
        mailboxContextId = MailboxContextUtil.getLogin(CommonDataManager.getInstance(context).getActiveContext());
    }

    @Override
    public int getItemCount() {
        return getBanners().size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the current provider's id, so it expects getCurrentProvider to be non-null.
        // setBannersContent runs moveEmptyProvidersNext on banners with no provider before it
        // notifies.
        return banners.get(position).getCurrentProvider().getId();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the ItemViewType for the current provider, and
        // createItemView and createViewHolder turn it back with values()[viewType]. Example: an
        // RB_SERVER provider with banner type PARALLAX maps to RB_SERVER_PARALLAX_BANNER, and that
        // constant's ordinal is returned.
        AdsProvider provider = getBanner(position).getCurrentProvider();
        return ItemViewType.find(provider.getType(), provider.getBannerType(), newDesign).ordinal();
    }

    @Override
    public ActionsAdapter createActionsAdapter(int position, QuickActionsAdapter.QuickActionsRecycler recycler) {
        // Builds the action list from the banner at this position when the actions adapter is
        // created.
        LOG.d("create QA ActionsAdapterImpl");
        return new QuickActionsAdapter.ActionsAdapterImpl(createActions(position), recycler);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Inflates the layout tied to the view type; createViewHolder then builds the holder from
        // this view.
        return inflateItemView(ItemViewType.values()[viewType]);
    }

    @Override
    public BannerHolder createViewHolder(QuickActionView itemView, int viewType) {
        // The QuickActionView becomes the holder's item view. This adapter is passed as the
        // lifecycle controller, so the holder classes in this file send close and swipe to
        // onCloseAlt and onBannerSwiped here.
        return ItemViewType.values()[viewType].createHolder(itemView, itemClickListener, this, designConfig);
    }

    @Override
    public void onViewAttachedToWindow(BannerHolder holder) {
        // The holder is attached to the binder of the banner it carries, not the one at its
        // position. getOrCreateBinder makes a binder if none exists yet.
        getOrCreateBinder(holder.getBanner()).attachHolder(holder);
    }

    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LOG.d("bindView " + position);
        // Runs before the binder binds, so a previously remembered parallax holder is unbound from
        // its own binder before this holder is bound.
        rememberParallaxBanner(holder);
        AdvertisingBanner banner = getBanner(position);
        // Every bind sends a BIND event with the position, including rebinds caused by
        // notifyItemChanged or notifyDataSetChanged.
        analyticSender.trackEvent(AdAnalyticSender.AnalyticEvent.BIND, banner, mailboxContextId, position, mailboxId);
        AbstractBannerBinder binder = getOrCreateBinder(getBanner(position));
        binder.bindHolder(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BannerHolder holder) {
        // A holder whose item was removed reports NO_POSITION. Skipping it stops getOrCreateBinder
        // from building a fresh binder for a banner whose binder deleteBanner already destroyed.
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            bannerTracker.stopTracking(holder.getBanner());
            // release, not destroy: the binder stays in the map and is reused when the holder
            // attaches or binds again.
            getOrCreateBinder(holder.getBanner()).release();
        }
    }

    @Override
    public void onViewRecycled(BannerHolder holder) {
        super.onViewRecycled(holder);
        // Clears the holder's extras bundle, plus any view state that the holder subclass resets
        // in its own recycle.
        holder.recycle();
    }

    private List<QuickActionsAdapter.ActionHolder> createActions(int position) {
        List<QuickActionsAdapter.ActionHolder> actions = new ArrayList<>();
        AdvertisingBanner banner = getBanner(position);
        AdsProvider adProvider = banner.getCurrentProvider();
        // Marks both actions as belonging to a MY_TARGET_WEB banner; the value is false when the
        // banner has no current provider.
        boolean isBannerWeb = adProvider != null && banner.getCurrentProvider().getType() == AdsProvider.Type.MY_TARGET_WEB;
        // The debug action appears only while BannerDebugActivity reports itself enabled.
        if (BannerDebugActivity.isEnabled()) {
            QuickActionsAdapter.ActionHolder actionHolder = new QuickActionsAdapter.ActionHolder(quickActionInfoProvider.getDebugInfo(), createDebugClickListener(banner));
            actionHolder.setWebBanner(isBannerWeb);
            actions.add(actionHolder);
        }
        // The close action needs both the banner and its binder to allow closing. A missing binder
        // produces no close action (see canBeClosedByBinder).
        if (banner.canBeClosed() && canBeClosedByBinder(banner)) {
            View.OnClickListener closeListener = actionsFactory.createCloseListener(banner);
            QuickActionsAdapter.ActionHolder actionHolder = new QuickActionsAdapter.ActionHolder(quickActionInfoProvider.getCloseInfo(), closeListener);
            actionHolder.setWebBanner(isBannerWeb);
            actions.add(actionHolder);
        }
        return actions;
    }

    /**
     * Returns false and files an assertion report when the banner has no binder, instead of
     * creating one.
     */
    private boolean canBeClosedByBinder(AdvertisingBanner banner) {
        AbstractBannerBinder binder = findBinder(banner);
        if (binder != null) {
            return binder.canBeClosed();
        } else {
            reportMissingBinder(banner);
            return false;
        }
    }

    /**
     * Joins the debug info of every binder in the map into one report, so the assertion shows what
     * the map held when the lookup missed.
     */
    private void reportMissingBinder(AdvertisingBanner banner) {
        StringBuilder binderDebugInfoBuilder = new StringBuilder();
        for (AbstractBannerBinder binder : binders.values()) {
            binderDebugInfoBuilder.append(binder.getDebugInfo());
        }
        Assertions.getAsserter(getContext(), "BannerBinderAssertion").reportError("BannerBinder does not exist in mBannerBinderMap", Descriptions.combine(Descriptions.text(banner.toStringForAsserter()), Descriptions.text(binderDebugInfoBuilder.toString())));
    }

    /**
     * Only stored here. Existing binders pick up the new value the next time getOrCreateBinder
     * runs for them, for example on the next bind or attach.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private void clearAllBanners() {
        LOG.d("clear");
        // Must run before the map is cleared, because it finds the binder with getOrCreateBinder.
        // Run afterwards, it would create and keep a new binder for that banner.
        releaseParallaxBanner();
        getBanners().clear();
        // Each binder is destroyed and then the map is emptied, so none of them can be handed out
        // again through this adapter.
        for (AbstractBannerBinder binder : binders.values()) {
            binder.destroy();
        }
        binders.clear();
    }

    @Keep
    private void rememberParallaxBanner(BannerHolder holder) {
        // Holders that are not ParallaxBannerHolder, and rebinding the same holder, leave the
        // remembered one as it is. Example: P1 is remembered and P2 is then bound, so P1 is
        // unbound from its banner's binder and P2 becomes the remembered holder.
        if (holder instanceof ParallaxBannerHolder && holder != rememberedParallaxHolder) {
            releaseParallaxBanner();
            rememberedParallaxHolder = holder;
        }
    }

    private void releaseParallaxBanner() {
        if (rememberedParallaxHolder != null) {
            // Unbinds from the binder of the banner the holder carries, creating a binder if the
            // map has none for it.
            getOrCreateBinder(rememberedParallaxHolder.banner).unbindHolder(rememberedParallaxHolder);
            rememberedParallaxHolder = null;
        }
    }

    /**
     * Each new binder receives the banner, its location type, the current activity reference and
     * the design flag. This adapter is passed for both listener arguments.
     */
    protected AbstractBannerBinder createBinder(AdvertisingBanner banner) {
        BannerArbiterBinder binder = new BannerArbiterBinder(getContext(),
                activityRef.get(),
                banner,
                banner.getBannersContent().getLocation().getType(),
                this, this, newDesign);
        // Only failure is handled here; a successful load needs no change to the list.
        OnAdLoadCompleteListener completeListener = new OnAdLoadCompleteListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLoadFailed() {
                // The failure is posted to the main thread and rechecked there, because the banner
                // may have been deleted or the list cleared in between. Without the contains
                // check, the indexOfBanner call below would throw inside the posted task.
                mainHandler.post(() -> {
                    if (!banners.contains(banner)) {
                        return;
                    }
                    indexOfBanner(banner);
                    deleteBanner(banner);
                });
            }
        };
        binder.setAdLoadListener(completeListener);
        return binder;
    }

    /**
     * Looks the banner up by equals. A missing banner is reported to the asserter with the list's
     * contents and then thrown as IllegalStateException, so a caller either knows the banner is
     * listed or catches the exception, as deleteBanner does.
     */
    public int indexOfBanner(AdvertisingBanner banner) {
        int index = getBanners().indexOf(banner);
        if (index == -1) {
            IllegalStateException exception = new IllegalStateException("Banner : " + banner + " doesn't exist in  current dataSet ");
            reportMissingBanner(banner, exception);
            throw exception;
        }
        return index;
    }

    private void reportMissingBanner(AdvertisingBanner banner, Exception exception) {
        // The report carries the missing banner, every listed banner, the missing banner's current
        // provider and the current thread, in one combined description.
        StringBuilder builder = new StringBuilder();
        for (AdvertisingBanner ad : getBanners()) {
            builder.append(describeBanner(ad));
        }

        Assertions.getAsserter(getContext())
                .reportError("Banner doesn't exist in current banners",
                        exception,
                        Descriptions.combine(
                              Descriptions.text(describeBanner(banner)),
                              Descriptions.text(builder.toString()),
                              Descriptions.text(banner.getCurrentProvider()),
                              Descriptions.text(Thread.currentThread())));
    }

    private String describeBanner(AdvertisingBanner banner) {
        // Gives one line per banner. bannersContent appears as its hash code, so banners from the
        // same content object show the same number.
        return "Banner: id=" + banner.getId() + ", canBeClosed=" + banner.canBeClosed() + ", canBeClosedAlt=" + banner.canBeClosedAlt() + ", closeTimestamp" + banner.getCloseTimestamp() + ", bannersContent" + banner.getBannersContent().hashCode() + ", parallaxPlaces" + banner.getParallaxPlaces() + ", parallaxCompactPlaces" + banner.getParallaxCompatPlaces() + ", senderPattern" + banner.getSenderPattern();
    }


    private void openSubscriptions(AdvertisingBanner banner) {
        // The position comes from indexOf and is -1 if the banner has already left the list.
        // GoToSubscriptionsAction calls this before deleteBanner, so the real position is sent.
        analyticSender.trackEvent(AdAnalyticSender.AnalyticEvent.GO_SUBSCRIBE, banner, mailboxContextId, getBanners().indexOf(banner), mailboxId);
        Intent intent = new Intent(getContext(), SubscriptionsActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Holds the adapter's own binders map, not a copy, so the binder is looked up at click time
     * and reflects any replacement or removal made after the action was built.
     */
    private static class DebugClickListener implements View.OnClickListener {

        private final AdvertisingBanner banner;
        private final Map<AdvertisingBanner, AbstractBannerBinder> binders;

        DebugClickListener(AdvertisingBanner banner, Map<AdvertisingBanner, AbstractBannerBinder> binders) {
            this.banner = banner;
            this.binders = binders;
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            Intent intent = new Intent(v.getContext(), BannerDebugActivity.class);
            AbstractBannerBinder binder = binders.get(banner);
            // Opens the debug screen only when the binder exists and reports ready; otherwise it
            // shows a short toast.
            if (binder != null && binder.isReady()) {
                intent.putExtra("extra_info", binder.getDebugInfo());
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Ads not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @NonNull
    private View.OnClickListener createDebugClickListener(AdvertisingBanner banner) {
        return new DebugClickListener(banner, binders);
    }

    /**
     * Drops all banners and binders, then redraws the whole list.
     */
    public void clear() {
        clearAllBanners();
        notifyDataSetChanged();
    }

    /**
     * Example: the list holds [A, B] and the content brings [B, A], so both containsAll checks
     * pass and nothing is reloaded. Content [A, B, C] fails the first check, and the whole list is
     * rebuilt.
     */
    public void setBannersContent(BannersContent content) {
        if (content == null) {
            throw new IllegalArgumentException("Invalid arguments. Ads content == null");
        } else if (isSameContent(content)) {
            LOG.d("BannersContent not changed");
            return;
        }
        // Rebuild order: old binders are cleared, the new banners are copied and filtered, banners
        // with no provider are advanced, a binder is created for each banner, and only then is the
        // list notified. This way getItemId and getItemViewType already see providers, and binders
        // exist when RecyclerView asks.
        clearAllBanners();
        // Banners with a non-zero close timestamp are left out, and the list is copied before
        // filtering.
        List<AdvertisingBanner> banners = filterClosed(new ArrayList<>(content.getBanners()));
        getBanners().addAll(banners);
        moveEmptyProvidersNext();
        bindBinders();
        notifyDataSetChanged();
        InsertBannersLogEvaluator evaluator = new InsertBannersLogEvaluator();
        final String message = evaluator.evaluate(content);
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).badAdError(message);
        }
    }

    /**
     * Compares the two as sets, ignoring order and duplicates. An empty list and empty content
     * count as the same, so the first call with no banners returns before notifying. The list
     * keeps only unclosed banners, so content that still contains a closed banner never matches
     * and is rebuilt each time.
     */
    private boolean isSameContent(BannersContent content) {
        return getBanners().containsAll(content.getBanners()) && content.getBanners().containsAll(getBanners());
    }

    /**
     * Keeps only banners whose close timestamp is exactly 0L, in input order.
     */
    private List<AdvertisingBanner> filterClosed(List<AdvertisingBanner> banners) {
        List<AdvertisingBanner> banners1 = new ArrayList<>();
        for (AdvertisingBanner banner : banners) {
            if (banner.getCloseTimestamp() == 0L) {
                banners1.add(banner);
            }
        }
        return banners1;
    }

    /**
     * Creates a binder up front for every listed banner, so findBinder lookups succeed before any
     * holder binds.
     */
    private void bindBinders() {
        for (AdvertisingBanner banner : banners) {
            getOrCreateBinder(banner);
        }
    }

    /**
     * Calls moveToNext once for each banner whose current provider is null.
     */
    private void moveEmptyProvidersNext() {
        for (AdvertisingBanner banner : banners) {
            if (banner.getCurrentProvider() == null) {
                banner.moveToNext();
            }
        }
    }

    @Override
    public void onSetup(BannersContent content) {
        // The content argument is ignored. Setup only reloads MyTarget binders, and only when
        // banner refresh was enabled in configuration at construction.
        if (refreshOnResume) {
            reloadMyTargetBinders();
        }
    }

    public void storeActionsFactory(BannerActionsFactory factory) {
        this.actionsFactory = factory;
    }

    public void storeItemClickListener(OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onMailItemsAppeared() {
        LOG.d("OnMailItemsAppeared");
        notifyDataSetChanged();
    }

    /**
     * For banners on MY_TARGET, MY_TARGET_BIG or MY_TARGET_MULTIFORMAT, the old binder is
     * released, a new one takes its place, and the item is rebound to the new binder. It expects
     * every listed banner to have a current provider and a binder in the map, as bindBinders
     * creates.
     */
    private void reloadMyTargetBinders() {
        for (AdvertisingBanner banner : getBanners()) {
            AdsProvider.Type type = banner.getCurrentProvider().getType();
            if (type == AdsProvider.Type.MY_TARGET || type == AdsProvider.Type.MY_TARGET_BIG || type == AdsProvider.Type.MY_TARGET_MULTIFORMAT) {
                int index = indexOfBanner(banner);
                binders.get(banner).release();
                binders.put(banner, createBinder(banner));
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Reset empties the adapter; new banners arrive only through setBannersContent or setContent.
     */
    @Override
    public void onReset() {
        clear();
    }

    /**
     * The index is taken before removal because notifyItemRemoved needs the banner's old position.
     * Any failure, including indexOfBanner throwing for a banner that is already gone, is only
     * logged, so a second delete of the same banner changes nothing.
     */
    private void deleteBanner(AdvertisingBanner banner) {
        try {
            int index = indexOfBanner(banner);
            getBanners().remove(banner);
            releaseBinder(banner);
            notifyItemRemoved(index);
        } catch (Exception e) {
            LOG.e("Can't deleteBanner  banners size " + getBanners().size() + " thread " + Thread.currentThread(), e);
        }
    }

    /**
     * Destroys the binder and removes it from the map; a banner without a binder is left alone.
     */
    private void releaseBinder(AdvertisingBanner banner) {
        AbstractBannerBinder binder = binders.get(banner);
        if (binder != null) {
            binder.destroy();
            binders.remove(banner);
        }
    }

    /**
     * The index is read now, on the calling thread, and this throws if the banner is no longer
     * listed. Only the notify is posted, and by the time it runs the list may be shorter, so
     * notifyItemChangedSafe drops an index past the end.
     */
    @Override
    public void onProviderSwitched(BannerArbiterBinder binder) {
        int index = indexOfBanner(binder.getBanner());
        mainHandler.post(() -> notifyItemChangedSafe(index));

    }

    /**
     * Tracked before deleteBanner so that indexOf still finds the banner's position.
     */
    @Override
    public void onClose(AdvertisingBanner banner) {
        analyticSender.trackEvent(AdAnalyticSender.AnalyticEvent.CLOSE, banner, mailboxContextId, getBanners().indexOf(banner), mailboxId);
        deleteBanner(banner);
    }

    /**
     * After the banner is removed locally, the close is also sent to the ads manager for the
     * banner's location and its current provider.
     */
    @Override
    public void onCloseAlt(AdvertisingBanner banner) {
        analyticSender.trackEvent(AdAnalyticSender.AnalyticEvent.CLOSE_ALT, banner, mailboxContextId, getBanners().indexOf(banner), mailboxId);
        deleteBanner(banner);
        getAdsManager().forLocation(banner.getBannersContent().getLocation().getType())
                .forProvider(banner.getCurrentProvider()).close().send();
    }

    /**
     * The banner's own statistics and its current provider's statistics are sent together as one
     * collect request. Then, if the binder has a holder, a SHOWN event is tracked and the holder
     * is told through onStatisticsShown.
     */
    @Override
    public void onBannerShown(AdvertisingBanner banner) {
        final List statistics = new ArrayList<>(banner.getStatistics());
        if (banner.getCurrentProvider() != null) {
            statistics.addAll(banner.getCurrentProvider().getStatistics());
        }
        getAdsManager().withStatistics(statistics).collect().send();
        AbstractBannerBinder binder = findBinder(banner);
        if (binder != null) {
            BannerHolder holder = binder.getHolder();
            if (holder != null) {
                analyticSender.trackHolderEvent(AdAnalyticSender.AnalyticEvent.SHOWN, holder, mailboxContextId, mailboxId);
                holder.onStatisticsShown();
            }
        }
    }

    @Override
    public void onBannerSwiped(AdvertisingBanner banner) {
        analyticSender.trackEvent(AdAnalyticSender.AnalyticEvent.SWIPE, banner, mailboxContextId, getBanners().indexOf(banner), mailboxId);
    }

    private AdsManager getAdsManager() {
        return CommonDataManager.getInstance(getContext()).getAdsManager();
    }

    private Configuration getConfiguration() {
        return ConfigurationRepository.from(getContext()).getConfiguration();
    }

    @Nullable
    private AbstractBannerBinder findBinder(AdvertisingBanner banner) {
        return binders.get(banner);
    }

    /**
     * Every call also pushes the adapter's visible flag into the binder, so bind, attach, prepare
     * and similar calls are what carry setVisible changes to binders.
     */
    private AbstractBannerBinder getOrCreateBinder(AdvertisingBanner banner) {
        AbstractBannerBinder binder = binders.get(banner);
        if (binder == null) {
            binder = createBinder(banner);
            binders.put(banner, binder);
        }
        binder.setVisible(isVisible());
        return binder;
    }

    /**
     * Only the upper bound needs checking, because the index comes from indexOfBanner, which
     * throws rather than return -1. Example: index 4 with 4 items left is skipped.
     */
    private void notifyItemChangedSafe(int index) {
        if (index < getItemCount()) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void setContent(BannersContent content) {
        setBannersContent(content);
    }

    @Override
    public void setItemClickListener(OnBannerItemClickListener<BannerHolder, TrackAction> itemClickListener) {
        storeItemClickListener(itemClickListener);
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException, as ArrayList does.
     */
    public AdvertisingBanner getBanner(int position) {
        return banners.get(position);
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setActionsFactory(BannerActionsFactory actionsFactory) {
        storeActionsFactory(actionsFactory);
    }

    /**
     * Edit mode hides banners for each binder from its next getOrCreateBinder call on; nothing is
     * notified here.
     */
    @Override
    public void onEditModeStateChanged(boolean editMode, boolean animated) {
        setVisible(!editMode);
    }

    /**
     * Lets a caller start the binder for a position before any holder is bound to it, creating the
     * binder if needed.
     */
    public void prepareBinder(int position) {
        getOrCreateBinder(getBanner(position)).prepare();
    }

    /**
     * Tracking started here is stopped in onViewDetachedFromWindow for holders that are still in
     * the list.
     */
    @Override
    public void trackerAttached(@NotNull BannerHolder holder) {
        bannerTracker.startTracking(holder);
    }

    /**
     * Tracker callback. START_TRACKING is sent only if the banner has a binder that currently
     * holds a holder.
     */
    @Override
    public void onStartTracking(AdvertisingBanner banner) {
        AbstractBannerBinder binder = findBinder(banner);
        if (binder != null) {
            BannerHolder holder = binder.getHolder();
            if (holder != null) {
                analyticSender.trackHolderEvent(AdAnalyticSender.AnalyticEvent.START_TRACKING, holder, mailboxContextId, mailboxId);
            }
        }
    }

    /**
     * Each constant pairs a layout with the holder class built from it, and the adapter's view
     * types are these ordinals. Several constants share a layout but remain separate view types,
     * so RecyclerView never reuses a holder across them.
     */
    enum ItemViewType {

        AVATAR_EXPAND_SNIPPET(R.layout.mail_list_banner_snippets_avatars) {
            @Override
            StaticBannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new AvatarHolder(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        MY_TARGET_BIG_BANNER(R.layout.mytarget_email_list_big_banner) {
            @Override
            StaticBannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new MyTargetBigBannerHolder(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        /**
         * This constant and RB_MULTIFORMAT_BANNER use the same layout and holder class; find maps
         * a different provider type to each.
         */
        MY_TARGET_MULTIFORMAT_BANNER(R.layout.banner_multiformat_layout) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new RbMtMultiformatHolder(parent, itemClickListener,  lifecycle, designConfig);
            }
        },
        RB_SERVER_BIG_BANNER(R.layout.new_big_banner) {
            @Override
            StaticBannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new NewRbServerBigBannerHolder(parent, itemClickListener, lifecycle, designConfig);
            }
        },

        RB_MULTIFORMAT_BANNER(R.layout.banner_multiformat_layout) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new RbMtMultiformatHolder(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        GOOGLE_MULTIFORMAT_BANNER(R.layout.google_multiformat_layout) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleMultiformatHolder(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        RB_SERVER_PARALLAX_BANNER(R.layout.parallax_email_list_banner) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                // The parallax, MyTarget web, Google web and video, and carousel holders are built
                // without the design config.
                return new ParallaxBannerHolder(parent, itemClickListener, lifecycle);
            }
        },
        GOOGLE_BIG_BANNER(R.layout.google_email_list_big_banner) {
            @Override
            StaticBannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleBigBannerHolder(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        MY_TARGET_BANNER_NEW(R.layout.ad_banner_mytarget) {
            @Override
            BaseBannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new MyTargetBannerHolderNew(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        GOOGLE_BANNER_NEW(R.layout.ad_banner_google) {
            @Override
            BaseBannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleBannerHolderNew(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        FACEBOOK_BANNER_NEW(R.layout.item_banner_facebook_old) {
            @Override
            BaseBannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new FacebookBannerHolderNew(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        /**
         * Shares the Google layout with GOOGLE_BANNER_NEW but builds an AvatarHolderNew.
         */
        AVATAR_EXPAND_SNIPPET_NEW(R.layout.ad_banner_google) {
            @Override
            BaseBannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new AvatarHolderNew(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        MY_TARGET_BANNER_WEB(R.layout.ad_banner_mytarget_web) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new MyTargetBannerWebHolder(parent, itemClickListener, lifecycle);
            }
        },
        GOOGLE_BANNER_WEB_50(R.layout.ad_banner_google_web) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleWebBannerHolder(parent, itemClickListener, lifecycle);
            }
        },
        /**
         * GOOGLE_BANNER_WEB_NATIVE and GOOGLE_BANNER_WEB_250 share a layout and a holder class and
         * differ only in the float passed to it.
         */
        GOOGLE_BANNER_WEB_NATIVE(R.layout.ad_banner_google_web) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleCustomHeightWebBannerHolder(parent, itemClickListener, lifecycle, 112.0f);
            }
        },
        GOOGLE_BANNER_WEB_250(R.layout.ad_banner_google_web) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleCustomHeightWebBannerHolder(parent, itemClickListener, lifecycle, 250.0f);
            }
        },
        GOOGLE_VIDEO(R.layout.ad_banner_google_video) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleVideoBannerHolder(parent, itemClickListener, lifecycle);
            }
        },
        APPLOVIN_BANNER_NATIVE(R.layout.ad_banner_applovin_native_root) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new AppLovinNativeBannerViewHolder(parent, itemClickListener, lifecycle, designConfig);
            }
        },
        RB_SERVER_CAROUSEL_BANNER(R.layout.rb_email_list_carousel_banner) {
            @Override
            BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
                return new RbServerCarouselBannerHolder(parent, itemClickListener, lifecycle);
            }
        };

        /**
         * The layout resource that inflateItemView inflates for this type.
         */
        public final int itemViewRes;

        /**
         * Most provider types map straight to one constant. RB_SERVER picks parallax by banner
         * type, otherwise the new avatar snippet under the new design, otherwise it falls out of
         * the switch. After the switch, GOOGLE under the new design becomes GOOGLE_BANNER_NEW, and
         * anything else ends at AVATAR_EXPAND_SNIPPET. Example: GOOGLE with newDesign false gives
         * AVATAR_EXPAND_SNIPPET, and with true gives GOOGLE_BANNER_NEW. A null providerType makes
         * the switch throw NullPointerException.
         */
        public static ItemViewType find(AdsProvider.Type providerType, AdsProvider.BannerType bannerType, boolean newDesign) {
            switch (providerType) {
                case MY_TARGET_BIG:
                    return MY_TARGET_BIG_BANNER;
                case MY_TARGET_MULTIFORMAT:
                    return MY_TARGET_MULTIFORMAT_BANNER;
                case RB_SERVER_BIG:
                case RB_SERVER_BIG_IMAGE:
                    return RB_SERVER_BIG_BANNER;
                case RB_SERVER_MULTIFORMAT:
                    return RB_MULTIFORMAT_BANNER;
                case GOOGLE_BIG:
                    return GOOGLE_BIG_BANNER;
                case MY_TARGET_WEB:
                    return MY_TARGET_BANNER_WEB;
                case GOOGLE_X_50:
                    return GOOGLE_BANNER_WEB_50;
                case GOOGLE_X_NATIVE:
                    return GOOGLE_BANNER_WEB_NATIVE;
                case GOOGLE_X_250:
                    return GOOGLE_BANNER_WEB_250;
                case GOOGLE_VIDEO:
                    return GOOGLE_VIDEO;
                case GOOGLE_MULTIFORMAT:
                    return GOOGLE_MULTIFORMAT_BANNER;
                case FACEBOOK:
                    return FACEBOOK_BANNER_NEW;
                case MY_TARGET:
                    return MY_TARGET_BANNER_NEW;
                case APPLOVIN_NATIVE:
                    return APPLOVIN_BANNER_NATIVE;
                case RB_SERVER_CAROUSEL:
                    return RB_SERVER_CAROUSEL_BANNER;
                case RB_SERVER:
                    if (bannerType == AdsProvider.BannerType.PARALLAX) {
                        return RB_SERVER_PARALLAX_BANNER;
                    }
                    if (newDesign) {
                        return AVATAR_EXPAND_SNIPPET_NEW;
                    }
                    break;
                default:
                    break;
            }
            if (newDesign && providerType == AdsProvider.Type.GOOGLE) {
                return GOOGLE_BANNER_NEW;
            }
            return AVATAR_EXPAND_SNIPPET;
        }

        ItemViewType(@LayoutRes int layout) {
            this.itemViewRes = layout;
        }

        /**
         * Builds the holder for this type from the inflated item view.
         */
        abstract BannerHolder createHolder(ViewGroup parent, OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig);

    }

    /**
     * Inflated with no parent, so the layout root's layout_ attributes are not turned into
     * LayoutParams here.
     */
    private View inflateItemView(ItemViewType itemViewType) {
        return LayoutInflater.from(getContext()).inflate(itemViewType.itemViewRes, null);
    }

    /**
     * On click, pending quick actions are cleared first. Subscriptions are then opened and tracked
     * while the banner is still listed, and only after that is the banner removed.
     */
    private class GoToSubscriptionsAction implements View.OnClickListener {

        private AdvertisingBanner banner;
        BannersAdapterOld adapter;

        @Override
        public void onClick(View view) {
            adapter.clearPending();
            adapter.openSubscriptions(banner);
            adapter.deleteBanner(banner);
        }
    }


    /**
     * Adds a rounded avatar image that hides while loading and is cleared on recycle. Its tint is
     * applied once in the constructor, after findViews has already run inside the super
     * constructor.
     */
    public static class AvatarHolder extends StaticBannerHolder {

        public AppCompatRoundedImageView avatarView;

        public AvatarHolder(ViewGroup itemView, OnBannerItemClickListener clickListener, BannerLifecycleController lifecycle,  Configuration.AdConfig.DesignConfig designConfig) {
            super(itemView, clickListener, lifecycle);
            AdsIconTinter.tint(this, avatarView, designConfig);
        }

        @Override
        public void recycle() {
            super.recycle();
            // Drops the drawable so a recycled holder does not show the previous banner's avatar.
            avatarView.setImageDrawable(null);
        }

        @Override
        protected void findViews() {
            super.findViews();
            avatarView = itemView.findViewById(com.vk.qr.R.id.checkbox);
            // Rounding is applied once per holder, when the view is looked up.
            avatarView.applyRounding();
        }

        @Override
        public void showProgress() {
            super.showProgress();
            // INVISIBLE keeps the avatar's space, so the row does not change size while loading.
            avatarView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void hideProgress() {
            super.hideProgress();
            avatarView.setVisibility(View.VISIBLE);
        }
    }




    /**
     * A list banner with the usual rows: the banner's body ({@link #internalItemView}, which takes
     * the banner's clicks), its title ({@link #subjectView}), its text ({@link #snippetView}), its
     * call to action ({@link #installView}), its ad label and law info, its close view, and the
     * progress shown while the ad loads ({@link #showProgress}) in place of the content
     * ({@link #hideProgress}).
     */
    public static class BaseBannerHolder extends BannerHolder implements BannerLoadProgressResolver {

        public TextView labelView;
        public TextView subjectView;
        public TextView snippetView;
        public TextView installView;
        public ProgressBar progressBar;
        public TextView progressText;
        public View closeView;
        public TextView lawInfoView;
        public ViewGroup rootView;
        public View internalItemView;

        private boolean closeAllowed;

        public BaseBannerHolder(ViewGroup itemView, OnBannerItemClickListener<BannerHolder, TrackAction> clickListener, BannerLifecycleController lifecycle) {
            super(itemView, clickListener, lifecycle);
            // findViews has already run in the super constructor, so the views are in place. A
            // click on the item view goes to BannerHolder.onClick.
            itemView.setOnClickListener(this);
        }

        /**
         * After a reset, labelView is null, so later showProgress and hideProgress calls skip the label
         * until findViews runs again.
         */
        @Override
        public void resetLabel() {
            super.resetLabel();
            if (labelView != null) {
                labelView.setVisibility(View.GONE);
                labelView = null;
            }
        }

        @Override
        protected void findViews() {
            // Does not call super, whose body is empty. closeView, labelView and lawInfoView may
            // be missing from a layout and are null-checked where used. The other views are used
            // without checks, so any layout for this holder must contain them.
            rootView = itemView.findViewById(R.id.item_root);
            internalItemView = itemView.findViewById(R.id.item_view_base_internal);
            subjectView = itemView.findViewById(R.id.subject);
            snippetView = itemView.findViewById(R.id.snippet);
            installView = itemView.findViewById(R.id.install);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressText = itemView.findViewById(R.id.progress_text);
            closeView = itemView.findViewById(R.id.ad_close);
            if (closeView != null) {
                // The close button sends onCloseAlt, not onClose, to the lifecycle controller.
                closeView.setOnClickListener(this::onCloseClicked);
            }
            labelView = itemView.findViewById(R.id.label);
            lawInfoView = itemView.findViewById(R.id.law_info_lable);
        }

        /**
         * Unlike onClick, this does nothing when there is no click listener.
         */
        public void onBannerClick() {
            if (clickListener != null) {
                TrackAction action = new TrackAction(getBanner().getCurrentProvider(), ActionType.ON_BANNER_CLICK);
                clickListener.onItemClick(BaseBannerHolder.this, action);
            }
        }

        @Override
        public void showProgress() {
            super.showProgress();
            progressText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the text rows' space, so the item keeps its height
            // while the progress shows.
            subjectView.setVisibility(View.INVISIBLE);
            snippetView.setVisibility(View.INVISIBLE);
            installView.setVisibility(View.INVISIBLE);
            if (closeView != null) {
                closeView.setVisibility(View.INVISIBLE);
            }
            if (labelView != null) {
                labelView.setVisibility(View.INVISIBLE);
            }
            if(lawInfoView != null) {
                lawInfoView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * The close view appears only if setCloseAllowed(true) was called. Unlike showProgress,
         * the law info view is not made visible again here.
         */
        @Override
        public void hideProgress() {
            progressText.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            subjectView.setVisibility(View.VISIBLE);
            snippetView.setVisibility(View.VISIBLE);
            installView.setVisibility(View.VISIBLE);
            if (closeView != null && closeAllowed) {
                closeView.setVisibility(View.VISIBLE);
            }
            if (labelView != null) {
                labelView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * banner is the field inherited from BannerHolder, so the close applies to whichever
         * banner the holder carries at click time.
         */
        private void onCloseClicked(View view) {
            getLifecycleController().onCloseAlt(banner);
        }

        public void setCloseAllowed(boolean closeAllowed) {
            this.closeAllowed = closeAllowed;
        }
    }

    /**
     * Adds an optional Google native ad view and its ad label. Either may be missing from a
     * layout, and every use checks for null.
     */
    public static class StaticBannerHolder extends BaseBannerHolder implements GoogleNativeBannerHolder {

        public TextView adLabel;
        public NativeAdView nativeAdView;

        public StaticBannerHolder(ViewGroup itemView, OnBannerItemClickListener<BannerHolder, TrackAction> clickListener, BannerLifecycleController lifecycle) {
            super(itemView, clickListener, lifecycle);
        }

        @Override
        protected void findViews() {
            super.findViews();
            adLabel = itemView.findViewById(R.id.google_ad_label);
            nativeAdView = itemView.findViewById(R.id.google_native_ad);
        }

        @Override
        public ViewGroup getAdView() {
            // May be null when the layout has no native ad view.
            return nativeAdView;
        }

        @Override
        public void showNativeAd() {
            if (nativeAdView != null) {
                nativeAdView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Detaches each asset view from the native ad view, so a reused holder carries no views
         * registered for the previous ad.
         */
        @Override
        public void clearNativeViews() {
            if (nativeAdView != null) {
                nativeAdView.setImageView(null);
                nativeAdView.setHeadlineView(null);
                nativeAdView.setBodyView(null);
                nativeAdView.setCallToActionView(null);
                nativeAdView.setIconView(null);
                nativeAdView.setStoreView(null);
                nativeAdView.setStarRatingView(null);
            }
        }

        @Override
        public void showProgress() {
            super.showProgress();
            if (nativeAdView != null) {
                nativeAdView.setVisibility(View.GONE);
            }
            if (adLabel != null) {
                adLabel.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Both views stay hidden with GONE after loading too; the native ad view becomes visible
         * only through showNativeAd.
         */
        @Override
        public void hideProgress() {
            super.hideProgress();
            if (nativeAdView != null) {
                nativeAdView.setVisibility(View.GONE);
            }
            if (adLabel != null) {
                adLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the body container, the ad image and the error text, each found after the parent
     * classes' views.
     */
    public static abstract class BigBannerHolder extends StaticBannerHolder {
        RelativeLayout bodyContainer;
        public ImageView imageView;
        TextView errorText;

        public BigBannerHolder(ViewGroup itemView, OnBannerItemClickListener<BannerHolder, TrackAction> clickListener, BannerLifecycleController lifecycle) {
            super(itemView, clickListener, lifecycle);
        }

        @Override
        protected void findViews() {
            super.findViews();
            bodyContainer = itemView.findViewById(R.id.ad_body_container);
            imageView = itemView.findViewById(R.id.ad_image);
            errorText = itemView.findViewById(com.vk.qr.R.id.error_text);
        }

        public RelativeLayout getBodyContainer() {
            return bodyContainer;
        }

        /**
         * Returned as a plain View; callers that need the ImageView can read the public imageView
         * field.
         */
        public View getImageView() {
            return imageView;
        }

        public TextView getErrorText() {
            return errorText;
        }

    }

    /**
     * Root of the holder chain. It keeps the banner, the positions set through
     * RelativePositionViewHolder, a per-holder extras bundle, and the click and lifecycle
     * callbacks.
     */
    public static abstract class BannerHolder extends QuickActionsAdapter.QaHolder implements RelativePositionViewHolder, View.OnClickListener {

        public AdvertisingBanner banner;
        int absolutePosition;
        int relativePosition;

        /**
         * Cleared in recycle, so a reused holder starts with an empty bundle.
         */
        private final Bundle extras = new Bundle();
        private final BannerLifecycleController lifecycleController;
        public FrameLayout adChoicesContainer;
        public final OnBannerItemClickListener<BannerHolder, TrackAction> clickListener;

        public BannerHolder(ViewGroup itemView,
                     OnBannerItemClickListener<BannerHolder, TrackAction> clickListener,
                     BannerLifecycleController lifecycleController) {
            super(itemView);
            this.clickListener = clickListener;
            this.lifecycleController = lifecycleController;
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            // findViews runs inside this constructor, before subclass constructors and field
            // initializers. A subclass field assigned in findViews must therefore have no
            // initializer, or that initializer would overwrite it once this constructor returns.
            findViews();
        }

        protected void findViews() {
        }

        /**
         * Old children are removed first, so repeated calls never stack icons, and null extras
         * leave the container empty with its visibility unchanged. Unlike showProgress, this
         * assumes the layout has the ad choices container. Showing ad choices also calls
         * resetLabel, which BaseBannerHolder uses to hide and forget its label.
         */
        public void showAdChoices(AdChoicesExtras adChoicesExtras, View.OnClickListener navigator) {
            adChoicesContainer.removeAllViews();
            if (adChoicesExtras == null) {
                return;
            }
            Context context = itemView.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setImageResource(R.drawable.ic_ad_choices);
            imageView.setContentDescription(context.getString(R.string.acs_info));
            adChoicesContainer.addView(imageView);
            adChoicesContainer.setOnClickListener(navigator);
            adChoicesContainer.setVisibility(View.VISIBLE);
            resetLabel();
        }


        /**
         * Called by the adapter after the banner's show statistics are sent; the body is empty
         * here.
         */
        public void onStatisticsShown() {
        }

        @Keep
        private boolean getNightModeState() {
            return DarkThemeUtils.isNightMode(getContext());
        }

        /**
         * Subclasses extend this with their own view clearing and call super, as AvatarHolder
         * does.
         */
        public void recycle() {
            extras.clear();
        }

        /**
         * Closing the quick actions counts as a swipe and is reported to the lifecycle controller.
         */
        @Override
        public void onQuickActionsHide() {
            super.onQuickActionsHide();
            getLifecycleController().onBannerSwiped(banner);
        }

        @Override
        public void setRelativePosition(int position) {
            this.relativePosition = position;
        }

        @Override
        public void setAbsolutePosition(int position) {
            absolutePosition = position;
        }

        /**
         * Builds a click action for the current provider. It expects a non-null click listener,
         * unlike BaseBannerHolder.onBannerClick.
         */
        @Override
        public void onClick(View v) {
            TrackAction action = new TrackAction(getBanner().getCurrentProvider(), ActionType.ON_BANNER_CLICK);
            clickListener.onItemClick(BannerHolder.this, action);
        }

        public AdvertisingBanner getBanner() {
            return banner;
        }

        public Bundle getExtras() {
            return extras;
        }

        public BannerLifecycleController getLifecycleController() {
            return lifecycleController;
        }

        /**
         * The ad is loading: its content gives way to the progress.
         */
        @CallSuper
        public void showProgress() {
            // The null check lets layouts without the ad choices container use this method.
            if (adChoicesContainer != null) {
                adChoicesContainer.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * The ad is there: the content shows in place of the progress.
         */
        public void hideProgress() {
        }

        public void resetLabel() {
        }
    }

    /**
     * Returns the boxed long from getItemId, so it also follows the current provider's id.
     */
    @Override
    public Object getStableItemId(int position) {
        return getItemId(position);
    }

    /**
     * Returns the field itself, so a caller that changes this list changes the adapter's data.
     */
    private List<AdvertisingBanner> getBanners() {
        return banners;
    }


    /**
     * evaluate always returns the same message, and abort becomes true once evaluate has received
     * non-null data and stays true for that instance. setBannersContent uses a fresh instance on
     * each call and sends the message only when abort is false.
     */
    static class InsertBannersLogEvaluator implements LogEvaluator<AdvertisingContent> {

        private boolean evaluated;

        @Override
        public String evaluate(AdvertisingContent data) {
            if (data != null) {
                evaluated = true;
            }
            return "Insert_In_Messages_List";
        }

        @Override
        public boolean abort() {
            return evaluated;
        }
    }
}
