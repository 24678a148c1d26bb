package ru.pelraro.logic.content;

/**
 * The payment data a mail carries: what is to be paid and in which state the payment is.
 */
public final class MailPaymentsMeta {

    private MailPaymentsMeta() {
    }

    /**
     * The state of a payment.
     */
    public enum Status {
    }

    /**
     * The kind of a payment.
     */
    public enum Type {
    }
}
