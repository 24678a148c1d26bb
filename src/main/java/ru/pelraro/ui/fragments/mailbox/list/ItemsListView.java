/*
 * Declares what a mail list's controller asks of its screen: showing a folder in the action bar,
 * taking a decoration for the mails, and selecting or clearing every item at once.
 */
package ru.pelraro.ui.fragments.mailbox.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.fragments.mailbox.MailsDecoration;

/**
 * The screen of a mail list as its controller drives it.
 */
public interface ItemsListView {

    /**
     * Shows the folder in the action bar; null when the list belongs to no single folder.
     */
    void setActionBarFolder(@Nullable MailBoxFolder folder);

    void setMailsDecoration(@NonNull MailsDecoration mailsDecoration);

    void selectAll();

    void unselectAll();
}
