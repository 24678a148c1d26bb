package ru.pelraro.search.common.extension

import android.content.SharedPreferences

/**
 * The string stored under the key, or null when there is none.
 */
fun SharedPreferences.getPreferenceString(key: String): String? = getString(key, null)
