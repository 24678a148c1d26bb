/*
 * Shows a mail's attachments as plain text rows built in code, over the item list kept by
 * BaseAttachmentsAdapter. Taps are routed by item type: a money transfer goes to the delete
 * callback and anything else to the click listener. Long presses on money transfers are refused.
 * Positions are read from the holder when a tap happens, so rows removed through removeMoneyAttach
 * leave no stale indices in the listeners.
 */
package ru.pelraro.ui.fragments.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.MailAttacheMoney;

/**
 * The attachment list of a mail: files, cloud links and money transfers, each shown by its name.
 * A tap previews an item, a long tap opens its actions, and a tap on a money transfer offers to
 * cancel it.
 */
public class AttachmentsAdapter extends BaseAttachmentsAdapter<AttachmentsAdapter.AttachHolder> {

    /**
     * Told of taps on the attachments.
     */
    public interface OnAttachClickListener {
        /**
         * Receives the adapter position of a tapped item that is not a money transfer.
         */
        void onAttachPreview(int position);

        /**
         * Receives the adapter position of a long-pressed item that is not a money transfer.
         */
        void previewAttach(int position);
    }

    private final Activity activity;
    private final String account;
    private final OnAttachClickListener clickListener;
    private final DeleteAttachmentCallback deleteCallback;
    private final AttachLocation location;

    /**
     * setItems copies the given list, so later changes to the caller's list do not reach the
     * adapter.
     */
    public AttachmentsAdapter(Activity activity, List<?> items, String account, OnAttachClickListener clickListener,
                              DeleteAttachmentCallback deleteCallback, AttachLocation location) {
        this.activity = activity;
        this.account = account;
        this.clickListener = clickListener;
        this.deleteCallback = deleteCallback;
        this.location = location;
        setItems(items);
    }

    /**
     * The items that are attachment entities (all but the money transfers).
     */
    public List<AttachableEntity> getAttachments() {
        // Builds a fresh list on each call, filtered by type, so changing it never touches the
        // adapter's items.
        List<AttachableEntity> attachments = new ArrayList<>();
        for (Object item : getItems()) {
            if (item instanceof AttachableEntity) {
                attachments.add((AttachableEntity) item);
            }
        }
        return attachments;
    }

    public String getAccount() {
        return account;
    }

    public AttachLocation getLocation() {
        return location;
    }

    /**
     * Removes the money transfer of a transaction from the list.
     */
    public void removeMoneyAttach(String transactionId) {
        List<Object> items = getItems();
        // Only the first transfer with a matching id is removed and only that position is
        // notified, so the row animates out; an unknown id changes nothing.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof MailAttacheMoney && ((MailAttacheMoney) item).getId().equals(transactionId)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    public AttachHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are bare TextViews sized to their content; AttachHolder uses the same view as its
        // name view.
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AttachHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttachHolder holder, int position) {
        Object item = getItem(position);
        // Items that are not AttachableEntity show an empty name.
        holder.nameView.setText(item instanceof AttachableEntity ? ((AttachableEntity) item).getDisplayName() : "");
        holder.itemView.setOnClickListener(view -> {
            // NO_POSITION means the row is being removed or not yet laid out, so the tap is
            // dropped.
            int current = holder.getBindingAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            if (getItem(current) instanceof MailAttacheMoney) {
                deleteCallback.onDelete(current);
            } else {
                clickListener.onAttachPreview(current);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            int current = holder.getBindingAdapterPosition();
            // Returning false leaves the long press unconsumed, so money transfers and detached
            // rows get no action.
            if (current == RecyclerView.NO_POSITION || getItem(current) instanceof MailAttacheMoney) {
                return false;
            }
            clickListener.previewAttach(current);
            return true;
        });
    }

    static class AttachHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        AttachHolder(@NonNull TextView itemView) {
            super(itemView);
            nameView = itemView;
        }
    }
}
