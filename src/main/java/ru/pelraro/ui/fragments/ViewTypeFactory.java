/*
 * Row strategy for a mail list adapter: the int that getItemViewType returns is the one later
 * passed to createViewHolder, and bindViewHolder receives holders made by createViewHolder.
 */
package ru.pelraro.ui.fragments;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.logic.content.MailListItem;

/**
 * Makes and fills the rows of a mail list: which kind of row an item takes, the row's view, and
 * the row filled with the item.
 */
public interface ViewTypeFactory {

    int getItemViewType(@NonNull MailListItem<?> item);

    @NonNull
    RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType);

    void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull MailListItem<?> item);
}
