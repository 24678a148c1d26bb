/*
 * Joins a mail messages adapter, an optional banners adapter and any extra adapters into one
 * RecyclerView adapter whose rows are mapped by a MailsListPositionsConverter. Slot 0 is the
 * messages adapter. With banners, slot 1 holds the banners and the extras start at slot 2; without
 * banners, the extras start at slot 1. A new AdapterEventsService links the parts: the adapters
 * register on it, and the wrapper listens for banner loads, maps them to folder banners and
 * rebuilds slot 1 with fixed positions. Opening quick actions in one adapter closes them in every
 * other adapter that supports them.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.ListPositionsConverter;
import ru.pelraro.ui.fragments.adapter.MailsListPositionsConverter;
import ru.pelraro.ui.fragments.adapter.PositionInfoFactory;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.adapter.Strategy;
import ru.pelraro.ui.fragments.adapter.StrategyPositionConverter;
import ru.pelraro.ui.fragments.adapter.ad.FixedPositionsStrategy;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "BannersCompositeAdapterWrapper")
public class BannersCompositeAdapterWrapper extends AbstractCompositeAdapter<AdapterEventsService>
        implements AdapterEventsService.OnBannersLoadedListener {

    private static final Log log = Log.getLog(BannersCompositeAdapterWrapper.class);

    /**
     * Starts as an empty list and is replaced in setBanners only when a different set of banners
     * arrives.
     */
    @NonNull
    private List<FolderBanner> banners = Collections.emptyList();
    private BannersAdapterWrapper bannersAdapter;
    private BaseMailMessagesAdapter<?> adapter;
    /**
     * Registered with the events service only when a banners adapter is attached.
     */
    private final VisibilityProvider visibilityProvider = new VisibilityProvider();

    public BannersCompositeAdapterWrapper(BaseMailMessagesAdapter<?> adapter,
                                          AdapterConfiguration... otherAdapters) {
        // Without banners, the messages adapter's decorator is built here and the extras start at
        // slot 1.
        this(adapter, createIdDecorator(adapter), otherAdapters);
    }

    /**
     * The wrapper of the messages, with the folder banners of the banners adapter among them when
     * there is one.
     */
    public static BannersCompositeAdapterWrapper create(BaseMailMessagesAdapter<?> adapter,
                                                        @Nullable BannersAdapterWrapper bannersAdapter,
                                                        AdapterConfiguration... otherAdapters) {
        // A null banners adapter gives the layout with no banner slot; otherwise the banners
        // adapter takes slot 1.
        if (bannersAdapter == null) {
            return new BannersCompositeAdapterWrapper(adapter, otherAdapters);
        }
        return new BannersCompositeAdapterWrapper(adapter, createIdDecorator(adapter), bannersAdapter,
                new PositionInfoFactory(), otherAdapters);
    }

    private static ListPositionsConverter createPositionConverter(StrategyPositionConverter.AdapterCustomIdDecorator primaryAdapterDecorator,
                                                                 AdapterConfiguration[] otherAdapters,
                                                                 PositionInfoFactory positionInfoFactory,
                                                                 int firstOtherIndex) {
        // The converter starts with the messages adapter's decorator; each extra adapter brings
        // its own decorator and strategy. With banners and two extras, firstOtherIndex is 2 and
        // the extras land in slots 2 and 3.
        StrategyPositionConverter result = new MailsListPositionsConverter(primaryAdapterDecorator, positionInfoFactory);
        for (int index = 0; index < otherAdapters.length; index++) {
            // Adapter slot 0 is the messages adapter and slot 1 the banners adapter, when there is
            // one; the extra adapters follow.
            result.setStrategy(index + firstOtherIndex, otherAdapters[index].getIdDecorator(), otherAdapters[index].getStrategy());
        }
        return result;
    }

    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] toAdapterArray(List<RecyclerView.Adapter> result, AdapterConfiguration[] otherAdapters) {
        // Extras are appended in their given order after the adapters already in the list, so each
        // array index matches the slot number that createPositionConverter gives it.
        for (AdapterConfiguration otherAdapterConfiguration : otherAdapters) {
            result.add(otherAdapterConfiguration.getAdapter());
        }
        return result.toArray(new RecyclerView.Adapter[result.size()]);
    }

    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] buildAdaptersWithBanners(
            BaseMailMessagesAdapter<?> primaryAdapter,
            BannersAdapterWrapper bannersAdapter,
            AdapterConfiguration[] otherAdapters) {
        List<RecyclerView.Adapter> result = new ArrayList<>();
        result.add(primaryAdapter);
        result.add(bannersAdapter);
        return toAdapterArray(result, otherAdapters);
    }

    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] buildAdaptersWithoutBanners(
            BaseMailMessagesAdapter<?> primaryAdapter,
            AdapterConfiguration[] otherAdapters) {
        List<RecyclerView.Adapter> result = new ArrayList<>();
        result.add(primaryAdapter);
        return toAdapterArray(result, otherAdapters);
    }

    /**
     * Stores the adapter even when it is null; listeners are added only when both the adapter and
     * the events service exist.
     */
    private void attachBannersAdapter(BannersAdapterWrapper adapter) {
        bannersAdapter = adapter;
        if (bannersAdapter != null) {
            final AdapterEventsService eventsService = getEventsService();
            if (eventsService != null) {
                eventsService.addOnChangeItemsVisibilityListener(visibilityProvider);
                eventsService.addAdapterListener(bannersAdapter);
                // Quick-action changes in the banners go through the same notifier as those of the
                // messages, so opening actions in one adapter closes them in the others.
                bannersAdapter.setOnQaOpenListener(new ServiceQaOpenNotifier(bannersAdapter));
                // The wrapper registers itself for banner loads, so that loaded banners reach
                // setBanners.
                eventsService.addPositionsListener(bannersAdapter);
                eventsService.addScrollListener(bannersAdapter);
                eventsService.addLifecycleListener(bannersAdapter);
                eventsService.addOnBannersLoadedListener(this);
            }
        }
    }

    /**
     * Registers the messages adapter for adapter and scroll events and routes its quick-action
     * changes through the notifier. The private constructor calls it, so the messages adapter is
     * registered before the banners adapter.
     */
    public void setMessagesAdapter(BaseMailMessagesAdapter<?> adapter) {
        this.adapter = adapter;
        AdapterEventsService eventsService = getEventsService();
        if (eventsService != null) {
            eventsService.addAdapterListener(adapter);
            eventsService.addScrollListener(adapter);
            adapter.setOnQaOpenListener(new ServiceQaOpenNotifier(adapter));
        }
    }

    @Override
    public void onBannersLoaded(BannersContent bannersContent) {
        // A null load is ignored, and the current banners stay.
        if (bannersContent == null) {
            return;
        }
        setBanners(AdBannerMapper.toFolderBanners(bannersContent));
    }

    @Override
    public void setBanners(List<FolderBanner> banners) {
        // Unchanged banners return early, so the converter is not reset and the banners adapter
        // gets no update.
        if (isSameBanners(banners)) {
            log.d("Banners aren't changed");
            return;
        }
        log.d("Set new banners");
        this.banners = banners;
        List<Integer> bannerPositions = new ArrayList<>();
        // Folder banners may stand at any position of the list: no range bounds them.
        int fromIndex = 0;
        int toIndex = -1;
        // Positions are collected in list order: banners at positions 3 and 10 give [3, 10].
        for (int i = 0; i < banners.size(); i++) {
            FolderBanner banner = banners.get(i);
            bannerPositions.add(banner.getPosition());
        }
        // The slot layout is rebuilt before the banners adapter receives the new list.
        updateFixedBanners(bannerPositions, fromIndex, toIndex);
        bannersAdapter.updateBanners(banners);
    }

    @Override
    public long getItemId(int position) {
        // One past the last row gets Long.MIN_VALUE instead of a delegated id: with 10 rows,
        // position 10 returns it, while positions 0 to 9 go to the superclass.
        if (position == getItemCount()) {
            return Long.MIN_VALUE;
        }
        return super.getItemId(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only banner quick-action holders are forwarded to the banners adapter; other holders get
        // no attach handling here.
        if (holder instanceof BannersAdapterWrapper.QaHolderWrapper) {
            getBannersAdapter().onViewAttachedToWindow((BannersAdapterWrapper.QaHolderWrapper) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The same filter as for attach: only banner quick-action holders are forwarded.
        if (holder instanceof BannersAdapterWrapper.QaHolderWrapper) {
            getBannersAdapter().onViewDetachedFromWindow((BannersAdapterWrapper.QaHolderWrapper) holder);
        }
    }

    public void updateFixedBanners(List<Integer> bannerPositions, int fromIndex, int toIndex) {
        // The banners of slot 1 are put in place of those before.
        getPositionsConverter().reset();
        // The id decorator asks the banners adapter for the item id at the view position; the
        // FixedPositionsStrategy is built from fromIndex and the banner positions.
        getPositionsConverter().setStrategy(1, new StrategyPositionConverter.AdapterCustomIdDecorator(bannersAdapter) {
            @Override
            public Long getCustomId(int viewAdapterPosition) {
                return getAdapter().getItemId(viewAdapterPosition);
            }
        }, new FixedPositionsStrategy(fromIndex, bannerPositions));
        // Recalculation follows setStrategy, so it works from the new slot 1 strategy.
        getPositionsConverter().recalculate();
        // Setting toIndex works the positions out again with it.
        getPositionsConverter().setToIndex(toIndex);
    }

    /**
     * Keeps the latest visible row range reported by the events service. Both ends stay -1 until
     * the first report, and data set changes leave them as they are.
     */
    private static class VisibilityProvider implements AdapterEventsService.OnChangeItemsVisibilityListener {

        private int firstVisible = -1;
        private int lastVisible = -1;

        @Override
        public void onItemsVisibilityChanged(int first, int last) {
            firstVisible = first;
            lastVisible = last;
        }

        @Override
        public void onDataSetChanged() {
        }
    }

    public BannersCompositeAdapterWrapper(BaseMailMessagesAdapter<?> adapter,
                                          StrategyPositionConverter.AdapterCustomIdDecorator idDecorator,
                                          BannersAdapterWrapper bannersAdapter,
                                          PositionInfoFactory positionInfoFactory,
                                          AdapterConfiguration... otherAdapters) {
        // Extras start at slot 2 because slot 1 holds the banners adapter. Attaching the banners
        // adapter runs after the delegated constructor, which has already passed the new events
        // service to the superclass and registered the messages adapter.
        this(adapter, createPositionConverter(idDecorator, otherAdapters, positionInfoFactory, 2),
                buildAdaptersWithBanners(adapter, bannersAdapter, otherAdapters));
        attachBannersAdapter(bannersAdapter);
    }

    public BannersCompositeAdapterWrapper(BaseMailMessagesAdapter<?> adapter,
                                          StrategyPositionConverter.AdapterCustomIdDecorator idDecorator,
                                          AdapterConfiguration... otherAdapters) {
        // Without banners, the extras start at slot 1, right after the messages adapter.
        this(adapter, createPositionConverter(idDecorator, otherAdapters, new PositionInfoFactory(), 1),
                buildAdaptersWithoutBanners(adapter, otherAdapters));
    }

    private BannersCompositeAdapterWrapper(BaseMailMessagesAdapter<?> adapter,
                                           ListPositionsConverter positionsConverter,
                                           RecyclerView.Adapter<? extends RelativePositionViewHolder>... adapters) {
        // Each instance gets its own new events service, which all of its adapters register on.
        super(positionsConverter, new AdapterEventsService(), adapters);
        // Stable ids follow the messages adapter's setting.
        setHasStableIds(adapter.hasStableIds());
        setMessagesAdapter(adapter);
        // The first recalculation runs once the messages adapter and the strategies of the extra
        // adapters are in place.
        getPositionsConverter().recalculate();
    }

    @Keep
    private BannersCompositeAdapterWrapper getBannersAdapterWrapper() {
        return this;
    }

    private static <T extends BaseMailMessagesAdapter<?>> StrategyPositionConverter.AdapterCustomIdDecorator createIdDecorator(T adapter) {
        // Message rows are keyed by the last message id for threads and meta-threads and by the
        // identifier's own id otherwise, so a thread row's id follows its last message.
        return new StrategyPositionConverter.AdapterCustomIdDecorator(adapter) {
            @Override
            public Comparable<?> getCustomId(int viewAdapterPosition) {
                Identifier identifier = ((BaseMailMessagesAdapter) getAdapter()).getIdentifier(viewAdapterPosition);
                Comparable<?> result;
                if (identifier instanceof MailThreadRepresentation) {
                    result = ((MailThreadRepresentation) identifier).getLastMessageId();
                } else if (identifier instanceof MetaThread) {
                    result = ((MetaThread) identifier).getLastMessageId();
                } else {
                    result = (Comparable<?>) identifier.getId();
                }
                return result;
            }

        };
    }

    private boolean isSameBanners(@NonNull List<FolderBanner> nextBanners) {
        // Compares as sets, ignoring order and duplicates: [A, B] and [B, A] count as the same and
        // trigger no update, and two empty lists also count as the same.
        return banners.containsAll(nextBanners) && nextBanners.containsAll(banners);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the converter, which spans all slots, not from any single
        // adapter.
        return getPositionsConverter().getItemCount();
    }

    @Override
    @Nullable
    protected Context getContext() {
        // The context is the messages adapter's context.
        return getAdapterContext();
    }

    public BannersAdapterWrapper getBannersAdapter() {
        return bannersAdapter;
    }

    Context getAdapterContext() {
        return adapter.getContext();
    }

    @Override
    protected MailsListPositionsConverter getPositionsConverter() {
        // The cast holds because both public constructor paths build the converter in
        // createPositionConverter, which makes a MailsListPositionsConverter.
        return (MailsListPositionsConverter) super.getPositionsConverter();
    }

    /**
     * Reports quick-action open and close for one adapter to the events service and, on open,
     * closes quick actions in the other adapters.
     */
    private class ServiceQaOpenNotifier implements QuickActionsAdapter.OnQaOpenListener<QuickActionsAdapter.QaHolder> {

        private final RecyclerView.Adapter<?> adapter;

        ServiceQaOpenNotifier(@NonNull RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onQaOpenChanged(boolean isOpened, QuickActionsAdapter.QaHolder holder) {
            AdapterEventsService eventsService = getEventsService();
            if (eventsService != null) {
                if (isOpened) {
                    eventsService.notifyQaOpened(holder);
                } else {
                    eventsService.notifyQaClosed(holder);
                }
            }
            if (isOpened) {
                // close quick actions in every other adapter
                for (RecyclerView.Adapter adapter : getAdapters()) {
                    // The identity comparison skips the adapter that reported the change, so its
                    // newly opened actions stay open.
                    if (adapter != this.adapter) {
                        if (adapter instanceof QuickActionsAdapter) {
                            ((QuickActionsAdapter) adapter).closeQuickActions();
                        }
                    }
                }
            }
        }
    }

    /**
     * Describes one extra adapter, together with the id decorator and placement strategy the
     * converter uses for its slot.
     */
    public static class AdapterConfiguration {
        private RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter;
        private StrategyPositionConverter.AdapterCustomIdDecorator idDecorator;
        private Strategy strategy;

        public AdapterConfiguration(RecyclerView.Adapter<? extends RelativePositionViewHolder> target) {
            this.adapter = target;
            // The default strategy is a FixedPositionsStrategy built from index 0, the single
            // position 0 and a true flag; the default decorator wraps the same adapter.
            this.strategy =
                    new FixedPositionsStrategy(0, Collections.singletonList(0), true);
            this.idDecorator =
                    new StrategyPositionConverter.DefaultCustomIdDecorator(this.adapter);
        }

        public RecyclerView.Adapter<? extends RelativePositionViewHolder> getAdapter() {
            return adapter;
        }

        public StrategyPositionConverter.AdapterCustomIdDecorator getIdDecorator() {
            return idDecorator;
        }

        public Strategy getStrategy() {
            return strategy;
        }
    }
}
