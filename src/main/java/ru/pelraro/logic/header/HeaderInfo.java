package ru.pelraro.logic.header;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * The header of one mail as the lists and the read screen pass it around: which message it is, the
 * folder it lies in, its sender and its transaction category.
 */
public class HeaderInfo {
    private final String mailMessageId;
    private final long folderId;
    @Nullable
    private final String from;
    @Nullable
    private final MailItemTransactionCategory mailCategory;

    public HeaderInfo(String mailMessageId, long folderId, @Nullable String from,
                      @Nullable MailItemTransactionCategory mailCategory) {
        this.mailMessageId = mailMessageId;
        this.folderId = folderId;
        this.from = from;
        this.mailCategory = mailCategory;
    }

    public String getMailMessageId() {
        return mailMessageId;
    }

    public long getFolderId() {
        return folderId;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    /**
     * Null when the mail belongs to no transaction category.
     */
    @Nullable
    public MailItemTransactionCategory getMailCategory() {
        return mailCategory;
    }

    @Override
    public String toString() {
        return "HeaderInfo{mailMessageId='" + mailMessageId + "', folderId=" + folderId + '}';
    }
}
