/*
 * An immutable holder that travels from the push into work input and back.
 * UpdatePaymentMetaWorker.createInputData writes each field into the work input. Its doWork
 * rebuilds an equal message, and UpdateMetaWrapCommand passes the fields on to the payment
 * repository. Login, order id, status and type are always present; token and amount may be null.
 */
package ru.pelraro.util.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.content.MailPaymentsMeta;

/**
 * A push telling the new state of a payment of an account's mail: the payment's order id, its
 * token and amount when the push names them, its state and its kind.
 */
public class UpdatePaymentMetaPushMessage {

    @NonNull
    private final String login;
    @NonNull
    private final String orderId;
    /**
     * Null when the push carries no token; it stays null through the work input, which stores it
     * as is.
     */
    @Nullable
    private final String token;
    /**
     * Boxed so that "no amount" is null rather than 0; the worker writes the amount key only when
     * this is non-null.
     */
    @Nullable
    private final Long amount;
    /**
     * Written into the work input by constant name and restored with valueOf, so renaming a
     * constant breaks work already queued.
     */
    @NonNull
    private final MailPaymentsMeta.Status status;
    /**
     * Carried through the work input by name in the same way as the status.
     */
    @NonNull
    private final MailPaymentsMeta.Type type;

    public UpdatePaymentMetaPushMessage(@NonNull String login, @NonNull String orderId, @Nullable String token,
                                        @Nullable Long amount, @NonNull MailPaymentsMeta.Status status,
                                        @NonNull MailPaymentsMeta.Type type) {
        this.login = login;
        this.orderId = orderId;
        this.token = token;
        this.amount = amount;
        this.status = status;
        this.type = type;
    }

    @NonNull
    public String getLogin() {
        return login;
    }

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    @Nullable
    public Long getAmount() {
        return amount;
    }

    @NonNull
    public MailPaymentsMeta.Status getStatus() {
        return status;
    }

    @NonNull
    public MailPaymentsMeta.Type getType() {
        return type;
    }
}
