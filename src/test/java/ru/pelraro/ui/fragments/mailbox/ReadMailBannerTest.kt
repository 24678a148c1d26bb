/*
 * Checks that a banner stored while the mail list loads is shown under a mail opened from that
 * list, and that its impression is logged only after half a second on screen. The server serves
 * one account with one mail and an ad config with a single google mediation entry. The app's
 * "pubnative_cmd" preference is set to the server, and consent is given before the sign-in.
 * Analytics lines are captured from the log together with their main-looper times. The test then
 * signs in, waits for the list and the stored banners, offers a native ad, opens the first row,
 * advances the clock and compares the impression time with the receive time.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.nativead.NativeAd
import com.my.mail.R
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.consent.ConsentManager
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.signIn
import ru.pelraro.testing.startToSignIn
import ru.pelraro.testing.texts
import ru.pelraro.ui.portal.MailPortalActivity
import ru.pelraro.ui.readmail.ReadActivity
import standin.mailserver.MailServerStandIn

/**
 * The banner under a read mail: the ad server's banners, stored when the mail list loaded them,
 * shown in the mail opened from the list, and its impression counted by the read-mail rule.
 */
@RunWith(RobolectricTestRunner::class)
class ReadMailBannerTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    /**
     * JUnit makes a new instance for each test, so each test starts its own server, and tearDown
     * closes it.
     */
    private val server = MailServerStandIn.start()

    @After
    fun tearDown() {
        // Resetting the stream stops later tests from writing into this test's capture.
        ShadowLog.stream = null
        server.close()
    }

    @Test
    fun theStoredBannerShowsUnderTheMailAndCountsItsImpressionAfterHalfASecondOnScreen() {
        server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "pw",
            "folders": [{"id": 0, "name": "Inbox"}], "messages": [{"id": "1", "folder": 0, "from": "bob@example.org",
            "to": "alice@example.org", "subject": "Lunch", "body": "<p>Lunch at noon?</p>", "unread": false}]}]}"""))
        // The single mediation entry named google is why the receive and impression events
        // asserted at the end carry source=google.
        server.adConfigs["default"] = JSONObject("""{"segment": "s", "contents": [{"type": "banners",
            "settings": {"first_position": 5, "interval": 5}, "banners": [{"mediations_list": [
            {"name": "google", "timeout": 3, "placementId": "7"}]}]}]}""")
        // commit() writes synchronously, so the preference is already stored when the sign-in
        // below starts loading.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pubnative_cmd", server.baseUrl).commit()
        ConsentManager.from(app).setConsentGiven(true)
        // each ad event with the time on the main looper's clock when it was sent
        val adEvents = mutableListOf<Pair<Long, String>>()
        // ShadowLog copies each log call into this stream. Bytes are gathered until a newline, so
        // each captured entry is one log line.
        ShadowLog.stream = PrintStream(object : OutputStream() {
            private val line = StringBuilder()
            override fun write(b: Int) {
                if (b != '\n'.code) {
                    line.append(b.toChar())
                    return
                }
                // A line without the MailAppAnalytics prefix gives no event and is dropped by the
                // Ad_ check below.
                val event = line.toString().substringAfter("MailAppAnalytics: ", "")
                // Under Robolectric, uptimeMillis follows the main looper's clock. The stamps move
                // only when the test idles or advances that clock, which is what makes the delay
                // in the last assertion measurable.
                if (event.startsWith("Ad_")) adEvents += SystemClock.uptimeMillis() to event
                line.setLength(0)
            }
        }, true)

        val list = startToSignIn(server).signIn("alice@example.org", "pw", MailPortalActivity::class.java)
            .findViewById<RecyclerView>(R.id.recycler_view)
        // Both conditions are needed. If the mail were opened before a BannersContent row exists,
        // there would be no stored banner to place under it.
        awaitMain(30) { list.adapter!!.itemCount >= 1 && SqliteHelper.from(app).getDao(BannersContent::class.java).countOf() > 0 }
        // The native ad is offered only once banners are stored. Its headline, body and call to
        // action are the texts looked for on the read screen.
        StandInAds.offer(NativeAd.Builder().setHeadline("Shoes").setBody("Half price").setCallToAction("Buy").build())
        // Measuring and laying out the list at 480 by 800 makes it bind its rows as child views.
        // getChildAt(0) needs that.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.getChildAt(0).performClick()
        var next: Intent? = null
        // The click only records the intent it starts. nextStartedActivity pops it, so the loop
        // keeps the first non-null one in next.
        awaitMain { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // The intent may name no component. In that case the class comes from resolving it through
        // the package manager.
        val screen = next!!.component ?: next!!.resolveActivity(app.packageManager)
        // asSubclass throws unless the resolved class is a ReadActivity, so the cast to read is
        // checked here.
        val read = Robolectric.buildActivity(Class.forName(screen.className).asSubclass(ReadActivity::class.java), next).setup().get()
        awaitMain(15) { read.currentFragment?.view?.texts()?.contains("Shoes") == true }
        val page = read.currentFragment!!
        assertTrue(page.requireView().texts().containsAll(listOf("Half price", "Buy")))

        // Advances the main looper by 500 ms, running every delayed task due in that span,
        // including the impression's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // single() fails if the receive event is missing or logged twice. Its stamp marks the
        // start of the on-screen interval.
        val received = adEvents.single { it.second.startsWith("Ad_Goo_Receive {source=google") }.first
        val impressions = adEvents.filter { it.second.startsWith("Ad_Impressions") }
        // Exactly one impression, for alice, with segment=null.
        assertEquals(listOf("Ad_Impressions {source=google, segment=null, account=alice@example.org}"), impressions.map { it.second })
        // For example, a receive at 1000 ms needs an impression at 1500 ms or later. An impression
        // sent at once would fail here.
        assertTrue(impressions.single().first - received >= 500)
    }
}
