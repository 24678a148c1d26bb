/*
 * Adds no behaviour. As a separate instance it has its own empty listener list, so its setUserData
 * notifies nobody registered on other wrappers.
 */
package ru.pelraro.auth;

import android.content.Context;

/**
 * A wrapper made on the spot, beside the app's shared one ({@link Authenticator#getAccountManager}):
 * for code that runs before the shared one can be located. Values written through it are not
 * announced to the shared wrapper's listeners.
 */
public class BypassAccountManagerWrapper extends AccountManagerWrapper {

    public BypassAccountManagerWrapper(Context context) {
        super(context);
    }
}
