/*
 * Static helpers that always return a new HeaderInfo and never change the one passed in. copyOf
 * duplicates every field. build does the same, except that a loaded mail's content replaces the
 * sender, subject, To and CC wherever the content has them. Both paths copy the mutable fields
 * through copyDetails, so a field added to HeaderInfo must also be copied there, or both paths
 * will drop it.
 */
package ru.pelraro.logic.header;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Makes headers: a copy of a header, or the header of a loaded mail, which takes what the content
 * tells of the mail over what the list knew.
 */
public final class HeaderInfoBuilder {

    /**
     * No instances; every method is static.
     */
    private HeaderInfoBuilder() {
    }

    /**
     * The header with the content's sender, subject and recipients; the rest is the header's.
     */
    @NonNull
    public static HeaderInfo build(@NonNull MailMessageContent content, @NonNull HeaderInfo header) {
        // The sender is chosen here because it is final in HeaderInfo and cannot be set later. The
        // id, folder, category and account always come from the header.
        HeaderInfo result = new HeaderInfo(header.getMailMessageId(), header.getFolderId(),
                content.getFrom() != null ? content.getFrom() : header.getFrom(), header.getMailCategory(),
                header.getAccountName());
        // The header's details are copied first so that the content's values below overwrite them,
        // while a null in the content keeps the header's value. Example: content subject null and
        // header subject "Hi" give "Hi"; content subject "Re: Hi" gives "Re: Hi".
        copyDetails(header, result);
        if (content.getSubject() != null) {
            result.setSubject(content.getSubject());
        }
        if (content.getTo() != null) {
            result.setTo(content.getTo());
        }
        if (content.getCC() != null) {
            result.setCc(content.getCC());
        }
        return result;
    }

    @NonNull
    public static HeaderInfo copyOf(@NonNull HeaderInfo header) {
        HeaderInfo copy = new HeaderInfo(header.getMailMessageId(), header.getFolderId(), header.getFrom(),
                header.getMailCategory(), header.getAccountName());
        copyDetails(header, copy);
        return copy;
    }

    private static void copyDetails(HeaderInfo from, HeaderInfo to) {
        to.setSubject(from.getSubject());
        to.setTo(from.getTo());
        to.setCc(from.getCc());
        to.setThreadId(from.getThreadId());
        to.setTime(from.getTime());
        to.setNew(from.isNew());
        to.setFlagged(from.isFlagged());
        to.setNewsletter(from.isNewsletter());
        to.setMultipleMessages(from.hasMultipleMessages());
        to.setComparableWithMailMessage(from.isComparableWithMailMessage());
        to.setReminderTime(from.getReminderTime());
        to.setMailPaymentsMeta(from.getMailPaymentsMeta());
        to.setEventICSMeta(from.getEventICSMeta());
    }
}
