/*
 * Carries what a new-mail editor starts from as a small serializable value: the builder takes an
 * optional header, and the constructor copies the message id, folder id and account name out of
 * it. Because only those three values are kept, the header object itself is never serialized with
 * the parameters.
 */
package ru.pelraro.logic.share;

import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * What the editor of a new mail starts from; it travels in "extra_new_mail_params". A header names
 * the mail (a draft, or the mail answered) the new one is made of.
 */
public class NewMailParameters implements Serializable {
    /**
     * Fixed, so that instances serialized into the intent extra still read back after unrelated
     * changes to the class; changing the fields' form calls for a new value.
     */
    private static final long serialVersionUID = 1L;

    @Nullable
    private final String mailMessageId;
    private final long folderId;
    @Nullable
    private final String accountName;

    private NewMailParameters(Builder builder) {
        HeaderInfo header = builder.headerInfo;
        // With no header set, the three fields are null, 0 and null, so a null message id tells
        // the editor it starts from no earlier mail.
        mailMessageId = header == null ? null : header.getMailMessageId();
        folderId = header == null ? 0 : header.getFolderId();
        accountName = header == null ? null : header.getAccountName();
    }

    @Nullable
    public String getMailMessageId() {
        return mailMessageId;
    }

    public long getFolderId() {
        return folderId;
    }

    @Nullable
    public String getAccountName() {
        return accountName;
    }

    public static class Builder {
        @Nullable
        private HeaderInfo headerInfo;

        public Builder setHeaderInfo(@Nullable HeaderInfo headerInfo) {
            this.headerInfo = headerInfo;
            return this;
        }

        public NewMailParameters build() {
            return new NewMailParameters(this);
        }
    }
}
