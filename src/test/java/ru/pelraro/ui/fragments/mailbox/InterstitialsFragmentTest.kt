/*
 * Attaches the read screen's interstitial fragment, without UI, to a host that counts onReturn
 * calls. The ad configuration's only interstitial provider is Google. With consent, the offered
 * interstitial loads, shows when asked and, once closed, lets the reader return exactly once.
 * Without consent nothing is asked for and the offer stays unused. With consent but no offer, an
 * immediate load fails, is reported, and still lets a waiting reader return.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.preference.PreferenceManager
import com.google.android.gms.ads.StandInAds
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo
import ru.pelraro.data.entities.ad.AdLocation
import ru.pelraro.logic.consent.ConsentManager
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.startApp
import standin.mailserver.MailServerStandIn

@RunWith(RobolectricTestRunner::class)
class InterstitialsFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    private lateinit var server: MailServerStandIn

    /** The read screen's part: told when the reader may go back. */
    class Host : HiltHostActivity(), InterstitialsFragment.OnResumeAppListener {
        /**
         * How many times the fragment let the reader go back; each test expects exactly 1, or
         * none.
         */
        var returned = 0
        override fun onReturn() { returned++ }
    }

    @Before
    fun setUp() {
        server = MailServerStandIn.start()
        server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "alice-pw"}]}"""))
        server.adConfigs["default"] = JSONObject("""{"segment": "s", "contents": [{"type": "interstitial",
            "mediations_list": [{"name": "google", "timeout": 0, "placementId": "/1/inter"}]}]}""")
        server.pointAppAt(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pubnative_cmd", server.baseUrl).commit()
        server.addAppAccount(app, "alice@example.org")
        StandInAds.clear()
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** The interstitial of the read screen, as it attaches it (not shown at once). */
    private fun open(loadImmediately: Boolean = false): Pair<Host, InterstitialsFragment> {
        // The app starts before the fragment is created, so the fragment meets a running app.
        startApp(app)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = InterstitialsFragment.newInstance(InterstitialAdvertisingContentInfo(AdLocation.withType(AdLocation.Type.MESSAGE)), loadImmediately, 15000)
        // commitNow adds the fragment synchronously, so it is attached when open returns.
        host.supportFragmentManager.beginTransaction().add(fragment, "INTERSTITIAL").commitNow()
        return host to fragment
    }

    @Test
    fun withConsentTheGoogleInterstitialLoadsIsShownWhenAskedAndClosingItLetsTheReaderReturn() {
        ConsentManager.from(app).setConsentGiven(true)
        StandInAds.offerInterstitial()
        val (host, fragment) = open()
        assertTrue(InterstitialsFragment.canShowInterstitial(host))
        // tryShowIfReady is retried until the load has finished and it shows the ad.
        awaitMain { fragment.tryShowIfReady() }

        assertTrue(ShadowLog.getLogsForTag("MailAppAnalytics").any { it.msg.startsWith("Ad_Interstitial_View_Google") })
        // Closing the ad is what lets the reader return.
        StandInAds.closeInterstitial()
        awaitMain { host.returned > 0 }
        assertEquals(1, host.returned)
    }

    @Test
    fun withoutConsentNoInterstitialIsAskedFor() {
        ConsentManager.from(app).setConsentGiven(false)
        StandInAds.offerInterstitial()
        val (host, fragment) = open()

        assertFalse(InterstitialsFragment.canShowInterstitial(host))
        assertFalse(fragment.tryShowIfReady())
        assertTrue(server.requests().none { it.toString().startsWith("mobile/") })
        assertTrue("the offered interstitial is still there", StandInAds.takeInterstitial())
    }

    @Test
    fun whenNoProviderFillsTheLoadFailsAndAReaderWaitingForItMayReturn() {
        ConsentManager.from(app).setConsentGiven(true)
        // With loadImmediately set and nothing offered, the load starts at once and fails.
        val (host, fragment) = open(loadImmediately = true)
        awaitMain { host.returned > 0 }

        // The failed load leaves nothing to show, yet the reader was still let go once.
        assertFalse(fragment.tryShowIfReady())
        assertEquals(1, host.returned)
        assertTrue(ShadowLog.getLogsForTag("MailAppAnalytics").any { it.msg.startsWith("Ad_Interstitial_Error_Google") })
    }
}
