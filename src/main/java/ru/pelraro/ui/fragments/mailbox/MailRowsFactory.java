/*
 * Supplies the list adapter with mail rows. Every item gets the same view type, and every row is
 * inflated from one layout. Each holder remembers the item it last bound, and its click handlers
 * are set once when the holder is made, so they always act on the item the row shows now. On each
 * bind, the row's activated state takes the listener's isRowMarked answer.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.ViewTypeFactory;

/**
 * The rows of a folder's mail list: one kind of row, the mail's sender, marked when the mail is
 * selected in edit mode or open beside the list. Taps and long presses go to the listener.
 */
public class MailRowsFactory implements ViewTypeFactory {
    /**
     * The only view type; getItemViewType returns it for every item.
     */
    private static final int MAIL_ROW = 0;

    /**
     * Told of the taps on the rows and asked how they are marked.
     */
    public interface RowListener {
        void onRowClick(@NonNull MailListItem<?> item);

        void onRowLongClick(@NonNull MailListItem<?> item);

        /**
         * Whether the item's row is marked: selected in edit mode, or open beside the list.
         */
        boolean isRowMarked(@NonNull MailListItem<?> item);
    }

    private final RowListener listener;

    public MailRowsFactory(@NonNull RowListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(@NonNull MailListItem<?> item) {
        return MAIL_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_list_item, parent, false);
        return new MailRowHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull MailListItem<?> item) {
        ((MailRowHolder) holder).bind(item);
    }

    private class MailRowHolder extends RecyclerView.ViewHolder {
        private final TextView from;
        @Nullable
        private MailListItem<?> item;

        MailRowHolder(@NonNull View view) {
            super(view);
            from = view.findViewById(R.id.mail_item_from);
            // The handlers read item when the tap happens, so a recycled row reports the item
            // bound last; before the first bind item is null and taps do nothing.
            view.setOnClickListener(v -> {
                if (item != null) {
                    listener.onRowClick(item);
                }
            });
            view.setOnLongClickListener(v -> {
                if (item != null) {
                    listener.onRowLongClick(item);
                }
                // Returning false before the first bind leaves the long press unconsumed, so other
                // handling can still take it.
                return item != null;
            });
        }

        void bind(@NonNull MailListItem<?> item) {
            this.item = item;
            // Shows the sender for a single mail or a thread; any other item type gets null, which
            // leaves the field empty.
            from.setText(item instanceof MailMessage ? ((MailMessage) item).getFrom()
                    : item instanceof MailThreadRepresentation ? ((MailThreadRepresentation) item).getFrom() : null);
            // Activated drives the marked look. It is computed only here, so a change in marking
            // shows once the adapter binds the row again.
            itemView.setActivated(listener.isRowMarked(item));
        }
    }
}
