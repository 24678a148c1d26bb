/*
 * A callback that carries the Handler it wants to be called on: AccountManagerWrapper.setUserData
 * posts onUserDataChanged to this handler, so the callback runs later on the handler's looper and
 * never inside the setUserData call.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.os.Handler;

/**
 * Hears that a value of an account's user data changed through {@link AccountManagerWrapper}; it
 * is called on its handler's thread.
 */
public abstract class AccountManagerListener {
    /**
     * Fixed at construction; the wrapper reads it for each notification it posts.
     */
    private final Handler handler;

    public AccountManagerListener(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * The value of the key is now the given one (null when removed).
     */
    public abstract void onUserDataChanged(Account account, String key, String value);
}
