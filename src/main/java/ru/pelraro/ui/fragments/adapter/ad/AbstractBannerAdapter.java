/*
 * Keeps its own copy of the cards and wires a tap on each card's row to one optional listener,
 * passing that card and the tapped view. Subclasses build their own holders and fill them in
 * bindItem; an override that does not call this version loses the tap handling.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.ui.fragments.adapter.OnItemClickListener;

/**
 * The adapter of the cards of a banner: it holds the cards and tells the listener which card the
 * user tapped.
 *
 * @param <H> the holder of a card
 * @param <T> the cards
 */
public abstract class AbstractBannerAdapter<H extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<H> {

    private final List<T> items = new ArrayList<>();
    @Nullable
    private OnItemClickListener<T> onCardClickListener;

    public void setCards(@NonNull List<T> cards) {
        items.clear();
        // The cards are copied, so later changes to the caller's list are not shown, and every row
        // is redrawn.
        items.addAll(cards);
        notifyDataSetChanged();
    }

    public void setOnCardClickListener(@Nullable OnItemClickListener<T> onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Final, so every bind goes through bindItem.
     */
    @Override
    public final void onBindViewHolder(@NonNull H holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Binds the card at the position; a tap on it goes to the card click listener.
     */
    protected void bindItem(H holder, int position) {
        final T item = getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still gets the tap;
                // when none is set, taps do nothing.
                if (onCardClickListener != null) {
                    onCardClickListener.onItemClick(item, view);
                }
            }
        });
    }
}
