/*
 * Copies colour strings from server JSON into the shared AdsProvider, keeping day and night
 * variants separate. fillWith reads the general ad colours: each day value is looked up first
 * under "extras" and then at the root, and each night value under "extras.nightmode" and then the
 * root "nightmode". fillCta and fillCtaNight read one call-to-action object's border, text and
 * background colours. Every value must pass isValidColor before its setter runs, so a missing or
 * bad value leaves the provider's current colour as it was. The three fill methods write different
 * provider fields, so they can be called in any order.
 */
package ru.pelraro.data.cmd.server.ad.parser

import android.graphics.Color
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AdsProviderParser")
class AdColorParser(private  val provider :AdsProvider) {
    private val log: Log = Log.getLog(AdsProviderParser::class.java)

    fun fillWith(root: JSONObject) {
        root.apply {
                // Each key is handled on its own, so one bad or missing colour does not stop the
                // keys after it from being applied.
                fillColor(root, "content_bg_color", getProvider()::setBgColor, getProvider()::setBgColorNight)
                fillColor(root, "progress_text_color", getProvider()::setProgressTextColor, getProvider()::setProgressTextColorNight)
                fillColor(root, "progress_text_frame_color", getProvider()::setProgressTextFrameColor, getProvider()::setProgressTextFrameColorNight)
                fillColor(root, "progress_color", getProvider()::setProgressColor, getProvider()::setProgressColorNight)
                fillColor(root, "frame_color", getProvider()::setStrokeColor, getProvider()::setStrokeColorNight)
                fillColor(root, "admark_color", getProvider()::setAdMarkTextColor, getProvider()::setAdMarkTextColorNight)
                fillColor(root, "title_color", getProvider()::setSubjectTextColor, getProvider()::setSubjectTextColorNight)
                fillColor(root, "adtext_color", getProvider()::setSnippetTextColor, getProvider()::setSnippetTextColorNight)
                fillColor(root, "adico_bg_color", getProvider()::setAvatarBorderColor, getProvider()::setAvatarBorderColorNight)
                fillColor(root, "google_admark_color", getProvider()::setAdMarkTextColorGoogle, getProvider()::setAdMarkTextColorGoogleNight)
                fillColor(root, "google_admark_background", getProvider()::setGoogleAdLabelBgColor, getProvider()::setGoogleAdLabelBgColorNight)
            }
    }

    fun fillCta(cta: JSONObject) {
        fillColors(cta, getProvider()::setCtaBorderColor, getProvider()::setCtaColor, getProvider()::setCtaBtnBgColor)
    }

    fun fillCtaNight(cta: JSONObject) {
        fillColors(cta, getProvider()::setCtaBorderColorNight, getProvider()::setCtaColorNight, getProvider()::setCtaBtnBgColorNight)
    }

    fun getProvider() = provider

    private fun fillColors(json: JSONObject, setBorder: (String) -> Unit, setColor: (String) -> Unit, setBg: (String) -> Unit) {
        // optString gives an empty string for a missing key. isValidColor rejects that, so an
        // absent field never reaches its setter.
        json.optString("border_color").takeIf { isValidColor(it) }?.let(setBorder)
        json.optString("color").takeIf { isValidColor(it) }?.let(setColor)
        json.optString("background").takeIf { isValidColor(it) }?.let(setBg)
    }

    private fun getExtraString(root: JSONObject, key: String): String? {
        return try {
            val extras = root.optJSONObject("extras")
            // The extras value wins only when it is not blank. For example, extras
            // {"title_color":""} with a root "title_color" of "#FF0000" gives "#FF0000".
            extras?.optString(key)?.takeUnless { it.isBlank() } ?: root.optString(key)
        } catch (e: JSONException) {
            log.e("Failed to parse key $key", e)
            null
        }
    }

    private fun getNightModeExtraString(root: JSONObject, key: String): String? {
        return try {
            val extras = root.optJSONObject("extras")
            // A blank value under extras falls back to the root "nightmode" object. If neither
            // nightmode object exists, the result is null and the night setter is skipped.
            extras?.optJSONObject("nightmode")?.optString(key)?.takeUnless { it.isBlank() } ?: root.optJSONObject("nightmode")?.optString(key)
        } catch (e: JSONException) {
            log.e("Failed to parse key $key", e)
            null
        }
    }

    private fun fillColor(json: JSONObject, key: String, setter: (String) -> Unit, setterNight: (String) -> Unit) {
        getExtraString(json, key)
                ?.takeIf { isValidColor(it) }?.let(setter)

        getNightModeExtraString(json, key)
                ?.takeIf { isValidColor(it) }
                ?.let(setterNight)
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names, and throws
     * IllegalArgumentException for anything else. That exception is caught and logged here, while
     * an empty string is rejected earlier without a log entry.
     */
    private fun isValidColor(src: String): Boolean {
        if (src.isEmpty()) {
            return false
        }
        try {
            Color.parseColor(src)
        } catch (e: RuntimeException) {
            log.e("Failed to parse $src", e)
            return false
        }
        return true
    }

    companion object {
    }
}
