/*
 * Holds the per-account threading settings and reads and writes them in the default shared
 * preferences, keyed by a prefix followed by the login. The setter and the reader of the
 * meta-thread flag share one key, so a value set for an account is what the reader later returns
 * for that account. useCommonMailSync decides the sync path from a mailbox profile alone and
 * touches no preferences.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The settings screen of how an account's mail is grouped: in threads, and with the mail sent to
 * oneself gathered in a meta-thread. Also reads these settings, which are kept per account.
 */
public class ThreadPreferenceActivity extends BaseSettingsActivity {
    /**
     * Prefixes only: each read or write appends the login, so two accounts never share a value.
     */
    private static final String PREF_THREADS_ENABLED = "threads_enabled_";
    private static final String PREF_TO_MYSELF_METATHREAD_ENABLED = "to_myself_metathread_enabled_";

    /**
     * Whether the account's mail is shown in threads (on until turned off).
     */
    public static boolean isThreadsEnabled(@NonNull Context context, @NonNull String login) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_THREADS_ENABLED + login, true);
    }

    /**
     * Whether the mail the account sends to itself is gathered in a meta-thread (off until turned
     * on).
     */
    public static boolean isToMyselfMetaThreadEnabled(@NonNull Context context, @NonNull String login) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_TO_MYSELF_METATHREAD_ENABLED + login, false);
    }

    /**
     * Keeps whether the mail the account sends to itself is gathered in a meta-thread.
     */
    public static void setToMyselfMetaThreadEnabled(@NonNull Context context, @NonNull String login, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_TO_MYSELF_METATHREAD_ENABLED + login, enabled)
                .apply();
    }

    /**
     * Whether the account syncs over the mail server's own protocol rather than over IMAP; a
     * missing profile counts as the default transport.
     */
    public static boolean useCommonMailSync(@Nullable MailboxProfile profile) {
        // A null profile stands for the default transport, so its result equals that of a profile
        // with DEFAULT_TRANSPORT_TYPE.
        MailboxProfile.TransportType transportType = profile == null
                ? MailboxProfile.DEFAULT_TRANSPORT_TYPE : profile.getTransportType();
        // Every transport type except IMAP gives true.
        return transportType != MailboxProfile.TransportType.IMAP;
    }
}
