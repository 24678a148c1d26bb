/*
 * Saves the PIN by writing the same user data entry on every account of one account type. It reads
 * the PIN back from the first such account that holds a non-empty value.
 */
package ru.pelraro.pin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Keeps the app's PIN in the {@link AccountManager}: it is stored in the user data of every mail
 * account, so it goes away with the last account.
 */
public class AccountManagerPinStorage {

    /**
     * Only accounts of this type store or supply the PIN.
     */
    private static final String ACCOUNT_TYPE = "com.my.mail";
    private static final String KEY_PIN = "pin_code";

    private final Context context;

    public AccountManagerPinStorage(Context context) {
        this.context = context;
    }

    /**
     * Stores the PIN for all mail accounts; null removes it.
     */
    public void savePinCode(@Nullable PinCode pinCode) {
        AccountManager accountManager = AccountManager.get(context);
        String value = pinCode != null ? pinCode.getCode() : null;
        // With no such accounts nothing is written, and an account added later has no PIN until
        // the next save.
        for (Account account : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            accountManager.setUserData(account, KEY_PIN, value);
        }
    }

    /**
     * The stored PIN, or null when none is set.
     */
    @Nullable
    public PinCode getPinCode() {
        AccountManager accountManager = AccountManager.get(context);
        for (Account account : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            String value = accountManager.getUserData(account, KEY_PIN);
            // An empty value counts as unset, so the search moves on to the next account.
            if (!TextUtils.isEmpty(value)) {
                return new PinCode(value);
            }
        }
        return null;
    }
}
