/*
 * Reads the account relocation status from the app's default shared preferences through one
 * instance for the whole process. getInstance builds that instance on its first call and returns
 * it after that. getRelocationStatus reads the preferences on every call, so it sees a status
 * written since the last read.
 */
package ru.pelraro.util.relocation;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Tells whether the accounts were moved to this app from another installation; the status is
 * kept in the app's preferences.
 */
public class AccountRelocationManagerImpl {
    private static final String KEY_RELOCATION_STATUS = "account_relocation_status";
    private static final String STATUS_NONE = "none";

    /**
     * volatile, so a thread that skips the synchronized block still sees a fully built instance.
     */
    private static volatile AccountRelocationManagerImpl instance;

    private final Context context;

    private AccountRelocationManagerImpl(Context context) {
        this.context = context;
    }

    public static AccountRelocationManagerImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountRelocationManagerImpl.class) {
                if (instance == null) {
                    // Only the application context is kept, so the instance never holds the
                    // activity that the first caller passed in.
                    instance = new AccountRelocationManagerImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The stored relocation status, "none" when no relocation took place.
     */
    public String getRelocationStatus() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_RELOCATION_STATUS, STATUS_NONE);
    }
}
