/*
 * Searches only the mail's attachments with the INLINE disposition, comparing each part id in
 * turn.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;

/**
 * Finds the inline attachments of a mail that its body refers to by content id
 * ({@code cid:} links).
 */
public class MessageContentInlineAttachProvider {
    private final MailMessageContent content;

    public MessageContentInlineAttachProvider(MailMessageContent content) {
        this.content = content;
    }

    /**
     * The inline attachment of the part id, or null when the mail has none such.
     */
    @Nullable
    public Attach findInlineAttach(String partId) {
        // The first match wins, so if two inline attachments share a part id, only the earlier one
        // is found.
        for (Attach attach : content.getAttachList(Attach.Disposition.INLINE)) {
            // Calling `equals` on the argument means a null partId throws a NullPointerException,
            // while an attachment with a null part id simply does not match.
            if (partId.equals(attach.getPartId())) {
                return attach;
            }
        }
        return null;
    }
}
