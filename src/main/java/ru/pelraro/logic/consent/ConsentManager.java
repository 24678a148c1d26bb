/*
 * Keeps the ad-consent flag in the default shared preferences and compares the privacy agreement
 * the user accepted with the one in the app configuration. Every instance reads the same
 * preferences file, so instances made by from share their state through it and can be made freely.
 * requestConsent only ever sets the flag to true; a false answer has to come through
 * setConsentGiven. Each agreement check makes a new LicenseAgreementManager and reads the accepted
 * date anew.
 */
package ru.pelraro.logic.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.util.Supplier;
import java.util.Date;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Whether the user consented to the ads the app shows, as the app's settings keep it. Without the
 * consent no interstitial ad is loaded.
 */
@LogConfig(logTag = "ConsentManager")
public class ConsentManager {
    private static final Log LOG = Log.getLog(ConsentManager.class);
    /**
     * Package-visible key of the consent flag; isConsentGiven reads it with false as the default,
     * so consent counts as not given until something stores true.
     */
    static final String PREF_CONSENT_GIVEN = "ads_consent_given";

    @NonNull
    private final SharedPreferences preferences;
    @NonNull
    private final Context context;

    public ConsentManager(@NonNull Context context) {
        // The application context is kept rather than the caller's, so a screen passed in is not
        // retained by the manager.
        this.context = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The consent manager of the app.
     */
    @NonNull
    public static ConsentManager from(@NonNull Context context) {
        // A new instance on every call; nothing is lost between instances because all of them read
        // the same default preferences.
        return new ConsentManager(context);
    }

    /**
     * Whether the user ever accepted the privacy agreement; until then the app's start asks for it.
     */
    public boolean isPrivacyAgreementAccepted() {
        // Any accepted date counts as accepted; its value is not compared with the agreement in
        // force here.
        return new LicenseAgreementManager(context).getAcceptedVersion() != null;
    }

    /**
     * Runs the action when the privacy agreement in force is newer than the one the user accepted:
     * the screen then asks the user to accept the new one.
     *
     * @param screen the screen that checks, for the log
     */
    public void checkPrivacyAgreement(@NonNull String screen, @NonNull Runnable onChanged) {
        Date accepted = new LicenseAgreementManager(context).getAcceptedVersion();
        Date inForce = ConfigurationRepository.from(context).getConfiguration().getLicenseAgreementConfig().getAgreementDate();
        // The action runs only when both dates are known and the one in force is strictly later.
        // An agreement in force dated after the accepted one runs it; the same date, or either
        // date missing, does nothing.
        if (accepted != null && inForce != null && inForce.after(accepted)) {
            LOG.i("The privacy agreement changed since it was accepted; " + screen + " asks again");
            onChanged.run();
        }
    }

    /**
     * Asks for the user's consent to the ads after the privacy agreement was accepted. When the
     * supplier says no consent form is required, the consent counts as given; otherwise the answer
     * kept stays until the user answers the form (the ad service's, not part of this app).
     *
     * @param screen the screen that asks, for the log
     */
    public void requestConsent(@NonNull String screen, @NonNull Supplier<Boolean> consentFormRequired) {
        // The supplier is asked once, on the caller's thread; when a form is required, the stored
        // answer is left as it is.
        if (!consentFormRequired.get()) {
            LOG.i(screen + ": no consent form required, consent given");
            setConsentGiven(true);
        }
    }

    public boolean isConsentGiven() {
        return preferences.getBoolean(PREF_CONSENT_GIVEN, false);
    }

    /**
     * Keeps the user's answer to the consent request.
     */
    public void setConsentGiven(boolean consentGiven) {
        // apply writes to disk asynchronously, but the new value is visible to isConsentGiven at
        // once.
        preferences.edit().putBoolean(PREF_CONSENT_GIVEN, consentGiven).apply();
    }
}
