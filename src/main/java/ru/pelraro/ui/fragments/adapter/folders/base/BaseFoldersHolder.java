/*
 * Binds one folder row of a list: the name, the unread count, the selected state and a click
 * listener. Views are looked up once per holder, and bind sets every one of them again, since a
 * recycled holder shows another folder.
 */
package ru.pelraro.ui.fragments.adapter.folders.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import ru.pelraro.logic.content.MailBoxFolderEntry;

/**
 * A folder row of a folder list: the folder's name and unread count; pressing it picks the folder.
 */
public class BaseFoldersHolder extends RecyclerView.ViewHolder {

    /**
     * Told the folder picked in the list.
     */
    public interface OnFolderClickListener {
        void selectFolder(@NonNull MailBoxFolderEntry folder);
    }

    private final TextView name;
    private final TextView counter;

    public BaseFoldersHolder(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.folder_name);
        counter = itemView.findViewById(R.id.folder_counter);
    }

    public void bind(@NonNull final MailBoxFolderEntry entry, boolean selected, @NonNull final OnFolderClickListener listener) {
        name.setText(entry.getName());
        // A count above zero shows as its number, for example 3 as "3"; zero or less clears the
        // text.
        counter.setText(entry.getUnreadCount() > 0 ? String.valueOf(entry.getUnreadCount()) : "");
        itemView.setSelected(selected);
        itemView.setOnClickListener(v -> listener.selectFolder(entry));
    }
}
