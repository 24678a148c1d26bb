/*
 * Models a widget action that opens a section by its id, with an optional fallback action and
 * accessibility label. It is built from JSON via parse or from a Parcel via CREATOR, and
 * writeToParcel writes the fields in the order the Parcel constructor reads them.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import b.ParcelChecks
import org.json.JSONException
import org.json.JSONObject

data class WebActionOpenSection(
    val sectionId: String,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?
) : WebAction() {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing either side
     * alone misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        ParcelChecks.readNonNullString(parcel, "parcel"),
        parcel.readParcelable<WebAction>(WebAction::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
    }

    companion object {
        /**
         * getString throws JSONException when section_id is absent, so a section action is never
         * built without an id.
         */
        @Throws(JSONException::class)
        fun parse(json: JSONObject) = WebActionOpenSection(
            json.getString("section_id"),
            WebAction.parseFallbackAction(json),
            WebAction.parseAccessibilityLabel(json)
        )
        
        @JvmField
        val CREATOR: Parcelable.Creator<WebActionOpenSection> = object :
            Parcelable.Creator<WebActionOpenSection> {
            override fun createFromParcel(parcel: Parcel) = WebActionOpenSection(parcel)
            override fun newArray(size: Int) = arrayOfNulls<WebActionOpenSection>(size)
        }
    }
}
