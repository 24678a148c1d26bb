/*
 * Keeps its own copy of the loaded mail items and hands every view-type, create and bind call to a
 * ViewTypeFactory built from this adapter. It also carries state that the factory can read back
 * from it: the context captured on attach, the quick-action listener and the all-archive-system
 * flag. New items, a new factory or a changed flag each trigger a full refresh.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import ru.pelraro.data.entities.Identifier;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.ViewTypeFactory;
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;

/**
 * The adapter of the mails of a list: it holds the loaded items and shows each through the row
 * factory of the way the list is drawn, which a {@link ViewTypeFactoryCreator} must have given
 * before the first row is made.
 */
public class BaseMailMessagesAdapter<T extends MailListItem<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled by copying in setItems, so mutating the caller's list later does not change what is
     * shown.
     */
    private final List<T> items = new ArrayList<>();
    @Nullable
    private Context context;
    @Nullable
    private QuickActionsAdapter.OnQaOpenListener<QuickActionsAdapter.QaHolder> onQaOpenListener;
    @Nullable
    private ViewTypeFactory viewTypeFactory;
    private boolean allArchiveSystem;

    /**
     * Replaces the items shown with the loaded ones.
     */
    public void setItems(@NonNull List<? extends T> loaded) {
        items.clear();
        items.addAll(loaded);
        notifyDataSetChanged();
    }

    @NonNull
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return items.get(position);
    }

    /**
     * The id of the item at the position; null for an item that has none.
     */
    @Nullable
    public Identifier<?> getIdentifier(int position) {
        T item = getItem(position);
        // An item serves as its own identifier when it implements Identifier; nothing else is
        // looked up.
        return item instanceof Identifier ? (Identifier<?>) item : null;
    }

    /**
     * The context of the list the adapter is set on, null before it is set on one.
     */
    @Nullable
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach overwrites the context, so with several lists the last one attached wins.
        context = recyclerView.getContext();
    }

    /**
     * Told when the quick actions of a mail row open or close.
     */
    public void setOnQaOpenListener(@Nullable QuickActionsAdapter.OnQaOpenListener<QuickActionsAdapter.QaHolder> onQaOpenListener) {
        this.onQaOpenListener = onQaOpenListener;
    }

    @Nullable
    public QuickActionsAdapter.OnQaOpenListener<QuickActionsAdapter.QaHolder> getOnQaOpenListener() {
        return onQaOpenListener;
    }


    /**
     * The factory is given this adapter so it can read the listener, context and flag kept here; a
     * later call replaces it, and the refresh redraws rows from the previous factory.
     */
    public void setViewTypeFactoryCreator(@NonNull ViewTypeFactoryCreator creator) {
        viewTypeFactory = creator.create(this);
        notifyDataSetChanged();
    }

    /**
     * Whether every archive folder of the account is a system one; rows offer archiving by it.
     */
    public void setAllArchiveSystem(boolean allArchiveSystem) {
        // Refreshes only on an actual change, so setting the same value again redraws nothing.
        if (this.allArchiveSystem != allArchiveSystem) {
            this.allArchiveSystem = allArchiveSystem;
            notifyDataSetChanged();
        }
    }

    public boolean isAllArchiveSystem() {
        return allArchiveSystem;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount needs no factory, so an empty adapter can be attached first, but the first
        // layout with items throws IllegalStateException without one.
        return requireViewTypeFactory().getItemViewType(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return requireViewTypeFactory().createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        requireViewTypeFactory().bindViewHolder(holder, items.get(position));
    }

    @NonNull
    private ViewTypeFactory requireViewTypeFactory() {
        if (viewTypeFactory == null) {
            throw new IllegalStateException("No view type factory creator is set");
        }
        return viewTypeFactory;
    }
}
