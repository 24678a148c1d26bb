package ru.pelraro.logic.design;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Knows the theme each account uses, kept in the app's preferences under the account's login.
 */
public class ThemeManager {

    private static final String PREFS_NAME = "ui_themes";
    private static final String DEFAULT_THEME = "default";

    private final SharedPreferences preferences;

    public ThemeManager(@NonNull Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The name of the account's theme, "default" when the account has not chosen one.
     */
    @NonNull
    public String e(@NonNull String login) {
        return preferences.getString(login, DEFAULT_THEME);
    }
}
