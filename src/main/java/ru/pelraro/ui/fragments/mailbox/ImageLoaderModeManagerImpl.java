/*
 * Each call reads the policy from the preferences anew through LoadingPolicyFactory and, for the
 * Wi-Fi policy, checks the active network, so a change of setting or network counts from the next
 * call.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

/**
 * Loads the images of mails as the user's setting says: always, only over Wi-Fi, or never (the
 * user then asks for them).
 */
public class ImageLoaderModeManagerImpl implements ImageLoaderModeManager {
    @NonNull
    private final SharedPreferences prefs;
    @NonNull
    private final Context context;

    public ImageLoaderModeManagerImpl(@NonNull SharedPreferences prefs, @NonNull Context context) {
        this.prefs = prefs;
        // The application context outlives screens, so holding it keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean shouldLoadImages() {
        switch (LoadingPolicyFactory.from(prefs).getPolicy()) {
            case NEVER:
                return false;
            case WIFI_ONLY:
                return isOnWifi();
            // Only ALWAYS reaches here.
            default:
                return true;
        }
    }

    private boolean isOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager, no capabilities for the active network, or a transport other than Wi-Fi all
        // count as not on Wi-Fi.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * The user's setting of image loading, read from the preferences under "images_loading_policy";
     * its text is the name of the policy.
     */
    public static class LoadingPolicyFactory {
        public static final String PREF_KEY = "images_loading_policy";

        @NonNull
        private final Policy policy;

        private LoadingPolicyFactory(@NonNull Policy policy) {
            this.policy = policy;
        }

        @NonNull
        public static LoadingPolicyFactory from(@NonNull SharedPreferences prefs) {
            // A missing key reads as ALWAYS.
            String name = prefs.getString(PREF_KEY, Policy.ALWAYS.name());
            for (Policy policy : Policy.values()) {
                // Case is ignored, so both "wifi_only" and "WIFI_ONLY" give WIFI_ONLY; text
                // matching no policy, such as "sometimes", falls through to ALWAYS.
                if (policy.name().equalsIgnoreCase(name)) {
                    return new LoadingPolicyFactory(policy);
                }
            }
            return new LoadingPolicyFactory(Policy.ALWAYS);
        }

        @NonNull
        public Policy getPolicy() {
            return policy;
        }

        @NonNull
        @Override
        public String toString() {
            // The lower-case name, e.g. "wifi_only", which from reads back to the same policy
            // because the match ignores case.
            return policy.name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    /**
     * When images load by themselves.
     */
    public enum Policy {
        ALWAYS,
        WIFI_ONLY,
        NEVER
    }
}
