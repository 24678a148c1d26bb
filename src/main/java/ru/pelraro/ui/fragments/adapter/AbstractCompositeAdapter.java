/*
 * RecyclerView adapter that joins several child adapters into one list. The positions converter
 * maps each absolute position to an adapter index and a position inside that adapter, and supplies
 * the item count and ids. Child view types are remapped to composite types, so two children may
 * use the same number without a clash. Creation, binding and holder callbacks are routed back to
 * the child that owns the type, and any change a child reports resets the converter and redraws
 * the whole list.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A mail list adapter made of several adapters (the mails and what is shown among them), with one
 * events service through which its parts are told of the list's events. Its positions converter
 * says which adapter shows each row; a change in any of the adapters makes the rows worked out
 * again.
 */
public abstract class AbstractCompositeAdapter<T extends AdapterEventsService> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final T eventsService;
    @NonNull
    private final ListPositionsConverter positionsConverter;
    /**
     * Copied into an unmodifiable list in the constructor, so each adapter's index, used by the
     * converter and by the view type keys, never changes.
     */
    @NonNull
    private final List<RecyclerView.Adapter> adapters;
    /**
     * The view types of the list: each stands for a view type of one of the adapters.
     */
    private final Map<Long, Integer> viewTypes = new HashMap<>();
    /**
     * Reverse of viewTypes: it maps a composite view type to {adapter index, child view type} and
     * is used to route creation and holder callbacks. Neither map is ever cleared, so a composite
     * type keeps its meaning across resets.
     */
    private final SparseArray<long[]> adapterViewTypes = new SparseArray<>();

    @SafeVarargs
    protected AbstractCompositeAdapter(@NonNull ListPositionsConverter positionsConverter, @NonNull T eventsService,
                                       @NonNull RecyclerView.Adapter<? extends RelativePositionViewHolder>... adapters) {
        this.positionsConverter = positionsConverter;
        this.eventsService = eventsService;
        this.adapters = Collections.unmodifiableList(new ArrayList<RecyclerView.Adapter>(Arrays.asList(adapters)));
        for (RecyclerView.Adapter adapter : this.adapters) {
            adapter.registerAdapterDataObserver(new ChildObserver());
        }
    }

    @NonNull
    public T getEventsService() {
        return eventsService;
    }

    @NonNull
    protected ListPositionsConverter getPositionsConverter() {
        return positionsConverter;
    }

    /**
     * The adapters of the list, in the order of their indexes.
     */
    @NonNull
    public List<RecyclerView.Adapter> getAdapters() {
        return adapters;
    }

    @Nullable
    protected abstract Context getContext();

    @Override
    public int getItemCount() {
        return positionsConverter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return positionsConverter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        PositionInfoFactory.PositionInfo info = positionsConverter.getPositionInfo(position);
        int adapterIndex = info.getAdapterIndex();
        int childType = adapters.get(adapterIndex).getItemViewType(info.getRelativePosition());
        // The adapter index goes into the high 32 bits and the child type into the low 32 bits.
        // The mask stops a negative child type from sign-extending over the index: index 1 with
        // type -1 gives 0x1_FFFFFFFF, while without the mask the OR would give -1 and lose the
        // index.
        long key = ((long) adapterIndex << 32) | (childType & 0xffffffffL);
        Integer viewType = viewTypes.get(key);
        if (viewType == null) {
            // New composite types are numbered in the order they are first seen, using the map
            // size before the put. For example, adapter 0 type 5 seen first gets 0, and adapter 1
            // type 5 seen next gets 1.
            viewType = viewTypes.size();
            viewTypes.put(key, viewType);
            adapterViewTypes.put(viewType, new long[]{adapterIndex, childType});
        }
        return viewType;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Relies on getItemViewType having already registered this viewType, which RecyclerView
        // does before asking for a holder of that type. The stored child type keeps its sign when
        // cast back to int.
        long[] child = adapterViewTypes.get(viewType);
        return adapters.get((int) child[0]).onCreateViewHolder(parent, (int) child[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PositionInfoFactory.PositionInfo info = positionsConverter.getPositionInfo(position);
        // Both positions are set before the child binds, so the child's bind code can read the
        // absolute list position and the position in its own data.
        if (holder instanceof RelativePositionViewHolder) {
            ((RelativePositionViewHolder) holder).setAbsolutePosition(position);
            ((RelativePositionViewHolder) holder).setRelativePosition(info.getRelativePosition());
        }
        adapters.get(info.getAdapterIndex()).onBindViewHolder(holder, info.getRelativePosition());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // A holder whose view type was not registered here gets no callback.
        RecyclerView.Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Every child learns of the RecyclerView, even a child that currently shows no rows.
        for (RecyclerView.Adapter adapter : adapters) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        for (RecyclerView.Adapter adapter : adapters) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * The adapter that made the holder, by the view type the list gave it.
     */

    @Nullable
    private RecyclerView.Adapter adapterOf(@NonNull RecyclerView.ViewHolder holder) {
        long[] child = adapterViewTypes.get(holder.getItemViewType());
        return child == null ? null : adapters.get((int) child[0]);
    }

    /**
     * Lets go of the listeners of the events service; called when the list goes away.
     */
    public void release() {
        eventsService.release();
    }

    /**
     * A change in one of the adapters changes the rows of the whole list.
     */
    private class ChildObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // Child notifications use the child's own positions, which are not translated.
            // Resetting the converter makes it work out the row mapping again before the list
            // rereads everything.
            positionsConverter.reset();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Every kind of range notification falls back to the full redraw.
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }
}
