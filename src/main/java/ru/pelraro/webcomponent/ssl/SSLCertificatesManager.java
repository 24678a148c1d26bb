package ru.pelraro.webcomponent.ssl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import ru.pelraro.ui.RequestCode;

/**
 * The SSL certificates the user installs for the mail servers: the screen that asked the system
 * to install them hands back the answer.
 */
public class SSLCertificatesManager {
    private static final String PREF_INSTALLED = "ssl_certificates_installed";

    private final SharedPreferences preferences;

    public SSLCertificatesManager(@NonNull Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Records that the certificates were installed when the install request came back OK.
     */
    public void handleInstallResult(@NonNull Activity activity, int requestCode, int resultCode) {
        if (requestCode == RequestCode.INSTALL_SSL_CERTIFICATES.id() && resultCode == Activity.RESULT_OK) {
            preferences.edit().putBoolean(PREF_INSTALLED, true).apply();
        }
    }
}
