/*
 * Each login gets its own preferences file, named with the prefix plus the login, so clear() wipes
 * one account's quotas and leaves every other account's alone.
 */
package ru.pelraro.logic.mailboxquotas;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * The mailbox quotas of one account, kept in shared preferences of their own, named after the
 * account's login.
 */
public class SharedPrefMailQuotasStorage {

    private static final String PREFS_PREFIX = "mailbox_quotas_";

    private final SharedPreferences preferences;

    public SharedPrefMailQuotasStorage(@NonNull Context context, @NonNull String login) {
        this.preferences = context.getSharedPreferences(PREFS_PREFIX + login, Context.MODE_PRIVATE);
    }

    /**
     * Removes every quota kept for the account.
     */
    public void clear() {
        // apply() empties the in-memory preferences at once and writes the change to disk in the
        // background.
        preferences.edit().clear().apply();
    }
}
