/*
 * Writes the given JSON through a loader with a throwaway repository, so only the stored copy it
 * leaves matters to callers.
 */
package ru.pelraro.config

import android.content.Context
import org.json.JSONObject

/**
 * Leaves the configuration JSON as the copy the app keeps of the last one the mail API gave, as a
 * previous run of the app would have left it.
 */
fun keepConfiguration(context: Context, json: JSONObject) {
    ConfigurationLoader(context, ConfigurationRepository()).onConfigurationReceived(json)
}
