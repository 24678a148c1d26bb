/*
 * Stores a true flag per mail id in a private preferences file of the application context:
 * reportPhishing sets it and isPlateShown reads it, false for a mail never reported.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Remembers the mails whose phishing warning the user answered by reporting the mail, so the
 * warning is not shown for them again.
 */
public final class PhishingProvider {
    private static final String PREFS = "phishing_reports";

    private PhishingProvider() {
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Whether the warning of the mail was answered already.
     */
    public static boolean isPlateShown(@NonNull Context context, @NonNull String mailId) {
        return prefs(context).getBoolean(mailId, false);
    }

    public static void reportPhishing(@NonNull Context context, @NonNull String mailId) {
        // apply writes to disk asynchronously, but a read right after already sees the new value
        // in memory.
        prefs(context).edit().putBoolean(mailId, true).apply();
    }
}
