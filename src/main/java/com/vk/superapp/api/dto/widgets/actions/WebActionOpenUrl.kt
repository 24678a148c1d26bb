/*
 * Models a widget action that opens a URL with a chosen target, an optional fallback action and
 * accessibility label, and an optional numeric action id. parse builds it from JSON and returns
 * null when there is no usable url. The Parcel constructor and writeToParcel round-trip all six
 * fields in a fixed order. The companion object also serves as the Parcelable CREATOR. Equality
 * and hashing look only at url, target, fallback action and label.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import b.ParcelChecks
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import org.json.JSONException
import org.json.JSONObject

open class WebActionOpenUrl : WebAction, HasActionId {
    val url: String
    val target: Target
    final override val fallbackAction: WebAction?
    final override val accessibilityLabel: String?
    final override val hasActionId: Boolean
    final override val actionId: Long

    companion object CREATOR : Parcelable.Creator<WebActionOpenUrl> {
        override fun createFromParcel(parcel: Parcel) = WebActionOpenUrl(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WebActionOpenUrl>(size)
        
        @Throws(JSONException::class)
        fun parse(json: JSONObject): WebActionOpenUrl? {
            val targetName = json.optString("target")
            // An absent target gives an empty name that matches no constant, so both {"url":"u"}
            // and {"target":"bogus","url":"u"} end up with default_.
            val target = Target.values()
                .firstOrNull { it.name == targetName } ?: Target.default_
            val url = json.optString("url")
            // A missing or malformed item_id means the action has no id
            val (actionId, hasActionId) = try {
                json.getLong("item_id") to true
            } catch (e: JSONException) {
                -1L to false
            }
            // optString yields an empty string for a missing url, so such JSON produces null
            // rather than an action.
            return if (url.isNullOrEmpty()) null else WebActionOpenUrl(
                url,
                target,
                WebAction.parseFallbackAction(json),
                WebAction.parseAccessibilityLabel(json),
                hasActionId,
                actionId
            )
        }
    }

    enum class Target {
        external,
        internal,
        internal_hidden,
        authorize,
        default_
    }

    /**
     * Reads in the order writeToParcel writes: url, target name, fallback, label, hasActionId,
     * actionId; the stored target name is turned back into a constant with valueOf.
     */
    constructor(
        parcel: Parcel
    ) : this(
        ParcelChecks.readNonNullString(parcel, "parcel"),
        Target.valueOf(parcel.readString()!!),
        parcel.readParcelable<WebAction>(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readBooleanCompat(),
        parcel.readLong()
    )

    constructor(
        url: String,
        target: Target = Target.default_,
        fallbackAction: WebAction?,
        accessibilityLabel: String?,
        hasActionId: Boolean = false,
        actionId: Long = -1L
    ) : super() {
        this.url = url
        this.target = target
        this.fallbackAction = fallbackAction
        this.accessibilityLabel = accessibilityLabel
        this.hasActionId = hasActionId
        this.actionId = actionId
    }
    
    /**
     * hasActionId and actionId are not compared, so two actions that differ only in item id are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is WebActionOpenUrl && url == other.url && target == other.target && fallbackAction == other.fallbackAction && accessibilityLabel == other.accessibilityLabel) {
            return true
        }
        return false
    }
    
    /**
     * A null label or fallback is skipped rather than mixed in, and the hash uses the same four
     * fields that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        var result = url.hashCode() * 31 + target.hashCode()
        accessibilityLabel?.let { result = result * 31 + it.hashCode() }
        fallbackAction?.let { result = result * 31 + it.hashCode() }
        return result
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(target.name)
        dest.writeParcelable(fallbackAction, flags)
        dest.writeString(accessibilityLabel)
        dest.writeBooleanCompat(hasActionId)
        dest.writeLong(actionId)
    }
}
