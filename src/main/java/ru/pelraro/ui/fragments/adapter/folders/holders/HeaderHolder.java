/*
 * Looks up the account text once per holder and on each bind sets the login and a click listener
 * that calls the given listener with no arguments.
 */
package ru.pelraro.ui.fragments.adapter.folders.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

/**
 * The header of a folder list: the account the folders belong to; pressing it leads to the
 * accounts.
 */
public class HeaderHolder extends RecyclerView.ViewHolder {

    /**
     * Told that the header was pressed.
     */
    public interface HeaderClickListener {
        void onHeaderClicked();
    }

    private final TextView account;

    public HeaderHolder(@NonNull View itemView) {
        super(itemView);
        account = itemView.findViewById(R.id.folders_header_account);
    }

    public void bind(@Nullable String login, @NonNull final HeaderClickListener listener) {
        // A null login leaves the header text empty, as TextView shows no text for null.
        account.setText(login);
        itemView.setOnClickListener(v -> listener.onHeaderClicked());
    }
}
