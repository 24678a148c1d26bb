/*
 * Wraps the name of the package that installed the app, read from the package manager, in a
 * Distributor value that also hands out the default ad placement id from resources.
 */
package ru.pelraro.util.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.mail.R;

/**
 * The distributor the app was installed from, and the ad settings that come with it.
 */
public final class Distributors {

    private Distributors() {
    }

    /**
     * The distributor of this install.
     */
    @NonNull
    public static Distributor getDistributor(@NonNull Context context) {
        // The query is for this app's own package, so every Distributor describes the current
        // install.
        return new Distributor(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /**
     * One distributor of the app, known by the package that installed it (null for a side load).
     */
    public static final class Distributor {
        private final String installer;

        Distributor(String installer) {
            this.installer = installer;
        }

        public String getInstaller() {
            return installer;
        }

        /**
         * The Facebook placement of the distributor, used for a banner whose provider names none.
         */
        @NonNull
        public String getDefaultFacebookPlacementId(@NonNull Context context) {
            // The id comes from one string resource whatever the installer, so every distributor
            // answers the same.
            return context.getString(R.string.facebook_default_placement_id);
        }
    }
}
