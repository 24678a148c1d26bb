/*
 * A RecyclerView adapter base that wraps each row's content in a QuickActionView and tracks the
 * one row, pending, whose actions are shown. A swipe on a row reaches openQuickActions or
 * closeQuickActions through the row's swipe listener; both of these notify the OnQaOpenListener,
 * while clearPending drops the open row silently. Binding or recycling the open row closes it
 * first, so a reused holder never shows actions for an item it no longer holds. Subclasses supply
 * the row content, the holder and the actions for each position, built through the shared
 * QuickActionsRecycler.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelraro.ui.quickactions.QuickActionInfo;

/**
 * A list adapter whose rows have quick actions: each row is a {@link QuickActionView} holding the
 * row's content, and swiping it open shows the actions the subclass gives for its position. One
 * row at a time has its actions open; the listener is told when a row's actions open or close.
 *
 * @param <H> the holder of the rows
 */
public abstract class QuickActionsAdapter<H extends QuickActionsAdapter.QaHolder> extends RecyclerView.Adapter<H> {

    @NonNull
    private final Context context;
    /**
     * One instance is shared by every ActionsAdapter this adapter asks subclasses to create.
     */
    private final QuickActionsRecycler recycler = new QuickActionsRecycler();
    @Nullable
    private OnQaOpenListener<QaHolder> onQaOpenListener;
    /**
     * The row whose actions are open, null when none is.
     */
    @Nullable
    private QaHolder pending;

    protected QuickActionsAdapter(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    /**
     * The actions of the row at the position.
     */
    public abstract ActionsAdapter createActionsAdapter(int position, QuickActionsRecycler recycler);

    /**
     * The content of a row of the view type.
     */
    public abstract View createItemView(ViewGroup parent, int viewType);

    /**
     * The holder of a row of the view type, around the row made of its content.
     */
    public abstract H createViewHolder(QuickActionView itemView, int viewType);

    /**
     * An id of the row's item that stays the same while the item is in the list.
     */
    public abstract Object getStableItemId(int position);

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The content is set before the holder is created, because QaHolder's constructor reads it
        // to fill holderView.
        QuickActionView itemView = new QuickActionView(context);
        itemView.setContentView(createItemView(parent, viewType));
        final H holder = createViewHolder(itemView, viewType);
        // The listener captures its own holder. An open swipe always goes through
        // openQuickActions, while a close swipe on a row that is not the pending one is ignored.
        itemView.setOnSwipeListener(open -> {
            if (open) {
                openQuickActions(holder);
            } else if (holder == pending) {
                closeQuickActions();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // The holder is being bound to a possibly different item, so actions open for the old item
        // are closed and the listener is told. An override in a subclass must call super to keep
        // this.
        if (holder == pending) {
            closeQuickActions();
        }
    }

    @Override
    public void onViewRecycled(@NonNull H holder) {
        // A recycled holder leaves the list, so its open actions are closed and pending stops
        // pointing at it.
        if (holder == pending) {
            closeQuickActions();
        }
    }

    public void setOnQaOpenListener(@Nullable OnQaOpenListener<QaHolder> onQaOpenListener) {
        this.onQaOpenListener = onQaOpenListener;
    }

    /**
     * Opens the actions of the row, closing those of another row first.
     */
    public void openQuickActions(@NonNull QaHolder holder) {
        // A holder no longer bound to this adapter (NO_POSITION), or one whose item view is not a
        // QuickActionView, is left alone.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !(holder.itemView instanceof QuickActionView)) {
            return;
        }
        // Only one row may be open at a time, so another open row is closed, with its listener
        // call, before this one opens. Opening the row that is already pending skips the close and
        // rebuilds its actions.
        if (pending != null && pending != holder) {
            closeQuickActions();
        }
        ((QuickActionView) holder.itemView).open(createActionsAdapter(position, recycler));
        pending = holder;
        if (onQaOpenListener != null) {
            onQaOpenListener.onQaOpenChanged(true, holder);
        }
    }

    /**
     * Closes the open actions, if a row has them open.
     */
    public void closeQuickActions() {
        // pending is cleared before the view is closed and the callbacks run. A callback that
        // calls back in therefore finds nothing open and returns early.
        QaHolder holder = pending;
        if (holder == null) {
            return;
        }
        pending = null;
        if (holder.itemView instanceof QuickActionView) {
            ((QuickActionView) holder.itemView).close();
        }
        // The holder's hook runs even when its item view is not a QuickActionView.
        holder.onQuickActionsHide();
        if (onQaOpenListener != null) {
            onQaOpenListener.onQaOpenChanged(false, holder);
        }
    }

    /**
     * Forgets the open actions without telling anyone: the row goes back to its content.
     */
    public void clearPending() {
        // Neither onQuickActionsHide nor the OnQaOpenListener runs here, unlike in
        // closeQuickActions.
        if (pending != null && pending.itemView instanceof QuickActionView) {
            ((QuickActionView) pending.itemView).close();
        }
        pending = null;
    }

    /**
     * Told when the actions of a row open or close.
     */
    public interface OnQaOpenListener<H extends QaHolder> {
        void onQaOpenChanged(boolean isOpening, H holder);
    }

    /**
     * The holder of a row with quick actions.
     */
    public static class QaHolder extends RecyclerView.ViewHolder {
        /**
         * The row's content: the view inside the {@link QuickActionView}, or the item view itself
         * when the holder is made without one.
         */
        @NonNull
        public final View holderView;

        public QaHolder(@NonNull View itemView) {
            super(itemView);
            // The content is read once, in the constructor, so a QuickActionView must already hold
            // it; onCreateViewHolder ensures this. A QuickActionView without content, or any other
            // view, becomes its own holderView.
            View content = itemView instanceof QuickActionView ? ((QuickActionView) itemView).getContentView() : null;
            holderView = content != null ? content : itemView;
        }

        @NonNull
        public Context getContext() {
            return itemView.getContext();
        }

        /**
         * The row's actions were closed.
         */
        public void onQuickActionsHide() {
        }
    }

    /**
     * One quick action: what it shows and what a tap on it does.
     */
    public static class ActionHolder {
        @NonNull
        private final QuickActionInfo info;
        @NonNull
        private final View.OnClickListener clickListener;
        /**
         * False until setWebBanner is called.
         */
        private boolean webBanner;

        public ActionHolder(@NonNull QuickActionInfo info, @NonNull View.OnClickListener clickListener) {
            this.info = info;
            this.clickListener = clickListener;
        }

        @NonNull
        public QuickActionInfo getInfo() {
            return info;
        }

        @NonNull
        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        /**
         * Whether the row is a web banner, whose content takes touches itself.
         */
        public void setWebBanner(boolean webBanner) {
            this.webBanner = webBanner;
        }

        public boolean isWebBanner() {
            return webBanner;
        }
    }

    /**
     * Makes the buttons of a row's actions: each shows the action's icon and title and runs its
     * click listener.
     */
    public static class ActionsAdapterImpl implements ActionsAdapter {
        @NonNull
        private final List<ActionHolder> actions;
        @NonNull
        private final QuickActionsRecycler recycler;

        public ActionsAdapterImpl(@NonNull List<ActionHolder> actions, @NonNull QuickActionsRecycler recycler) {
            this.actions = actions;
            this.recycler = recycler;
        }

        @Override
        public int getCount() {
            return actions.size();
        }

        @NonNull
        @Override
        public View getView(int position, @NonNull ViewGroup parent) {
            // Each call takes a fresh TextView from the recycler and fills it from the action's
            // info. The position must lie between 0 and getCount minus 1.
            ActionHolder action = actions.get(position);
            QuickActionInfo info = action.getInfo();
            TextView button = recycler.obtain(parent.getContext());
            button.setText(info.getTitleRes());
            // The icon goes in the top slot, above the title; the arguments are in start, top,
            // end, bottom order, and 0 means no drawable.
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, info.getIconRes(), 0, 0);
            // The tint is a colour resource id, resolved with the parent's context and applied as
            // a single-colour list, so every state gets the same colour.
            Integer tint = info.getColor().getDefaultIconTint();
            TextViewCompat.setCompoundDrawableTintList(button,
                    ColorStateList.valueOf(ContextCompat.getColor(parent.getContext(), tint)));
            button.setOnClickListener(action.getClickListener());
            return button;
        }
    }

    /**
     * Makes the buttons of the actions of the rows.
     */
    public static class QuickActionsRecycler {
        @NonNull
        TextView obtain(@NonNull Context context) {
            // Every call creates a new TextView; nothing is reused.
            return new TextView(context);
        }
    }
}
