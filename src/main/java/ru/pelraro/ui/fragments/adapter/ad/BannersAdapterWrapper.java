/*
 * Combines a mail messages adapter, an optional banners adapter and any number of configured extra
 * adapters into one RecyclerView adapter, whose list positions a MailsListPositionsConverter maps
 * onto the child adapters using one admixture strategy per adapter index. Index 0 is always the
 * messages adapter; with banners, the banners adapter takes index 1 and configured adapters follow
 * from 2, otherwise they follow from 1. All constructors chain to one private constructor that
 * builds the converter and adapter array, registers the messages adapter with a shared
 * AdapterEventsService and computes positions. The banners constructors then register the banners
 * adapter and this wrapper with that service, and onSetup reapplies the banner strategy and sends
 * an analytics event.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingSettings;
import ru.pelraro.data.entities.ad.AdvertisingSettingsImpl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.AdmixtureFixedStrategy;
import ru.pelraro.ui.fragments.adapter.AdmixtureFloatingStrategy;
import ru.pelraro.ui.fragments.adapter.AdmixtureStrategy;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.ListPositionsConverter;
import ru.pelraro.ui.fragments.adapter.MailsListPositionsConverter;
import ru.pelraro.ui.fragments.adapter.PositionInfoFactory;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.adapter.StrategyPositionConverter;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "BannersAdapterWrapper", logLevel = Level.D)
public class BannersAdapterWrapper extends AbstractCompositeAdapter<AdapterEventsService> implements AdapterEventsService.OnSetupListener {

    private BaseMailMessagesAdapter<?> messagesAdapter;
    /**
     * Null when a constructor without a banners adapter was used or null was passed;
     * attachBannersAdapter then registers nothing.
     */
    private BannersAdapterOld bannersAdapter;
    /**
     * Registered with the events service only together with a non-null banners adapter.
     */
    private final VisibilityProvider visibilityProvider = new VisibilityProvider();

    /**
     * Holds the latest first and last visible positions from the events service; both stay -1
     * until the first report.
     */
    private static class VisibilityProvider implements AdapterEventsService.OnChangeItemsVisibilityListener {

        private int firstVisible = -1;
        private int lastVisible = -1;

        @Override
        public void onItemsVisibilityChanged(int firstVisible, int lastVisible) {
            this.firstVisible = firstVisible;
            this.lastVisible = lastVisible;
        }

        /**
         * A data change keeps the stored range; only a new visibility report replaces it.
         */
        @Override
        public void onDataSetChanged() {
        }
    }

    /**
     * No banners: the messages adapter gets the default id decorator and configured adapters start
     * at index 1.
     */
    public BannersAdapterWrapper(final BaseMailMessagesAdapter<?> messagesAdapter, final AdapterConfiguration... config) {
        this(messagesAdapter, createIdDecorator(messagesAdapter), config);
    }

    /**
     * Delegates to the banners constructor with the default messages id decorator, so configured
     * adapters start at index 2.
     */
    public BannersAdapterWrapper(final BaseMailMessagesAdapter<?> messagesAdapter, final BannersAdapterOld bannersAdapterOld,
                                 final AdapterConfiguration... config) {
        this(messagesAdapter, createIdDecorator(messagesAdapter), bannersAdapterOld, config);
    }

    /**
     * The first index of 1 matches buildAdapters, where only the messages adapter comes before the
     * configured ones. With two configurations the array is [messages, c0, c1] and their
     * strategies go to indices 1 and 2.
     */
    public BannersAdapterWrapper(final BaseMailMessagesAdapter<?> messagesAdapter,
                                 final StrategyPositionConverter.AdapterCustomIdDecorator messagesAdapterIdDecorator,
                                 final AdapterConfiguration... config) {
        this(messagesAdapter, createConverter(messagesAdapterIdDecorator, config, new PositionInfoFactory(), 1),
                buildAdapters(messagesAdapter, config));
    }

    /**
     * The first index of 2 matches buildAdaptersWithBanners. Index 1 gets no strategy here; it is
     * set later by applySettings or insertStrategy. attachBannersAdapter runs after the chained
     * constructor, once the events service exists.
     */
    public BannersAdapterWrapper(final BaseMailMessagesAdapter<?> messagesAdapter,
                                 final StrategyPositionConverter.AdapterCustomIdDecorator messagesAdapterIdDecorator,
                                 final BannersAdapterOld bannersAdapter,
                                 final AdapterConfiguration... config) {
        this(messagesAdapter, createConverter(messagesAdapterIdDecorator, config, new PositionInfoFactory(), 2),
                buildAdaptersWithBanners(messagesAdapter, bannersAdapter, config));
        attachBannersAdapter(bannersAdapter);
    }

    /**
     * Same as the constructor above, but the converter uses the caller's PositionInfoFactory.
     */
    public BannersAdapterWrapper(final BaseMailMessagesAdapter<?> messagesAdapter,
                                 final StrategyPositionConverter.AdapterCustomIdDecorator messagesAdapterIdDecorator,
                                 final BannersAdapterOld bannersAdapterOld,
                                 final PositionInfoFactory positionInfoFactory,
                                 final AdapterConfiguration... config) {
        this(messagesAdapter, createConverter(messagesAdapterIdDecorator, config, positionInfoFactory, 2),
                buildAdaptersWithBanners(messagesAdapter, bannersAdapterOld, config));
        attachBannersAdapter(bannersAdapterOld);
    }

    /**
     * RecyclerView allows changing the stable-ids flag only while the adapter has no observers,
     * which holds during construction. Recalculating at the end gives getItemCount a value before
     * the first layout.
     */
    private BannersAdapterWrapper(final BaseMailMessagesAdapter<?> messagesAdapter,
                                  final ListPositionsConverter converter,
                                  final RecyclerView.Adapter<? extends RelativePositionViewHolder>... adapters) {
        super(converter, new AdapterEventsService(), adapters);
        setHasStableIds(messagesAdapter.hasStableIds());
        setMessagesAdapter(messagesAdapter);
        getPositionsConverter().recalculate();
    }

    /**
     * For thread identifiers the custom id is the id of the thread's last message, so it changes
     * when the thread gets a newer message. Any other identifier must return a Comparable from
     * getId, or the cast throws ClassCastException.
     */
    private static <T extends BaseMailMessagesAdapter<?>> StrategyPositionConverter.AdapterCustomIdDecorator createIdDecorator(final T adapter) {
        return new StrategyPositionConverter.AdapterCustomIdDecorator(adapter) {
            @Override
            public Comparable<?> getCustomId(final int position) {
                Identifier id = ((BaseMailMessagesAdapter) getAdapter()).getIdentifier(position);
                if (id instanceof MailThreadRepresentation) {
                    return ((MailThreadRepresentation) id).getLastMessageId();
                } else if (id instanceof MetaThread) {
                    return ((MetaThread) id).getLastMessageId();
                }
                return (Comparable<?>) id.getId();
            }
        };
    }

    /**
     * Configured adapters get the strategy slots of their indices in the adapter list, from the
     * first index after the messages adapter and the banners adapter, when there is one.
     */
    private static ListPositionsConverter createConverter(final StrategyPositionConverter.AdapterCustomIdDecorator messagesAdapterIdDecorator, final AdapterConfiguration[] config, final PositionInfoFactory
            positionInfoFactory, final int firstConfigIndex) {
        // getPositionsConverter casts to MailsListPositionsConverter, so it must be this type.
        StrategyPositionConverter converter = new MailsListPositionsConverter(messagesAdapterIdDecorator, positionInfoFactory);

        // index 0 is the messages adapter and 1 the banners adapter, configured adapters follow
        for (int i = 0; i < config.length; i++) {
            // For example, with a first index of 2 and three configurations, the strategies go to
            // indices 2, 3 and 4.
            converter.setStrategy(i + firstConfigIndex, config[i].getIdDecorator(), config[i].getStrategy());
        }

        return converter;
    }

    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] buildAdapters(BaseMailMessagesAdapter<?> messagesAdapter,
                                                                                              AdapterConfiguration... config) {
        List<RecyclerView.Adapter> adapters = new ArrayList<>();
        adapters.add(messagesAdapter);
        return collectConfigAdapters(adapters, config);
    }

    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] buildAdaptersWithBanners(BaseMailMessagesAdapter<?> messagesAdapter,
                                                                                                         BannersAdapterOld bannersAdapter,
                                                                                                         AdapterConfiguration... config) {
        List<RecyclerView.Adapter> adapters = new ArrayList<>();
        adapters.add(messagesAdapter);
        adapters.add(bannersAdapter);
        return collectConfigAdapters(adapters, config);
    }

    /**
     * The array order is the index order the converter's strategies use. Adding an adapter ahead
     * of the configured ones would move each configuration to a different slot.
     */
    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] collectConfigAdapters(List<RecyclerView.Adapter> adapters,
                                                                                                      AdapterConfiguration... config) {
        for (AdapterConfiguration adapterConfiguration : config) {
            adapters.add(adapterConfiguration.getAdapter());
        }
        return adapters.toArray(new RecyclerView.Adapter[adapters.size()]);
    }

    /**
     * The banners adapter is registered for adapter, banner, scroll, setup, position, lifecycle,
     * click and view events, and also gets a quick-actions notifier.
     */
    private void attachBannersAdapter(BannersAdapterOld bannersAdapter) {
        this.bannersAdapter = bannersAdapter;
        if (this.bannersAdapter != null) {
            AdapterEventsService eventService = getEventsService();
            if (eventService != null) {
                eventService.addOnChangeItemsVisibilityListener(new AdapterEventsService.BannersPrefetcher(getPositionsConverter(), bannersAdapter));
                eventService.addOnChangeItemsVisibilityListener(visibilityProvider);
                eventService.addAdapterListener(bannersAdapter);
                eventService.addBannersListener(bannersAdapter);
                eventService.addScrollListener(bannersAdapter);
                eventService.addOnSetupListener(bannersAdapter);
                eventService.addPositionsListener(bannersAdapter);
                // The wrapper's onSetup is reached only through this registration, so a wrapper
                // without banners gets no settings from BannersContent through onSetup.
                eventService.addOnSetupListener(this);
                eventService.addLifecycleListener(bannersAdapter);
                eventService.addClickListener(bannersAdapter);
                eventService.addViewListener(bannersAdapter);
                this.bannersAdapter.setOnQaOpenListener(new ServiceQaOpenNotifier(bannersAdapter));
            }
        }
    }

    /**
     * Public and callable again; this method registers the new adapter but does not unregister
     * listeners of a previous one.
     */
    public void setMessagesAdapter(BaseMailMessagesAdapter<?> messagesAdapter) {
        this.messagesAdapter = messagesAdapter;
        AdapterEventsService eventService = getEventsService();
        if (eventService != null) {
            eventService.addAdapterListener(messagesAdapter);
            eventService.addScrollListener(messagesAdapter);
            // Quick-action open and close events from the messages list reach the events service
            // and close quick actions in the other child adapters.
            this.messagesAdapter.setOnQaOpenListener(new ServiceQaOpenNotifier(messagesAdapter));
        }
    }

    @Keep
    private BannersAdapterWrapper getBannersAdapterWrapper() {
        return this;
    }

    /**
     * The converter is reset before the banners strategy at index 1 is replaced, and positions are
     * recalculated before the prefetch distance is set. Banner custom ids are the banners
     * adapter's own item ids. The floating strategy takes the first position, interval and minimum
     * letter count from the settings.
     */
    public void applySettings(final AdvertisingSettings settings) {
        getPositionsConverter().reset();
        final StrategyPositionConverter.AdapterCustomIdDecorator
                adapterIdDecorator = new StrategyPositionConverter.AdapterCustomIdDecorator(bannersAdapter) {

            @Override
            public Long getCustomId(final int position) {
                return getAdapter().getItemId(position);
            }
        };
        getPositionsConverter().setStrategy(1, adapterIdDecorator, new AdmixtureFloatingStrategy(settings.getFirstPosition(),
                settings.getInterval(), settings.getLetterInjectionMin()));
        getPositionsConverter().recalculate();
        getPositionsConverter().setPrefetchDistance(settings.getPrefetchDistance());
    }

    /**
     * Sets the strategy only and does not recalculate, so the new placement shows up after
     * rebuildPositions or another recalculation.
     */
    public void insertStrategy(final int adapterIndex, final StrategyPositionConverter.AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> idDecorator,
                        final AdmixtureStrategy strategy) {
        getPositionsConverter().setStrategy(adapterIndex, idDecorator, strategy);
    }

    @Override
    public long getItemId(final int position) {
        final int count = getItemCount();
        // the position right after the last item gets a fixed id
        if (position == count) {
            return Long.MIN_VALUE;
        } else {
            // Other positions get their id from the composite adapter's mapping.
            return super.getItemId(position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only banner holders are forwarded, and super is not called, so other holders get no
        // attach callback from here.
        if (holder instanceof BannersAdapterOld.BannerHolder) {
            getBannersAdapter().onViewAttachedToWindow((BannersAdapterOld.BannerHolder) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof BannersAdapterOld.BannerHolder) {
            getBannersAdapter().onViewDetachedFromWindow((BannersAdapterOld.BannerHolder) holder);
        }
    }

    /**
     * Unlike clearPositions, which only resets, this also recalculates, so the item count is
     * current again afterwards.
     */
    public void rebuildPositions() {
        getPositionsConverter().reset();
        getPositionsConverter().recalculate();
    }

    @Override
    public int getItemCount() {
        // The total comes from the converter, not from a sum taken here.
        return getPositionsConverter().getItemCount();
    }

    @Override
    @Nullable
    protected Context getContext() {
        return getMessagesContext();
    }

    public void clearPositions() {
        getPositionsConverter().reset();
    }

    public BannersAdapterOld getBannersAdapter() {
        return bannersAdapter;
    }

    /**
     * Used for the adapter context, the active mailbox lookup and analytics in onSetup.
     */
    Context getMessagesContext() {
        return messagesAdapter.getContext();
    }

    @Override
    protected MailsListPositionsConverter getPositionsConverter() {
        // Every constructor passes the converter built by createConverter, a
        // MailsListPositionsConverter, so the cast holds.
        return (MailsListPositionsConverter) super.getPositionsConverter();
    }

    /**
     * Logs the settings object's hashCode as a decimal string; abort is always false.
     */
    static class SettingsHashEvaluator implements LogEvaluator<BannersContent> {

        @Override
        public String evaluate(BannersContent arg) {
            return String.valueOf(arg.getSettings().hashCode());
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

    /**
     * Lists the zero-based indices of banners with a positive close timestamp, each followed by ",
     * ". Closed banners at 0 and 2 give "0, 2, "; an empty list gives "".
     */
    static class ClosedBannersEvaluator implements LogEvaluator<BannersContent> {

        @Override
        public String evaluate(BannersContent arg) {
            final StringBuilder result = new StringBuilder();
            int count = 0;
            for (AdvertisingBanner advertisingBanner : arg.getBanners()) {
                if (advertisingBanner.getCloseTimestamp() > 0) {
                    result.append(count).append(", ");
                }
                count++;
            }
            return result.toString();
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

    /**
     * Gives "1" if any banner has a list position, "2" if none has one and the list is shorter
     * than the first banner position, and "3" otherwise.
     */
    static class DisplayCaseEvaluator implements LogEvaluator<BannersContent> {

        private final BannersAdapterWrapper wrapper;

        DisplayCaseEvaluator(BannersAdapterWrapper wrapper) {
            this.wrapper = wrapper;
        }

        /**
         * A non-negative global position means the converter placed the banner in the list, not
         * that it is on screen. The loop checks every banner and keeps true once any one is
         * placed.
         */
        private boolean hasVisibleBanners(final BannersContent content) {
            boolean hasVisibleBanners = false;
            for (int bannerIndex = 0; bannerIndex < content.getBanners().size(); bannerIndex++) {
                final int index = wrapper.getPositionsConverter().getGlobalPosition(bannerIndex);
                if (index >= 0) {
                    hasVisibleBanners = true;
                }
            }
            return hasVisibleBanners;
        }

        @Override
        public String evaluate(final BannersContent arg) {
            if (hasVisibleBanners(arg)) {
                return "1";
            }
            final AdvertisingSettings settings = arg.getSettings();
            // For example, with 2 items and a first position of 5 the result is "2", since the
            // list never reached the first banner slot.
            if (wrapper.getItemCount() < settings.getFirstPosition()) {
                return "2";
            }
            return "3";
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

    @Override
    public void onSetup(final BannersContent content) {
        final AdvertisingSettingsImpl settings = content.getSettings();
        // Settings are applied first, so the display case below is worked out from the
        // recalculated positions.
        applySettings(settings);
        final DisplayCaseEvaluator displayCaseEvaluator = new DisplayCaseEvaluator(getBannersAdapterWrapper());
        final String displayCase = displayCaseEvaluator.evaluate(content);
        final SettingsHashEvaluator settingsHashEvaluator = new SettingsHashEvaluator();
        final String settingsHash = settingsHashEvaluator.evaluate(content);
        final ClosedBannersEvaluator closedBannersEvaluator = new ClosedBannersEvaluator();
        final String closedBanners = closedBannersEvaluator.evaluate(content);
        // All three evaluators shown return false, so the event is always sent.
        if (displayCaseEvaluator.abort() || settingsHashEvaluator.abort() || closedBannersEvaluator.abort()) {
            return;
        }
        // The login of the active mailbox context is sent with the event.
        final String login = MailboxContextUtil.getLogin(CommonDataManager.getInstance(getMessagesContext()).getActiveContext());
        MailAppDependencies.analytics(getMessagesContext()).adCaseState(displayCase, settingsHash, closedBanners, settings.getCloseTimeout(), settings.getFirstPosition(),
                settings.getInterval(), settings.getLetterInjectionMin(), login);
    }

    /**
     * Only the constructor sets the fields, so each configuration uses AdmixtureFixedStrategy(0,
     * 0) and a DefaultCustomIdDecorator over its adapter.
     */
    public static class AdapterConfiguration {
        private RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter;
        private StrategyPositionConverter.AdapterCustomIdDecorator idDecorator;
        private AdmixtureStrategy strategy;

        public AdapterConfiguration(RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter) {
            this.adapter = adapter;
            this.strategy = new AdmixtureFixedStrategy(0, 0);
            this.idDecorator = new StrategyPositionConverter.DefaultCustomIdDecorator(this.adapter);
        }

        public RecyclerView.Adapter<? extends RelativePositionViewHolder> getAdapter() {
            return adapter;
        }

        public StrategyPositionConverter.AdapterCustomIdDecorator getIdDecorator() {
            return idDecorator;
        }

        public AdmixtureStrategy getStrategy() {
            return strategy;
        }
    }

    /**
     * An inner class, so it can reach the wrapper's events service and child adapters.
     */
    private class ServiceQaOpenNotifier implements QuickActionsAdapter.OnQaOpenListener<QuickActionsAdapter.QaHolder> {

        @NonNull
        private final RecyclerView.Adapter<?> adapter;

        ServiceQaOpenNotifier(@NonNull RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onQaOpenChanged(boolean isOpening, QuickActionsAdapter.QaHolder holder) {
            AdapterEventsService es = getEventsService();
            if (es != null) {
                if (isOpening) {
                    es.notifyQaOpened(holder);
                } else {
                    es.notifyQaClosed(holder);
                }
            }
            // opening quick actions in one adapter closes them in the others
            if (isOpening) {
                // Adapters are compared by identity; the adapter that opened quick actions is
                // skipped, and only QuickActionsAdapter instances are closed.
                for (RecyclerView.Adapter other : getAdapters()) {
                    if (other != adapter && other instanceof QuickActionsAdapter) {
                        ((QuickActionsAdapter) other).closeQuickActions();
                    }
                }
            }
        }
    }
}
