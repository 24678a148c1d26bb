/*
 * Reads the meta-thread option kept per login in the default shared preferences and gives it as a
 * string. It gives null and sets abort when there is no profile or login, or no value was ever
 * kept.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.metathreads.SyncLocalMetaThreadOptionCommand;

/**
 * Account analytics value: whether meta-threads are on for the account ("true" or "false"), as
 * last kept from the server. It cannot be told (abort) without a profile or before the option was
 * kept.
 */
public class IsMetaThreadsEnabledEvaluator {
    private final Context context;
    private boolean abort;

    public IsMetaThreadsEnabledEvaluator(Context context) {
        this.context = context.getApplicationContext();
    }

    @Nullable
    public String evaluate(@Nullable MailboxProfile profile) {
        if (profile == null || profile.getLogin() == null) {
            abort = true;
            return null;
        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is the option's prefix followed by the login, so each account has its own entry.
        final String key = SyncLocalMetaThreadOptionCommand.PREF_META_THREADS_ENABLED + profile.getLogin();
        // contains separates an option never kept from one kept as false; getBoolean alone would
        // give false for both.
        if (!preferences.contains(key)) {
            abort = true;
            return null;
        }
        return String.valueOf(preferences.getBoolean(key, false));
    }

    public boolean abort() {
        return abort;
    }
}
