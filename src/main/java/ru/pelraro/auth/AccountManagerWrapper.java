/*
 * Wraps the platform AccountManager, lists only accounts of ACCOUNT_TYPE, and adds a list of
 * listeners keyed by user-data key. Only setUserData notifies: it writes through to
 * AccountManager, then posts onUserDataChanged to each matching listener's handler. Changes
 * written to AccountManager by other code or by other wrapper instances are not announced here.
 * Listeners can only be added, never removed, and a listener registered twice is called twice.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's accounts (type {@link #ACCOUNT_TYPE}) in Android's AccountManager: their passwords,
 * user data and auth tokens. Listeners added for a user data key hear of every value written
 * through this wrapper.
 */
public class AccountManagerWrapper {
    public static final String ACCOUNT_TYPE = "com.my.mail";

    private final AccountManager accountManager;
    /**
     * Copy-on-write, so setUserData can iterate while another thread adds a listener; each add
     * copies the list, which stays cheap while adds are rare.
     */
    private final List<KeyListener> listeners = new CopyOnWriteArrayList<>();

    public AccountManagerWrapper(Context context) {
        // Uses the application context when there is one, so the wrapper does not hold on to an
        // activity; it falls back to the given context when getApplicationContext returns null.
        accountManager = AccountManager.get(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public Account[] getAccounts() {
        return accountManager.getAccountsByType(ACCOUNT_TYPE);
    }

    /**
     * Adds the account with its password; false when it is there already (its password is then
     * set).
     */
    public boolean addAccount(Account account, String password) {
        // addAccountExplicitly returns false when the account cannot be added, for example because
        // it exists. The password is then overwritten, so adding an existing account with a new
        // password returns false and stores the new password.
        if (accountManager.addAccountExplicitly(account, password, null)) {
            return true;
        }
        accountManager.setPassword(account, password);
        return false;
    }

    @Nullable
    public String getPassword(Account account) {
        return accountManager.getPassword(account);
    }

    public void setPassword(Account account, @Nullable String password) {
        accountManager.setPassword(account, password);
    }

    @Nullable
    public String getUserData(Account account, String key) {
        return accountManager.getUserData(account, key);
    }

    /**
     * Writes the value and tells the listeners of that key.
     */
    public void setUserData(final Account account, final String key, @Nullable final String value) {
        accountManager.setUserData(account, key, value);
        // Listeners are told after the write, so one that calls getUserData in its callback sees
        // the new value. The lambda captures the value as written, which is null for a removal.
        for (final KeyListener keyListener : listeners) {
            // Keys must match exactly; listeners registered for other keys are skipped.
            if (keyListener.key.equals(key)) {
                final AccountManagerListener listener = keyListener.listener;
                listener.getHandler().post(() -> listener.onUserDataChanged(account, key, value));
            }
        }
    }

    public void setAuthToken(Account account, String tokenType, @Nullable String token) {
        accountManager.setAuthToken(account, tokenType, token);
    }

    /**
     * Delegates to the callback-style removeAccount overload, which the platform marks deprecated;
     * the callback, if given, runs on the given handler.
     */
    @SuppressWarnings("deprecation")
    public AccountManagerFuture<Boolean> removeAccount(Account account, @Nullable AccountManagerCallback<Boolean> callback,
                                                       @Nullable Handler handler) {
        return accountManager.removeAccount(account, callback, handler);
    }

    /**
     * Adds a listener of the values written under the key.
     */
    public void addUserDataListener(String key, AccountManagerListener listener) {
        listeners.add(new KeyListener(key, listener));
    }

    /**
     * Pairs a listener with its key. It defines no equals, so duplicate registrations stay as
     * separate entries.
     */
    private static final class KeyListener {
        private final String key;
        private final AccountManagerListener listener;

        KeyListener(String key, AccountManagerListener listener) {
            this.key = key;
            this.listener = listener;
        }
    }
}
