/*
 * Stores the current account's login in the default SharedPreferences under one key, and every
 * static method reaches it through prefs(). Writes use apply(), so the in-memory value changes at
 * once and a read right after sees it, while the disk write happens in the background.
 */
package ru.pelraro.auth.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Keeps the login of the account the user works in (a preference), so that the next start opens
 * it again.
 */
public final class CurrentAccountUtils {
    private static final String KEY_CURRENT_ACCOUNT = "current_account_login";

    private CurrentAccountUtils() {
    }

    /**
     * The current account's login; null when none is kept.
     */
    @Nullable
    public static String getCurrentAccountLogin(Context context) {
        return prefs(context).getString(KEY_CURRENT_ACCOUNT, null);
    }

    /**
     * Whether the login is the current account's.
     */
    public static boolean isCurrentAccount(Context context, @Nullable String login) {
        // A null or empty login is never current; the isEmpty test runs first, so equals is only
        // called on a non-null login.
        return !TextUtils.isEmpty(login) && login.equals(getCurrentAccountLogin(context));
    }

    /**
     * Makes the login the current account's.
     */
    public static void setCurrentAccount(Context context, String login) {
        prefs(context).edit().putString(KEY_CURRENT_ACCOUNT, login).apply();
    }

    /**
     * Forgets the current account.
     */
    public static void clear(Context context) {
        prefs(context).edit().remove(KEY_CURRENT_ACCOUNT).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
