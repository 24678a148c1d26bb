/*
 * Base type for parcelable web actions: each subclass supplies fallbackAction and
 * accessibilityLabel, and the companion reads both from an action's JSON. describeContents returns
 * 0 for every subclass that does not override it.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * An action of a web widget. Any action may carry a fallback action, done where it cannot be, and
 * a label read out by accessibility services.
 */
abstract class WebAction : Parcelable {

    abstract val fallbackAction: WebAction?
    abstract val accessibilityLabel: String?

    override fun describeContents(): Int = 0

    companion object {

        /**
         * The action under "fallback_action", chosen by its "type"; null when there is none or its
         * type is unknown.
         */
        @Throws(JSONException::class)
        fun parseFallbackAction(json: JSONObject): WebAction? {
            val fallback = json.optJSONObject("fallback_action") ?: return null
            // Only three type values are recognised. A missing or other type yields null instead
            // of throwing, while errors from the chosen subclass's parse still propagate.
            return when (fallback.optString("type")) {
                "open_url" -> WebActionOpenUrl.parse(fallback)
                "open_section" -> WebActionOpenSection.parse(fallback)
                "onboarding_redesign_v3" -> WebActionOnboardingRedesignV3.parse(fallback)
                else -> null
            }
        }

        /**
         * "accessibility": {"label": ...}; null when either is missing.
         */
        @Throws(JSONException::class)
        fun parseAccessibilityLabel(json: JSONObject): String? {
            val accessibility = json.optJSONObject("accessibility") ?: return null
            // has() guards getString, which throws JSONException for an absent key; an
            // accessibility value that is not an object gives null through optJSONObject.
            return if (accessibility.has("label")) accessibility.getString("label") else null
        }
    }
}
