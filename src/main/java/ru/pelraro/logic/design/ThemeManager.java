/*
 * Reads per-account theme names from a private preferences file. On request it builds a ThemeBean
 * for the active account and hands it to a weakly held listener. Nothing here writes a theme, and
 * updateTheme and loadTheme follow the same path.
 */
package ru.pelraro.logic.design;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.portal.kit.theme.ThemeBean;

/**
 * Knows the theme each account uses, kept in the app's preferences under the account's login.
 */
public class ThemeManager {

    private static final String PREFS_NAME = "ui_themes";
    private static final String DEFAULT_THEME = "default";

    private final Context context;
    private final SharedPreferences preferences;

    public ThemeManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
        // Both the context and the preferences come from the application context, so the manager
        // does not hold on to a screen.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gives the listener, if it is still there, the theme of the active account on the background.
     */
    public void loadTheme(@NonNull Background background, @NonNull WeakReference<ThemeLoaderListener> listener) {
        // The weak reference lets a screen be collected after it asks for a load; a collected
        // listener gets nothing.
        ThemeLoaderListener current = listener.get();
        if (current != null) {
            // With no active account the default theme is used; for example, login a@b with no
            // stored name also gives "default".
            String login = CommonDataManager.getInstance(context).getActiveAccount();
            current.applyTheme(new ThemeBean(login == null ? DEFAULT_THEME : getThemeName(login), background));
        }
    }

    /**
     * Gives the listener the theme again, after the active account or its theme changed.
     */
    public void updateTheme(@NonNull Background background, @NonNull WeakReference<ThemeLoaderListener> listener) {
        loadTheme(background, listener);
    }

    /**
     * The name of the account's theme, "default" when the account has not chosen one.
     */
    @NonNull
    public String getThemeName(@NonNull String login) {
        return preferences.getString(login, DEFAULT_THEME);
    }
}
