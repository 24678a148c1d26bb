/*
 * Builds the custom targeting keys for ad requests from the stored ads segment in the default
 * shared preferences. It adds the segment key only when a segment is there.
 */
package ru.pelraro.logic.content.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.entities.ad.AdvertisingParameters;

/**
 * The custom targeting keys sent with the app's Google ad requests: the ads segment of the user,
 * when the ad server has given one.
 */
public class AdParamsKeysResolver {
    static final String KEY_SEGMENT = "segment";

    @NonNull
    private final Context context;

    public AdParamsKeysResolver(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Map<String, String> resolve() {
        // A new map is built on each call, so callers may change it without affecting later
        // results.
        Map<String, String> keys = new HashMap<>();
        String segment = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(AdvertisingParameters.PREF_KEY_ADS_SEGMENT, null);
        // A segment that is missing or empty leaves the map empty, so no segment key is sent at
        // all.
        if (!TextUtils.isEmpty(segment)) {
            keys.put(KEY_SEGMENT, segment);
        }
        return keys;
    }
}
