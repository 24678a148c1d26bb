/*
 * Reads optional values from org.json objects with defaults, and merges one object into another
 * key by key.
 */
package ru.pelraro.utils;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Reading optional values of JSON objects.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The string under the key, or the default when the object is null, the key is absent or its
     * value is null.
     */
    @Nullable
    public static String optString(@Nullable JSONObject json, String key, @Nullable String defaultValue) {
        // The isNull check makes a JSON null give the default instead of text. Any other value is
        // turned into text, so 5 becomes "5".
        if (json == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    /**
     * The number under the key, or the default when it is absent or not a number.
     */
    public static double optNumber(JSONObject json, String key, int defaultValue) {
        // The int default is widened to double, so a default of 0 comes back as 0.0.
        return json.optDouble(key, defaultValue);
    }

    public static long optLong(JSONObject json, String key, long defaultValue) {
        // Gives the default when the key is absent or its value cannot be read as a number.
        return json.optLong(key, defaultValue);
    }

    /**
     * Copies every key of {@code from} into {@code into}, replacing the values it already has.
     */
    public static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Values are put as they are, so nested objects and arrays end up shared between both
            // JSON objects.
            into.put(key, from.get(key));
        }
    }
}
