/*
 * Matches dynamic shortcuts against the device's accounts of the app's account type by login name.
 * removeStaleShortcuts collects the current logins, gathers the ids of shortcuts that name any
 * other login and removes them in one call. removeAllShortcuts clears every dynamic shortcut.
 */
package ru.pelraro.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.utils.Locator;

/**
 * Keeps the app's dynamic launcher shortcuts in step with the accounts: a shortcut belongs to the
 * account named by the "account" extra of its intent. Found through the {@link Locator}.
 */
public class ShortcutUpdater {

    public static final String EXTRA_ACCOUNT = "account";
    private static final String ACCOUNT_TYPE = "com.my.mail";

    private final Context context;

    public ShortcutUpdater(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Removes the shortcuts of accounts that are no longer on the device.
     */
    public void removeStaleShortcuts() {
        Set<String> logins = new HashSet<>();
        for (Account account : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
            logins.add(account.name);
        }
        List<String> stale = new ArrayList<>();
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(context)) {
            Intent intent = shortcut.getIntent();
            String login = intent.getStringExtra(EXTRA_ACCOUNT);
            // A shortcut with no account extra is kept: with only account a on the device, of the
            // shortcuts for a, for b and one without the extra, just the one for b is removed.
            if (login != null && !logins.contains(login)) {
                stale.add(shortcut.getId());
            }
        }
        if (!stale.isEmpty()) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, stale);
        }
    }

    /**
     * Removes all shortcuts, once no account is active.
     */
    public void removeAllShortcuts() {
        // Only dynamic shortcuts go; pinned ones stay with the launcher.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
    }
}
