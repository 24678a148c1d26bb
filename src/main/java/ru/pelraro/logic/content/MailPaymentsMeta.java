/*
 * Immutable holder of a payment's title, type and status, each of which may be null.
 * MailPaymentsMetaUtils.parse leaves the title null when the JSON lacks it, and leaves type or
 * status null when the JSON has no name matching a constant, so readers must handle null for each.
 * The parser matches the enums' constant names without regard to case.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

/**
 * The payment data a mail carries: what is to be paid and in which state the payment is.
 */
public final class MailPaymentsMeta {
    @Nullable
    private final String title;
    @Nullable
    private final Type type;
    @Nullable
    private final Status status;

    public MailPaymentsMeta(@Nullable String title, @Nullable Type type, @Nullable Status status) {
        this.title = title;
        this.type = type;
        this.status = status;
    }

    /**
     * What is to be paid, as the mail names it.
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public Type getType() {
        return type;
    }

    @Nullable
    public Status getStatus() {
        return status;
    }

    /**
     * The state of a payment.
     */
    public enum Status {
        NEW,
        PAID,
        ERROR
    }

    /**
     * The kind of a payment: a receipt of a purchase, an abandoned shopping cart, a fine, a mobile
     * phone bill, or a bill paid through the payment service.
     */
    public enum Type {
        RECEIPT,
        ABANDONED_CART,
        FINES,
        MOBILE,
        MONETA
    }
}
