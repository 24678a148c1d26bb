/*
 * Shows each suggested reply as a plain TextView built in code, and sends a tap on it to the
 * shared delegate with that reply's text.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies suggested for a mail, one tappable text each.
 */
public class SmartReplyAdapter extends RecyclerView.Adapter<SmartReplyAdapter.ReplyHolder> {
    @NonNull
    private final List<String> replies;
    @NonNull
    private final SmartReplyActionDelegate<?> delegate;

    public SmartReplyAdapter(@NonNull List<String> replies, @NonNull SmartReplyActionDelegate<?> delegate) {
        // The list is copied, so later changes to the caller's list are not seen and the count
        // stays what it was at construction.
        this.replies = new ArrayList<>(replies);
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public ReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ReplyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
        final String reply = replies.get(position);
        holder.text.setText(reply);
        // The listener is set on every bind and captures the text for this position, so a recycled
        // view sends the reply it shows now, not the one it was first made for.
        holder.text.setOnClickListener(v -> delegate.onReplyClicked(reply));
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    static class ReplyHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ReplyHolder(@NonNull TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
