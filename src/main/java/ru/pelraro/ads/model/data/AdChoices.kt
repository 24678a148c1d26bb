/*
 * Models an ad's AdChoices page and its actions, built from the JSON a provider stores. Fields are
 * not checked for presence, so a missing field becomes a default value rather than an error.
 */
package ru.pelraro.ads.model.data

import org.json.JSONObject
import java.io.Serializable

/**
 * The AdChoices of an ad: the page that tells about the ad ([url]) and what the user may do about
 * it ([actions]).
 */
data class AdChoicesExtras(val url: String, val actions: List<AdChoicesAction>) : Serializable {

    companion object {
        /**
         * Reads the AdChoices an ad provider keeps as JSON (`url`, `actions` with `title`, `url`,
         * `value`, `hide_banner`); null when there are none.
         */
        @JvmStatic
        fun fromJson(json: String?): AdChoicesExtras? {
            // Null or empty input means no AdChoices at all. Any other text must be a JSON object,
            // or JSONObject throws JSONException to the caller.
            if (json.isNullOrEmpty()) return null
            val obj = JSONObject(json)
            val actionsJson = obj.optJSONArray("actions")
            val actions = ArrayList<AdChoicesAction>()
            // Without an "actions" array the range is empty, so the !! below runs only when the
            // array exists.
            for (i in 0 until (actionsJson?.length() ?: 0)) {
                val action = actionsJson!!.getJSONObject(i)
                // A missing string becomes an empty string, never null, and a missing hide_banner
                // becomes false.
                actions.add(
                    AdChoicesAction(
                        action.optString("title"),
                        action.optString("url"),
                        action.optString("value"),
                        action.optBoolean("hide_banner")
                    )
                )
            }
            return AdChoicesExtras(obj.optString("url"), actions)
        }
    }
}

/**
 * One thing the user may do about an ad from its AdChoices: a page to open ([url]) or a value to
 * send to the ad server; [isHideBanner] when the banner goes away after it.
 */
data class AdChoicesAction(
    val title: String,
    val url: String?,
    val value: String,
    val isHideBanner: Boolean
) : Serializable
