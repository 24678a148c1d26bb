/*
 * Looks up string resources by resource name at run time, so configuration keys can name strings
 * directly; getString gives a string by its id.
 */
package ru.pelraro.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Resolves the strings the configuration names by key: a key is the name of a string resource.
 */
public class StringResolver {
    private final Context context;

    public StringResolver(@NonNull Context context) {
        // Keeps the application context so that no activity is kept alive.
        this.context = context.getApplicationContext();
    }

    /**
     * The string of the key; null when the app has no string of that name.
     */
    @Nullable
    public String resolve(@NonNull String key) {
        // getIdentifier returns 0 for a name with no string resource. For example, "app_name"
        // finds the same string as R.string.app_name.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    @NonNull
    public String getString(@StringRes int id) {
        return context.getString(id);
    }
}
