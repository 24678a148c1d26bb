package ru.pelraro.ui.fragments.adapter.ad

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.nativead.NativeAd
import com.my.mail.R
import com.my.target.nativeads.banners.NativePromoBanner
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.ad.AdLocation
import ru.pelraro.data.entities.ad.AdvertisingContent
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.ad.AdsManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.startApp
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.mailbox.MailRowsFactory
import standin.mailserver.MailServerStandIn

/**
 * The banners of the ad server's configuration in a folder's mail list, joined as the list's
 * controller joins them (the mails adapter and the banners adapter in one wrapper).
 */
@RunWith(RobolectricTestRunner::class)
class BannersInMailListTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    private lateinit var server: MailServerStandIn

    @Before
    fun setUp() {
        server = MailServerStandIn.start()
        // One account, so that addAppAccount can register it with the app.
        server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "alice-pw"}]}"""))
        server.pointAppAt(app)
        // Written with commit, not apply, so the preference is in place before any test starts the
        // app.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pubnative_cmd", server.baseUrl).commit()
        server.addAppAccount(app, "alice@example.org")
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** The banners of the slot as the app loads them for the mail list. */
    private fun loadBanners(settings: String, vararg banners: String): BannersContent {
        // Set before startApp, so the app meets this configuration when it starts and loads.
        server.adConfigs["default"] = JSONObject("""{"segment": "s", "contents": [{"type": "banners",
            "settings": $settings, "banners": [${banners.joinToString()}]}]}""")
        val dataManager = startApp(app)
        var loaded: AdvertisingContent? = null
        val listener = object : AdsManager.AdsLoadListener {
            override fun onAdsLoaded(content: AdvertisingContent) { loaded = content }
            // An error leaves loaded null, so the wait below never ends on a failed load.
            override fun onError() {}
        }
        dataManager.adsManager.bannersLoader.load(BannersAdvertisingContentInfo(AdLocation.withType(AdLocation.Type.MESSAGE)), listener)
        awaitMain { loaded != null }
        // Throws if the slot held some other kind of content.
        return loaded as BannersContent
    }

    /**
     * Row callbacks that the mail rows need; clicks do nothing and no row is marked.
     */
    private class Rows : MailRowsFactory.RowListener {
        override fun onRowClick(item: MailListItem<*>) {}
        override fun onRowLongClick(item: MailListItem<*>) {}
        override fun isRowMarked(item: MailListItem<*>) = false
    }

    /** The mail list of 12 mails with the banners, drawn. */
    private fun showList(content: BannersContent): RecyclerView {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val mails = BaseMailMessagesAdapter<MailListItem<*>>()
        mails.setViewTypeFactoryCreator { MailRowsFactory(Rows()) }
        // Mails m1 to m12 from the account, each with time 0.
        mails.setItems((1..12).map { MailMessage("m$it", "alice@example.org", 0L) })
        val wrapper = BannersAdapterWrapper(mails, BannersAdapterOld(activity, activity, 0L))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = wrapper }
        // A 20000-pixel-high list keeps all 14 rows laid out at once, which matters because rows()
        // reads only attached children.
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20000))
        // The content is handed over after the adapter is attached, so the banner rows are
        // inserted into a live list.
        wrapper.eventsService.setBannersContent(content)
        awaitMain { list.childCount > 0 }
        return list
    }

    /** Each row drawn: "mail", or the texts of the banner shown there. */
    private fun rows(list: RecyclerView): List<String> {
        // Waits out any pending layout, so the children match the adapter's latest items.
        awaitMain { !list.isLayoutRequested }
        // Children are sorted by adapter position, because their order as children need not match
        // it.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
            .map { if (list.getChildViewHolder(it) is BannersAdapterOld.BannerHolder) texts(it).joinToString() else "mail" }
    }

    private fun texts(view: View): List<String> = when {
        // Only visible, non-empty texts count, so hidden or blank fields do not appear in a row's
        // string.
        view is TextView && view.isShown && view.text.isNotEmpty() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun adEvents() = ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("Ad_") }

    /**
     * Timeout 3 and placement id "7"; the 7 comes back as placement_id in the list events.
     */
    private fun provider(name: String, extras: String = "{}") = """{"name": "$name", "timeout": 3, "placementId": "7", "extras": $extras}"""

    /**
     * The first banner goes at row 1, then one after every 4 mails. With 12 mails and two banners
     * the rows are: mail, banner, 4 mails, banner, 7 mails, which is 14 in all.
     */
    private val everyFourth = """{"first_position": 1, "interval": 4}"""

    @Test
    fun bannersStandAtTheFirstPositionAndThenAfterEachIntervalOfMails() {
        val list = showList(loadBanners(everyFourth,
            """{"mediations_list": [${provider("rb_server", """{"title": "Sale", "description": "All week"}""")}]}""",
            """{"mediations_list": [${provider("rb_server", """{"title": "Fair", "description": "Sunday"}""")}]}"""))
        val ad = "Sale, All week, Advertising, Install"
        // The second banner's row is the first's text with its title and description swapped.
        assertEquals(listOf("mail", ad, "mail", "mail", "mail", "mail", ad.replace("Sale, All week", "Fair, Sunday")) + List(7) { "mail" }, rows(list))
    }

    @Test
    fun aProviderWithNoAdGivesWayToTheNextAndWhenAllHaveNoneTheBannerGoesAndIsReported() {
        // Banner one: myTarget has no ad, so rb_server fills it. Banner two: neither myTarget nor
        // Google has one.
        val content = loadBanners(everyFourth,
            """{"mediations_list": [${provider("my_target")}, ${provider("rb_server", """{"title": "Sale", "description": "All week"}""")}]}""",
            """{"mediations_list": [${provider("my_target")}, ${provider("google")}]}""")
        val list = showList(content)
        // 12 mails plus the one filled banner; the unfilled banner is gone.
        awaitMain { rows(list).size == 13 }
        // Google's failed load is kept against the banner's content at its place
        assertTrue(CommonDataManager.getInstance(app).adsManager.getTracker(AdLocation.Type.MESSAGE).hasBannerFailed(content.id))
        assertEquals(listOf("mail", "Sale, All week, Advertising, Install") + List(11) { "mail" }, rows(list))
        // Exactly one cannot-show event, for the dropped banner.
        assertEquals(listOf("Ad_Cant_Show_Banner {location=MESSAGE}"), adEvents().filter { it.startsWith("Ad_Cant") })
    }

    @Test
    fun aMyTargetBannerShowsTheOfferedAdAndItsCloseButtonTakesItAway() {
        com.my.target.common.StandInAds.offer(NativePromoBanner("Tyres", "Winter sale", "Buy", "", "", false, null, null, 0f, "", "web", "tyres.example"))
        val list = showList(loadBanners(everyFourth, """{"can_be_closed_alt": true, "mediations_list": [${provider("my_target")}]}"""))
        // Row 1 shows the title, the domain, the advertising label and the call to action.
        awaitMain { rows(list)[1] == "Tyres, tyres.example, Advertising, Buy" }
        // The shown event reports position=0 for the banner that sits in adapter row 1.
        assertTrue(adEvents().any { it.startsWith("Ad_MT_Banner_Shown {location=MESSAGE, position=0") })

        // With can_be_closed_alt set, this close is reported as CLOSE_ALT.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ad_close).performClick()
        // Back to 12 rows, all of them mails.
        awaitMain { rows(list).size == 12 }
        assertEquals(listOf("mail"), rows(list).distinct())
        assertTrue(adEvents().last().startsWith("Ad_List_Banner {event=CLOSE_ALT, provider=MY_TARGET, placement_id=7, position=0"))
    }

    @Test
    fun aGoogleNativeBannerShowsTheOfferedAd() {
        StandInAds.offer(NativeAd.Builder().setHeadline("Shoes").setBody("Half price").setCallToAction("Buy").build())
        val list = showList(loadBanners(everyFourth, """{"mediations_list": [${provider("google")}]}"""))
        awaitMain { rows(list)[1] == "Shoes, Half price, Advertising, Buy" }
        assertTrue(adEvents().any { it.startsWith("Ad_Goo_Receive_Ok {position=0, count=1") })
    }

    @Test
    fun aGoogleWebBannerPutsTheOfferedBannerIntoItsCard() {
        // Offers a web banner, which the google_x_250 provider receives.
        StandInAds.offerBanner()
        val list = showList(loadBanners(everyFourth, """{"mediations_list": [${provider("google_x_250")}]}"""))
        awaitMain { adEvents().any { it.startsWith("Ad_Goo_Receive_Ok {position=0, count=1") } }
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ViewGroup>(R.id.ad_container)
        // The row's ad container holds the AdView as its first child.
        assertTrue(card.getChildAt(0) is AdView)
    }
}
