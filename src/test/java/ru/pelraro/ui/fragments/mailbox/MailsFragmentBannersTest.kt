/*
 * Signs alice in with one or more banners configured, then checks the list's banner rows. portal()
 * loads the sample data, sets up the ad configuration and preference, and signs in. row() scans
 * the list's attached rows for a holder; banner(), parallaxBanner() and cta() build on it. Taps
 * and picked menu items are checked through the "MailAppAnalytics" log lines that listEvents()
 * reads, through the server's recorded ad-choices actions, or through the next intent Robolectric
 * records.
 */
package ru.pelraro.ui.fragments.mailbox

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.facebook.ads.NativeAdBase
import com.google.android.gms.ads.nativead.NativeAd
import com.my.mail.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.sampleData
import ru.pelraro.testing.signIn
import ru.pelraro.testing.startToSignIn
import ru.pelraro.testing.texts
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.MultiformatHolder
import ru.pelraro.ui.fragments.adapter.ad.rb.ParallaxBannerHolder
import ru.pelraro.ui.fragments.adapter.ad.rb.RbServerCarouselBannerHolder
import ru.pelraro.ui.portal.MailPortalActivity
import standin.mailserver.MailServerStandIn

/**
 * The banners of the portal's mail list (MailsFragment), as the signed-in app loads them from the
 * ad server's configuration on the stand-in and shows them among the inbox's mails.
 */
@RunWith(RobolectricTestRunner::class)
class MailsFragmentBannersTest {
    /**
     * A new server per test instance, closed after each test, so no test sees another's accounts
     * or ad configurations.
     */
    private val server = MailServerStandIn.start()

    @After
    fun tearDown() = server.close()

    /** The portal signed in, with a banner of each provider list from the list's second row on, every second row. */
    private fun portal(vararg providers: String): MailPortalActivity {
        server.load(sampleData())
        // Each provider string becomes one banner with a one-entry mediations_list, so portal(a,
        // b) configures two banners: the first with [a] and the second with [b].
        server.adConfigs["default"] = JSONObject("""{"segment": "s", "contents": [{"type": "banners",
            "settings": {"first_position": 1, "interval": 2},
            "banners": [${providers.joinToString { """{"mediations_list": [$it]}""" }}]}]}""")
        // commit() writes synchronously, so the value is stored before the app is started on the
        // next line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("pubnative_cmd", server.baseUrl).commit()
        // The portal is launched only once the sign-in has started it; launchNext fails if another
        // activity comes next.
        return startToSignIn(server).signIn("alice@example.org", "alice-password", MailPortalActivity::class.java)
    }

    /**
     * The mail list; only its attached children are searched by row(), so a row outside the
     * laid-out area is not found.
     */
    private fun MailPortalActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)

    /** The row of the list of the holder type that matches, once it shows. */
    private inline fun <reified T : RecyclerView.ViewHolder> MailPortalActivity.row(crossinline matches: (T) -> Boolean = { true }): T {
        // Written inside the awaited block and read after it, since the block can only return a
        // Boolean.
        var holder: T? = null
        awaitMain {
            // Rebuilt on each try from the rows attached at that moment, because banners are added
            // to the list after it first shows.
            holder = (0 until list().childCount).map { list().getChildViewHolder(list().getChildAt(it)) }
                .filterIsInstance<T>().firstOrNull { matches(it) }
            holder != null
        }
        return holder!!
    }

    /** The banner row of the list that shows the text, once it does. */
    private fun MailPortalActivity.banner(text: String) = row<BannersAdapterOld.BannerHolder> { text in it.itemView.texts() }

    /** The parallax banner row of the list, once it shows. */
    private fun MailPortalActivity.parallaxBanner() = row<ParallaxBannerHolder>()

    /**
     * The "install" view of the banner titled "Sale", which the rbServer provider below describes.
     */
    private fun MailPortalActivity.cta() = banner("Sale").itemView.findViewById<View>(R.id.install)

    /**
     * ShadowLog keeps every line logged in the test, so this list grows; tests filter it or take
     * its last entry rather than rely on its size.
     */
    private fun listEvents() = ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("Ad_List_Banner") }

    /**
     * The "Sale" title in extras is what banner("Sale") and cta() look for.
     */
    private val rbServer = """{"name": "rb_server", "timeout": 3, "placementId": "7", "extras": {"title": "Sale",
        "description": "All week", "trackingLink": "https://ads.example.org/t"}}"""

    @Test
    fun aTapOnAListBannerIsReportedWithItsProviderAndPlace() {
        portal(rbServer).cta().performClick()
        // The click may be logged after performClick returns, so the test waits for it before
        // asserting that exactly one CLICK line was logged.
        awaitMain { listEvents().any { it.startsWith("Ad_List_Banner {event=CLICK") } }
        assertEquals(listOf("Ad_List_Banner {event=CLICK, provider=RB_SERVER, placement_id=7, position=1, context_id=alice@example.org, mailbox_id=0}"),
            listEvents().filter { it.contains("CLICK") })
    }

    @Test
    fun inTheEditModeTheBannersTakeNoTapsAndAfterItAgain() {
        // The rbServer banner's CTA is enabled before edit mode, disabled inside it, and enabled
        // again after it.
        val portal = portal(rbServer)
        val mails = portal.supportFragmentManager.fragments.filterIsInstance<MailsFragment>().single()
        assertTrue(portal.cta().isEnabled)
        // A long press on the first row enters edit mode.
        portal.list().getChildAt(0).performLongClick()
        awaitMain { !portal.cta().isEnabled }
        // onBackPressed must both consume the press, returning true, and leave edit mode; the CTA
        // is then awaited to be enabled again.
        assertTrue(mails.onBackPressed())
        awaitMain { portal.cta().isEnabled }
        assertFalse(mails.isInEditMode)
    }

    @Test
    fun facebookAndAppLovinBannersShowTheirOfferedAds() {
        // The ads are offered before sign-in, so they are in place when the banners load.
        com.facebook.ads.StandInAds.offer(NativeAdBase.Content("1", "Bikes", "Spring sale", "Shop", "bikes.example", null, null))
        com.applovin.mediation.StandInAds.offer(MaxNativeAd.Builder().setTitle("Boats").setBody("Summer sale").setCallToAction("Sail").build())
        val portal = portal("""{"name": "facebook", "timeout": 3, "placementId": "9"}""", """{"name": "applovin_native", "timeout": 3, "placementId": "5"}""")
        // Empty texts are dropped, so only the title, body and call to action of each ad are
        // compared, in view order.
        assertEquals(listOf("Bikes", "Spring sale", "Shop"), portal.banner("Bikes").itemView.texts().filter { it.isNotEmpty() })
        assertEquals(listOf("Boats", "Summer sale", "Sail"), portal.banner("Boats").itemView.texts().filter { it.isNotEmpty() })
    }

    @Test
    fun anActionPickedInTheAdChoicesMenuGoesToTheAdHostAndHidesTheBanner() {
        // Inserts an adChoices object before the "title" key of rbServer's extras. For example,
        // {"title": "Sale", …} becomes {"adChoices": {…}, "title": "Sale", …}.
        val portal = portal(rbServer.replace("{\"title\"", """{"adChoices": {"url": "https://ads.example.org/about",
            "actions": [{"title": "Not interested", "value": "not_interested", "hide_banner": true}]}, "title""""))
        portal.banner("Sale").itemView.findViewById<View>(R.id.ad_choices_container).performClick()
        // The dialog that the tap on the ad-choices container opened.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Not interested", (menu.listView.adapter.getItem(0) as CharSequence).toString())
        // Picks the first action, "Not interested"; no item view is needed for the click.
        menu.listView.performItemClick(null, 0, 0)
        // Both must hold: the server received the action's value, and no banner row is attached,
        // because hide_banner is true.
        awaitMain { server.adChoicesActions == listOf("not_interested") && portal.list().let { l ->
            (0 until l.childCount).none { l.getChildViewHolder(l.getChildAt(it)) is BannersAdapterOld.BannerHolder } } }
        // Only the text before context_id is compared, and only for the last logged event, which
        // must be the close.
        assertEquals("Ad_List_Banner {event=CLOSE_ALT, provider=RB_SERVER, placement_id=7, position=0", listEvents().last().substringBefore(", context_id"))
    }

    @Test
    fun aGoogleMultiformatBannerFillsItsCardAndGivesALongTitleTwoLines() {
        com.google.android.gms.ads.StandInAds.offer(NativeAd.Builder().setHeadline("Running shoes for the family").setBody("Half price").setCallToAction("Buy").build())
        // The row found by its headline is cast to MultiformatHolder to reach its title and
        // description views.
        val card = portal("""{"name": "google_multiformat", "timeout": 3, "placementId": "3"}""").banner("Running shoes for the family") as MultiformatHolder
        assertEquals("Half price", card.description.text.toString())
        // A headline this long must be allowed a second line.
        assertEquals(2, card.title.maxLines)
    }

    @Test
    fun aTapOnAParallaxBannerIsReportedAndOpensItsTrackingLink() {
        // A parallax rb_server banner, found by its holder type rather than by a text.
        val portal = portal("""{"name": "rb_server", "timeout": 3, "placementId": "4", "extras": {"type": "parallax",
            "trackingLink": "https://ads.example.org/p", "parallax_image": [{"url": "https://ads.example.org/p.png", "size": "640x960"}]}}""")
        portal.parallaxBanner().itemView.findViewById<View>(R.id.parallax_view).performClick()
        // nextStartedActivity takes the intent the tap started; its data must be the banner's
        // trackingLink.
        assertEquals("https://ads.example.org/p", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        assertTrue(listEvents().any { it.startsWith("Ad_List_Banner {event=CLICK, provider=RB_SERVER, placement_id=4") })
    }

    @Test
    fun anAdChoicesActionWithALinkOfItsOwnOpensThatLink() {
        val portal = portal("""{"name": "rb_server", "timeout": 3, "placementId": "4", "extras": {"type": "parallax",
            "adChoices": {"url": "https://ads.example.org/about", "actions": [{"title": "Why this ad", "url": "https://ads.example.org/why"}]},
            "trackingLink": "https://ads.example.org/p", "parallax_image": [{"url": "https://ads.example.org/p.png", "size": "640x960"}]}}""")
        // This action has a url of its own and no hide_banner, so picking it must open that url.
        portal.parallaxBanner().itemView.findViewById<View>(R.id.ad_choices_container).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        assertEquals("https://ads.example.org/why", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun aCarouselBannerShowsItsCardsAndATapOnACardOpensItsTrackingLink() {
        // The card image is served by the test server, and all three sizes use the same URL.
        val image = server.baseUrl + "/card.png"
        // Three cards, with ids 1 to 3, each with its own tracking link c1 to c3.
        val cards = (1..3).joinToString { """{"cardID": $it, "trackingLink": "https://ads.example.org/c$it",
            "images": {"150x150": "$image", "300x300": "$image", "600x600": "$image"}}""" }
        val portal = portal("""{"name": "rb_server_carousel", "timeout": 3, "placementId": "6", "extras": {"title": "Cards", "cards": [$cards]}}""")
        var cardList: RecyclerView? = null
        // Finds the carousel row's inner card list and waits until its adapter holds all three
        // cards.
        awaitMain(30) { cardList = (0 until portal.list().childCount).map { portal.list().getChildViewHolder(portal.list().getChildAt(it)) }
            .filterIsInstance<RbServerCarouselBannerHolder>().firstOrNull()?.itemView?.findViewById(R.id.carousel_cards_lv)
            cardList?.adapter?.itemCount == 3 }
        // Measuring and laying out the inner list by hand makes it create its card views; without
        // this, getChildAt(1) could return null.
        cardList!!.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        cardList!!.layout(0, 0, 480, 200)
        // Child 1 is the second card (cardID 2), so the link it opens must end in c2.
        cardList!!.getChildAt(1).performClick()
        assertEquals("https://ads.example.org/c2", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        assertTrue(listEvents().any { it.startsWith("Ad_List_Banner {event=CLICK, provider=RB_SERVER_CAROUSEL, placement_id=6") })
    }
}
