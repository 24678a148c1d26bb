package ru.pelraro.logic.content;

/**
 * A money transfer attached to a mail, as the mail's attachment list shows it.
 */
public interface MailAttacheMoney {

    /**
     * The id of the transfer's transaction.
     */
    String getId();
}
