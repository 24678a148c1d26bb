/*
 * Extends the strategy converter with a cut-off for banners: filterPositions drops every banner
 * slot after toIndex and leaves the slots of all other adapters as they are. Changing the cut-off
 * resets the converter so the rows are worked out again. The prefetch distance is stored here for
 * callers to read.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions converter of the mail list: the mails (index 0), the banners (index 1) and the
 * other adapters of the list. It also keeps how far ahead of the visible rows the banners are
 * prepared, and the last position banners may take.
 */
public class MailsListPositionsConverter extends StrategyPositionConverter {
    /**
     * The index of the banners adapter.
     */
    public static final int BANNERS_ADAPTER_INDEX = 1;

    private int prefetchDistance;
    /**
     * Banners after this position are not shown; -1 for no limit.
     */
    private int toIndex = -1;

    public MailsListPositionsConverter(@NonNull AdapterCustomIdDecorator<?, ?> primaryDecorator,
                                       @NonNull PositionInfoFactory positionInfoFactory) {
        super(primaryDecorator, positionInfoFactory);
    }

    /**
     * How many rows beyond the last visible one the banners are prepared for.
     */
    public void setPrefetchDistance(int prefetchDistance) {
        this.prefetchDistance = prefetchDistance;
    }

    public int getPrefetchDistance() {
        return prefetchDistance;
    }

    public void setToIndex(int toIndex) {
        this.toIndex = toIndex;
        // The rows worked out so far may hold banners past the new cut-off or lack ones now
        // allowed, so they are dropped.
        reset();
    }

    @NonNull
    @Override
    protected List<Integer> filterPositions(int adapterIndex, @NonNull List<Integer> slotPositions) {
        // Positions of other adapters, and all banner positions while toIndex is negative, pass
        // through untouched.
        if (adapterIndex != BANNERS_ADAPTER_INDEX || toIndex < 0) {
            return slotPositions;
        }
        List<Integer> kept = new ArrayList<>();
        for (Integer position : slotPositions) {
            // The cut-off is inclusive: with toIndex 10, slots 3, 10 and 12 keep 3 and 10.
            if (position <= toIndex) {
                kept.add(position);
            }
        }
        return kept;
    }

    /**
     * The position in the list of the banner at the position among the banners, -1 when it is not
     * shown.
     */
    public int getGlobalPosition(int bannerPosition) {
        // Asks the base converter for the row of that banner among the banners' adapter.
        return getGlobalPosition(BANNERS_ADAPTER_INDEX, bannerPosition);
    }
}
