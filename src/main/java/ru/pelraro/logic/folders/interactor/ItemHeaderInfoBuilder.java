/*
 * Turns a list item into a HeaderInfo by its type, checked in the order message, thread
 * representation, meta-thread; any other item gives null.
 */
package ru.pelraro.logic.folders.interactor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.header.HeaderInfo;

/**
 * Makes the header of an item of a mail list: the mail it opens and the folder that mail lies in.
 * A message is its own mail, with its sender, date, read and flag state; a thread and a
 * meta-thread open their last mail, a thread's header naming the thread and the last mail's sender
 * and date too. A message that does not know its folder lies in the folder of the list.
 */
public class ItemHeaderInfoBuilder {

    /**
     * Null for an item that opens no mail, and for a message when neither it nor the list knows
     * the folder.
     */
    @Nullable
    public HeaderInfo build(@NonNull MailListItem<?> item, @NonNull ItemsListParams<?> params) {
        if (item instanceof MailMessage) {
            MailMessage message = (MailMessage) item;
            // For example, a message with no folder in the list of folder 5
            // (FolderItemsListParams) gets 5; with both null there is no header.
            Long folderId = message.getFolderId() != null ? message.getFolderId() : params.getFolderId();
            if (folderId == null) {
                return null;
            }
            // A message's header has no transaction category, which only threads pass.
            HeaderInfo header = new HeaderInfo(message.getId(), folderId, message.getFrom(), null, message.getAccountName());
            header.setTime(message.getDate());
            header.setNew(message.isUnread());
            header.setFlagged(message.isFlagged());
            return header;
        }
        if (item instanceof MailThreadRepresentation) {
            MailThreadRepresentation thread = (MailThreadRepresentation) item;
            // The header's id is the thread's last mail; without a mail thread object the account
            // name is null.
            HeaderInfo header = new HeaderInfo(thread.getLastMessageId(), thread.getFolderId(), thread.getFrom(), thread.getTransactionCategory(),
                    thread.getMailThread() == null ? null : thread.getMailThread().getAccountName());
            // The thread id comes from the same mail thread object and is null without one; thread
            // headers get no new or flagged state.
            header.setThreadId(thread.getMailThread() == null ? null : thread.getMailThread().getId());
            header.setTime(thread.getDate());
            return header;
        }
        if (item instanceof MetaThread) {
            MetaThread metaThread = (MetaThread) item;
            // A meta-thread header carries no sender, category, time or thread id.
            return new HeaderInfo(metaThread.getLastMessageId(), metaThread.getFolderId(), null, null, metaThread.getAccountName());
        }
        return null;
    }
}
