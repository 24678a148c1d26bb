/*
 * Serves as the base of the settings screens and gives static readers for the values those screens
 * store in the default shared preferences, so any code with a Context can read them without an
 * activity. Global settings use fixed keys, while per-account settings append the login to a
 * prefix so that each account has its own entry. Each reader supplies its own default for a
 * missing key, and that default is what a fresh install sees.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.logic.child.ParentalMode;

/**
 * Base of the settings screens; also reads the settings they store.
 */
public abstract class BaseSettingsActivity extends AppCompatActivity {

    /**
     * A global key, shared by every account; isNotificationsEnabled reads it.
     */
    public static final String PREF_NOTIFICATIONS_ENABLED = "notifications_enabled";
    /**
     * A prefix only: getDevPrefChildAccount appends the login, so each account keeps its own
     * forced mode.
     */
    private static final String PREF_DEV_CHILD_ACCOUNT = "dev_pref_child_account_";
    /**
     * A prefix only: removeDefaultSubscript appends the login to reach the account's signature
     * entry.
     */
    private static final String PREF_DEFAULT_SUBSCRIPT = "default_subscript_";

    /**
     * The parental mode a developer setting forces on an account, or {@link #DEFAULT} to keep the
     * account's own.
     */
    public enum DevPrefChildAccount {
        /**
         * Not a mode but the absence of one; a missing or unmatched stored value also maps to it.
         */
        DEFAULT,
        OFF,
        CHILD,
        PARENT;

        /**
         * The forced mode; {@link #DEFAULT} forces none and has no mode.
         */
        @NonNull
        public static ParentalMode toParentalMode(@NonNull DevPrefChildAccount value) {
            switch (value) {
                case OFF:
                    return ParentalMode.OFF;
                case CHILD:
                    return ParentalMode.CHILD;
                case PARENT:
                    return ParentalMode.PARENT;
                // Reached only by DEFAULT, since each of the three other constants has a case, so
                // a caller must handle DEFAULT before calling.
                default:
                    throw new IllegalArgumentException("No parental mode is forced by " + value);
            }
        }
    }

    public static final String PREF_ADVERTISING_ENABLED = "advertising_enabled";

    /**
     * Whether ads are shown, as the app's settings say (on until turned off).
     */
    public static boolean isAdvertisingEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_ADVERTISING_ENABLED, true);
    }

    public static final String PREF_TOOLBAR_TIMEOUT = "toolbar_timeout";

    /**
     * How long, in milliseconds, the toolbar of a mail stays shown after the user stops
     * scrolling; 0 (until set) keeps it shown.
     */
    public static int getToolbarTimeout(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_TOOLBAR_TIMEOUT, 0);
    }

    public static final String PREF_CONTACTS_ACCESS_ALLOWED = "contacts_access_allowed";

    /**
     * Whether the user allowed the app to offer adding senders to the contacts (off until turned
     * on).
     */
    public static boolean isAccessAllowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_CONTACTS_ACCESS_ALLOWED, false);
    }

    public static final String PREF_CONTACT_CHECK_ENABLED = "contact_check_enabled";

    /**
     * Whether the sender of a mail is looked up in the contacts (off until turned on).
     */
    public static boolean isContactCheckEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_CONTACT_CHECK_ENABLED, false);
    }

    public static final String PREF_NEW_DESIGN_ENABLED = "new_design_enabled";

    /**
     * Whether the mail list is drawn in the new design, as the app's settings say (on until turned
     * off).
     */
    public static boolean isNewDesignEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_NEW_DESIGN_ENABLED, true);
    }

    /**
     * Whether the user has mail notifications on in the app's settings (on until turned off).
     */

    public static boolean isNotificationsEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_NOTIFICATIONS_ENABLED, true);
    }

    /**
     * The developer setting of the account's parental mode; {@link DevPrefChildAccount#DEFAULT}
     * when it is not set.
     */
    @NonNull
    public static DevPrefChildAccount getDevPrefChildAccount(@NonNull Context context, @NonNull String login) {
        // The enum's name is stored as a string; null marks a missing key, which falls through to
        // DEFAULT.
        String value = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_DEV_CHILD_ACCOUNT + login, null);
        if (value != null) {
            // Matches by exact, case-sensitive name, so "CHILD" gives CHILD while "child" or any
            // other text gives DEFAULT instead of the exception valueOf would throw.
            for (DevPrefChildAccount candidate : DevPrefChildAccount.values()) {
                if (candidate.name().equals(value)) {
                    return candidate;
                }
            }
        }
        return DevPrefChildAccount.DEFAULT;
    }

    /**
     * Forgets the signature set for the account in the settings.
     */
    public static void removeDefaultSubscript(@NonNull Context context, @NonNull String login) {
        // apply writes to disk in the background, but the in-memory preferences drop the key at
        // once, so a read made right after already misses it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(PREF_DEFAULT_SUBSCRIPT + login)
                .apply();
    }
}
