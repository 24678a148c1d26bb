/*
 * Stores a cloud token in shared preferences with its lifetime and save time, and returns it only
 * while that lifetime has not run out since the save.
 */
package ru.pelraro.search.metasearch.data.datasource

import android.content.SharedPreferences

import androidx.core.content.edit

import ru.pelraro.search.common.extension.getPreferenceString
import ru.pelraro.search.metasearch.data.model.TokenData

class AuthLocalDataSource(private val preferences: SharedPreferences) {

    fun saveCloudToken(tokenData: TokenData) {
        preferences.edit {
            putLong(KEY_CLOUD_TOKEN_EXPIRATION_TIME, tokenData.expirationTime)
            // Recording the save moment makes expirationTime a lifetime in milliseconds counted
            // from this point.
            putLong(KEY_CLOUD_TOKEN_UPDATE_TIME, System.currentTimeMillis())
            putString(KEY_CLOUD_TOKEN, tokenData.token)
        }
    }

    fun getCloudToken(): String? {
        val expirationTime = preferences.getLong(KEY_CLOUD_TOKEN_EXPIRATION_TIME, 0)
        val updateTime = preferences.getLong(KEY_CLOUD_TOKEN_UPDATE_TIME, 0)
        // Example: saved at 1000 with lifetime 500, the token comes back up to 1500 and null after
        // that; with nothing saved both values are 0, so it counts as expired.
        val isTokenExpired = updateTime + expirationTime < System.currentTimeMillis()
        return if (isTokenExpired) {
            null
        } else {
            preferences.getPreferenceString(KEY_CLOUD_TOKEN)
        }
    }

    companion object {

        private const val KEY_CLOUD_TOKEN_EXPIRATION_TIME = "key_cloud_token_expiration_time"
        private const val KEY_CLOUD_TOKEN_UPDATE_TIME = "key_cloud_token_update_time"
        private const val KEY_CLOUD_TOKEN = "key_cloud_token"
    }
}
