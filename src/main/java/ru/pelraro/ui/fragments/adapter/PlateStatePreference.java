/*
 * Keeps one boolean per plate in a private shared-preferences file, keyed by the plate's id, so
 * every instance for the same id sees the same state. markDone writes true through apply, and
 * isDone reads false until then.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * The stored state of one plate of the mail list, by the plate's id: whether the user has already
 * done what the plate offers, so that it is not offered again.
 */
public class PlateStatePreference {
    private static final String PREFS_NAME = "plate_state";

    @NonNull
    private final SharedPreferences preferences;
    @NonNull
    private final String plateId;

    public PlateStatePreference(@NonNull Context context, @NonNull String plateId) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.plateId = plateId;
    }

    /**
     * Records that the user has done what the plate offers.
     */
    public void markDone() {
        // apply updates the in-memory value at once, so isDone right after returns true, while the
        // write to disk happens later.
        preferences.edit().putBoolean(plateId, true).apply();
    }

    public boolean isDone() {
        // The default false covers plates never marked.
        return preferences.getBoolean(plateId, false);
    }
}
