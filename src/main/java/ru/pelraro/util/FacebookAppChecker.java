/*
 * Checks for one package by asking the package manager for its info; it keeps the application
 * context, so no screen is held.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

/**
 * Tells whether the Facebook app is installed on the device, which the Facebook ads need when the
 * configuration asks for it.
 */
public class FacebookAppChecker {
    static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    @NonNull
    private final Context context;

    public FacebookAppChecker(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Whether the Facebook app is installed.
     */
    public boolean isFacebookAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
