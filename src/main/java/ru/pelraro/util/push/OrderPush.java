/*
 * An immutable holder of one order status push: the account login, the order id and the new
 * status, all non-null strings set in the constructor.
 */
package ru.pelraro.util.push;

import androidx.annotation.NonNull;

/**
 * A push telling that a shop order of an account has a new status.
 */
public class OrderPush {

    @NonNull
    private final String login;
    @NonNull
    private final String orderId;
    @NonNull
    private final String status;

    public OrderPush(@NonNull String login, @NonNull String orderId, @NonNull String status) {
        this.login = login;
        this.orderId = orderId;
        this.status = status;
    }

    @NonNull
    public String getLogin() {
        return login;
    }

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    @NonNull
    public String getStatus() {
        return status;
    }
}
