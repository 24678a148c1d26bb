/*
 * Checks how the web action classes are read from JSON and written through an Android Parcel. Each
 * test parses a JSONObject with a class's parse function and checks single fields or a whole
 * expected instance. It then sends the result through throughParcel and expects an equal copy
 * back. The last test pins down the parsers' rules for absent or unknown fields: a missing url
 * gives null, an unknown target or fallback type falls back to a default, and a missing section_id
 * throws.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebActionTest {

    /**
     * Writes the action into a fresh Parcel and reads it back with the given creator, so equality
     * with the original shows that writeToParcel and createFromParcel agree field for field; the
     * parcel is recycled even when reading throws.
     */
    private fun <T : Parcelable> throughParcel(action: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            action.writeToParcel(parcel, 0)
            // The read position must be reset to the start first, because after writing it sits at
            // the end of the data.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun openUrlIsParsedWithItsFallbackAndSurvivesAParcel() {
        val json = JSONObject(
            """{"url": "https://mail.example/promo", "target": "internal", "item_id": 42,
               "accessibility": {"label": "Open promo"},
               "fallback_action": {"type": "open_section", "section_id": "inbox"}}"""
        )
        val action = WebActionOpenUrl.parse(json)!!

        assertEquals("https://mail.example/promo", action.url)
        assertEquals(WebActionOpenUrl.Target.internal, action.target)
        // item_id lands in actionId, and hasActionId records that it was present; both must still
        // hold on the parcel copy below.
        assertTrue(action.hasActionId)
        assertEquals(42L, action.actionId)
        assertEquals("Open promo", action.accessibilityLabel)
        // The nested fallback is built from its type field into a full action; the other two
        // constructor arguments are null because the nested JSON gives only section_id.
        assertEquals(WebActionOpenSection("inbox", null, null), action.fallbackAction)

        val copy = throughParcel(action, WebActionOpenUrl.CREATOR)
        assertEquals(action, copy)
        assertEquals(42L, copy.actionId)
        assertTrue(copy.hasActionId)
    }

    @Test
    fun sectionAndOnboardingActionsSurviveAParcel() {
        val section = WebActionOpenSection.parse(JSONObject("""{"section_id": "promo", "accessibility": {"label": "Promo"}}"""))
        assertEquals(WebActionOpenSection("promo", null, "Promo"), section)
        assertEquals(section, throughParcel(section, WebActionOpenSection.CREATOR))

        val onboarding = WebActionOnboardingRedesignV3.parse(
            JSONObject("""{"fallback_action": {"type": "open_url", "url": "https://mail.example"}}""")
        )
        // The open_url fallback carries only its url, and the parcel copy must keep this nested
        // action intact.
        assertEquals(WebActionOpenUrl("https://mail.example", fallbackAction = null, accessibilityLabel = null), onboarding.fallbackAction)
        assertEquals(onboarding, throughParcel(onboarding, WebActionOnboardingRedesignV3.CREATOR))
    }

    @Test
    fun missingOrUnknownFieldsFollowTheParsersRules() {
        // no url: no action at all
        assertNull(WebActionOpenUrl.parse(JSONObject("""{"target": "external"}""")))
        // an unknown target, no item id and an unknown fallback type
        val action = WebActionOpenUrl.parse(JSONObject("""{"url": "u", "target": "elsewhere", "fallback_action": {"type": "dance"}}"""))!!
        // An unrecognised target string maps to default_ instead of failing the parse.
        assertEquals(WebActionOpenUrl.Target.default_, action.target)
        assertFalse(action.hasActionId)
        // An unknown fallback type gives no fallback rather than an error, and the outer action is
        // still built.
        assertNull(action.fallbackAction)
        // no section id: parsing fails
        try {
            // Unlike a missing url, which gives null, a missing section_id throws JSONException;
            // reaching the next line means parse built an action, so the test fails.
            WebActionOpenSection.parse(JSONObject("{}"))
            throw AssertionError("a section action without section_id was built")
        } catch (expected: JSONException) {
        }
    }
}
