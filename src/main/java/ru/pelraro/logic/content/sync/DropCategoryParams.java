/*
 * Immutable, serializable input for SyncActionType.DROP_MAIL_CATEGORY, which stores newState as
 * "new_state".
 */
package ru.pelraro.logic.content.sync;

import java.io.Serializable;

/**
 * A drop of the mail categories of an account waiting to be sent to the server, with the new
 * state the account takes.
 */
public class DropCategoryParams implements Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean newState;
    /**
     * When null, the change is stored under the mailbox context's login instead.
     */
    private final String account;

    public DropCategoryParams(boolean newState, String account) {
        this.newState = newState;
        this.account = account;
    }

    public boolean getNewState() {
        return newState;
    }

    public String getAccount() {
        return account;
    }
}
