/*
 * Models a widget action that holds only an optional fallback action and an accessibility label;
 * it is built from JSON by parse or rebuilt from a Parcel, and writeToParcel writes both fields in
 * the order the Parcel constructor reads them.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

data class WebActionOnboardingRedesignV3(
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?
) : WebAction() {
    /**
     * Reads the fields in the same order writeToParcel writes them, so changing one order without
     * the other swaps or corrupts values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebActionOnboardingRedesignV3> =
            object : Parcelable.Creator<WebActionOnboardingRedesignV3> {
                override fun createFromParcel(parcel: Parcel): WebActionOnboardingRedesignV3 {
                    return WebActionOnboardingRedesignV3(parcel)
                }

                override fun newArray(size: Int): Array<WebActionOnboardingRedesignV3?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Declared to throw JSONException, so Java callers must handle a failure from either field
         * helper.
         */
        @Throws(JSONException::class)
        fun parse(json: JSONObject) = WebActionOnboardingRedesignV3(
            fallbackAction = parseFallbackAction(json),
            accessibilityLabel = parseAccessibilityLabel(json)
        )
    }
}
