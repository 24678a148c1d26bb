/*
 * Builds and caches the row table of a composite list, with one entry per visible row naming the
 * adapter and the item inside it. calculate asks each registered strategy for target rows, sorts
 * all the insertions, then interleaves them with the primary rows in order. The table is built on
 * first use and kept until reset or recalculate, so a change in any adapter's count is not seen
 * before one of them runs. Row lookups, the count and the ids all read this same cached table.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Works out the rows of a composite list: the rows of the primary adapter (index 0), with the
 * items of each other adapter put in among them where that adapter's {@link Strategy} says. The
 * rows are worked out again after {@link #reset} or {@link #recalculate}, from the counts the
 * adapters have then.
 */
public class StrategyPositionConverter implements ListPositionsConverter {

    @NonNull
    private final AdapterCustomIdDecorator<?, ?> primaryDecorator;
    @NonNull
    private final PositionInfoFactory positionInfoFactory;
    /**
     * Keyed by adapter index; setting a strategy for an index that is already present replaces the
     * old slot.
     */
    private final Map<Integer, Slot> slots = new TreeMap<>();
    /**
     * Null means the table is stale; the next read rebuilds it.
     */
    @Nullable
    private List<PositionInfoFactory.PositionInfo> positions;

    public StrategyPositionConverter(@NonNull AdapterCustomIdDecorator<?, ?> primaryDecorator,
                                     @NonNull PositionInfoFactory positionInfoFactory) {
        this.primaryDecorator = primaryDecorator;
        this.positionInfoFactory = positionInfoFactory;
    }

    /**
     * Puts the items of the adapter at the index where the strategy says, in place of what the
     * index had.
     */
    public void setStrategy(int adapterIndex, @NonNull AdapterCustomIdDecorator<?, ?> idDecorator, @NonNull Strategy strategy) {
        // The cached table is dropped so that the next read includes the new slot.
        slots.put(adapterIndex, new Slot(idDecorator, strategy));
        reset();
    }

    @Override
    public void reset() {
        positions = null;
    }

    /**
     * Works out the rows now, from the counts the adapters have.
     */
    public void recalculate() {
        positions = calculate();
    }

    @NonNull
    private List<PositionInfoFactory.PositionInfo> getPositions() {
        if (positions == null) {
            positions = calculate();
        }
        return positions;
    }

    @NonNull
    private List<PositionInfoFactory.PositionInfo> calculate() {
        int primaryCount = primaryDecorator.getAdapter().getItemCount();
        List<int[]> inserted = new ArrayList<>();
        for (Map.Entry<Integer, Slot> entry : slots.entrySet()) {
            Slot slot = entry.getValue();
            int itemCount = slot.decorator.getAdapter().getItemCount();
            List<Integer> slotPositions = filterPositions(entry.getKey(), slot.strategy.getPositions(primaryCount, itemCount));
            // Only as many items as both the adapter and the strategy allow are inserted; each
            // record holds the target row, the adapter index and the item index.
            for (int i = 0; i < Math.min(itemCount, slotPositions.size()); i++) {
                inserted.add(new int[]{slotPositions.get(i), entry.getKey(), i});
            }
        }
        // Ties on the target row go to the lower adapter index. Collections.sort is stable, so
        // items of one adapter that share a row keep their order.
        Collections.sort(inserted, (a, b) -> a[0] != b[0] ? Integer.compare(a[0], b[0]) : Integer.compare(a[1], b[1]));
        List<PositionInfoFactory.PositionInfo> result = new ArrayList<>();
        int primary = 0;
        for (int[] item : inserted) {
            // Primary rows are emitted until the table reaches the target row. For example, with 5
            // primary rows, adapter 1 at rows 0 and 3, and adapter 2 at row 3, the table becomes
            // A1:0, P0, P1, A1:1, A2:0, P2, P3, P4. The second insertion at row 3 therefore lands
            // at row 4 and pushes the rest down.
            while (result.size() < item[0] && primary < primaryCount) {
                result.add(positionInfoFactory.create(0, primary++));
            }
            // The table stays short of the target only when the primary rows ran out; such an
            // insertion is dropped, for example row 10 in a list of 2 primary rows.
            if (result.size() >= item[0]) {
                result.add(positionInfoFactory.create(item[1], item[2]));
            }
        }
        while (primary < primaryCount) {
            result.add(positionInfoFactory.create(0, primary++));
        }
        return result;
    }

    /**
     * The positions of the adapter at the index that are kept; all of them by default.
     */
    @NonNull
    protected List<Integer> filterPositions(int adapterIndex, @NonNull List<Integer> slotPositions) {
        return slotPositions;
    }

    @Override
    public int getItemCount() {
        return getPositions().size();
    }

    @NonNull
    @Override
    public PositionInfoFactory.PositionInfo getPositionInfo(int position) {
        return getPositions().get(position);
    }

    /**
     * The position in the whole list of the item of the adapter at the index, -1 when it is not
     * shown.
     */
    public int getGlobalPosition(int adapterIndex, int relativePosition) {
        // A linear scan of the table, so each call costs up to the full row count.
        List<PositionInfoFactory.PositionInfo> rows = getPositions();
        for (int i = 0; i < rows.size(); i++) {
            PositionInfoFactory.PositionInfo row = rows.get(i);
            if (row.getAdapterIndex() == adapterIndex && row.getRelativePosition() == relativePosition) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        PositionInfoFactory.PositionInfo info = getPositionInfo(position);
        // Only 0 and slot indices appear in the table, so the slot lookup always finds a
        // decorator.
        AdapterCustomIdDecorator<?, ?> decorator = info.getAdapterIndex() == 0
                ? primaryDecorator : slots.get(info.getAdapterIndex()).decorator;
        Comparable<?> customId = decorator.getCustomId(info.getRelativePosition());
        // A numeric id keeps its value; any other id uses the hash of its string form, and a null
        // id uses the hash of "null".
        long id = customId instanceof Number ? ((Number) customId).longValue() : String.valueOf(customId).hashCode();
        // Mixing in the adapter index separates equal ids from different adapters: id 7 of adapter
        // 2 becomes 7 * 31 + 2 = 219.
        return id * 31 + info.getAdapterIndex();
    }

    private static class Slot {
        final AdapterCustomIdDecorator<?, ?> decorator;
        final Strategy strategy;

        Slot(AdapterCustomIdDecorator<?, ?> decorator, Strategy strategy) {
            this.decorator = decorator;
            this.strategy = strategy;
        }
    }

    /**
     * Gives the items of one adapter of the list the ids that keep them apart from the items of the
     * other adapters, and keep them while the item stays in the list.
     *
     * @param <H> the holder of the adapter
     * @param <C> the ids
     */
    public abstract static class AdapterCustomIdDecorator<H, C extends Comparable> {
        @NonNull
        private final RecyclerView.Adapter<?> adapter;

        public AdapterCustomIdDecorator(@NonNull RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @NonNull
        public RecyclerView.Adapter<?> getAdapter() {
            return adapter;
        }

        public abstract C getCustomId(int position);
    }

    /**
     * Uses the ids the adapter gives its items.
     */
    public static class DefaultCustomIdDecorator extends AdapterCustomIdDecorator<RecyclerView.ViewHolder, Long> {

        public DefaultCustomIdDecorator(@NonNull RecyclerView.Adapter<?> adapter) {
            super(adapter);
        }

        @Override
        public Long getCustomId(int position) {
            // RecyclerView.Adapter.getItemId returns RecyclerView.NO_ID for every item unless the
            // adapter overrides it.
            return getAdapter().getItemId(position);
        }
    }
}
