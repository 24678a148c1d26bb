/*
 * Base adapter that owns an untyped item list; subclasses read and edit it through getItems and
 * must notify their own changes.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the adapters of attachment lists: holds the items and tells of a delete.
 */
public abstract class BaseAttachmentsAdapter<H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    /**
     * Told when the user deletes the item at a position.
     */
    public interface DeleteAttachmentCallback {
        void onDelete(int position);
    }

    /**
     * Typed as Object so one list can mix attachment types; getItems exposes this live list.
     */
    private final List<Object> items = new ArrayList<>();

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the items and shows the new list.
     */
    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        // A full refresh, so no item animations run; an empty input clears the list.
        notifyDataSetChanged();
    }

    protected List<Object> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
