/*
 * Serializable holder of one immutable category change, which
 * SyncActionType.CHANGE_MAIL_TRANSACTION_CATEGORY turns into its JSON data.
 */
package ru.pelraro.logic.content.sync;

import java.io.Serializable;

import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * A change of the transaction category of mails waiting to be sent to the server: the category,
 * whether the mails are spam, and the transaction they belong to.
 */
public class ChangeMailCategoryParams implements Serializable {
    /**
     * Fixed so serialized instances are matched by this value rather than by one computed from the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * May be null; the stored change then has no "category" field. The params name no account, so
     * the change goes to the context's account.
     */
    private final MailItemTransactionCategory category;
    private final boolean spam;
    private final String transaction;

    public ChangeMailCategoryParams(MailItemTransactionCategory category, boolean spam, String transaction) {
        this.category = category;
        this.spam = spam;
        this.transaction = transaction;
    }

    public MailItemTransactionCategory getCategory() {
        return category;
    }

    public boolean isSpam() {
        return spam;
    }

    public String getTransaction() {
        return transaction;
    }
}
