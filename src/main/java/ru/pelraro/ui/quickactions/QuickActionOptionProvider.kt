/*
 * Stores the option's enum name under one key in the default shared preferences and reads it back
 * by name.
 */
package ru.pelraro.ui.quickactions

import android.content.Context
import android.preference.PreferenceManager

/**
 * Keeps the quick action option the user picked, in the app's preferences.
 */
class QuickActionOptionProvider(context: Context) {
    /**
     * Taken from the application context, so the provider holds no activity.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /**
     * The saved option; NONE when none was saved.
     */
    fun getSavedOption(): QuickActionOption {
        val saved = preferences.getString(KEY_OPTION, null)
        // A missing key, or a stored name that matches no constant, gives NONE; a stored READ
        // gives READ.
        return QuickActionOption.values().firstOrNull { it.name == saved } ?: QuickActionOption.NONE
    }

    fun saveOption(option: QuickActionOption) {
        // apply writes to disk in the background, and the new value is readable at once through
        // the same preferences.
        preferences.edit().putString(KEY_OPTION, option.name).apply()
    }

    companion object {
        private const val KEY_OPTION = "quick_action_option"
    }
}
