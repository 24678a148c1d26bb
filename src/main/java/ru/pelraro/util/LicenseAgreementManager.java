/*
 * Stores the accepted agreement's date as epoch milliseconds in the default preferences.
 * markAccepted writes the date the configuration gives now, and getAcceptedVersion reads it back
 * as a Date.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import java.util.Date;

import ru.pelraro.config.ConfigurationRepository;

/**
 * Keeps the user's acceptance of the license agreement: which version (the date the agreement
 * took effect) was accepted.
 */
public class LicenseAgreementManager {
    private static final String KEY_ACCEPTED_VERSION = "license_agreement_accepted_version";

    private final Context context;

    public LicenseAgreementManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Records the agreement now in force, as the configuration gives it, as accepted.
     */
    public void markAccepted() {
        Date version = ConfigurationRepository.from(context).getConfiguration()
                .getLicenseAgreementConfig().getAgreementDate();
        // apply writes in the background, but the in-memory preferences change at once, so
        // getAcceptedVersion sees the new value right away.
        getPreferences().edit().putLong(KEY_ACCEPTED_VERSION, version.getTime()).apply();
    }

    /**
     * The version last accepted, or null when the agreement was never accepted.
     */
    @Nullable
    public Date getAcceptedVersion() {
        SharedPreferences preferences = getPreferences();
        // contains, not the 0 default, tells a never-accepted agreement from an accepted one, so a
        // stored 0 still comes back as a Date.
        return preferences.contains(KEY_ACCEPTED_VERSION)
                ? new Date(preferences.getLong(KEY_ACCEPTED_VERSION, 0L)) : null;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
