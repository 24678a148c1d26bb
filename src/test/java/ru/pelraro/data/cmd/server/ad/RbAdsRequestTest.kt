/*
 * Serves RbAdsRequest from an in-process HttpServer on a loopback port and checks how the command
 * parses the ads configuration. It also checks the statuses returned for empty or broken bodies
 * and the analytics events logged. setUp registers DataCoreServices, starts the server and stores
 * its address in the default preferences; the path asserted below shows the request uses that
 * address as its base. Each test sets body before calling execute, and the handler records the
 * last requested URI.
 */
package ru.pelraro.data.cmd.server.ad

import androidx.preference.PreferenceManager
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import org.robolectric.shadows.ShadowLog
import ru.pelraro.data.cmd.server.AdsConfiguration
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.data.entities.ad.AdsStatistic
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.serverapi.MailCommandStatus
import ru.pelraro.testing.DataCoreServices
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RbAdsRequestTest {
    private val context = RuntimeEnvironment.getApplication() as MailApplication
    private lateinit var server: HttpServer
    /**
     * Response text for the next request; when empty, the handler sends no body at all.
     */
    private var body = ""
    /**
     * Path and query of the last request, set by the handler and read after execute returns.
     */
    private var requested = ""

    @Before
    fun setUp() {
        DataCoreServices.register(context)
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            requested = exchange.requestURI.toString()
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer there is no body; a positive length is sent as the
            // Content-Length.
            exchange.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // commit writes synchronously, so the address is stored before any test runs the request.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("pubnative_cmd", "http://127.0.0.1:${server.address.port}").commit()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun execute(): CommandStatus<*> =
        RbAdsRequest(context).execute(ExecutorSelectors.defaultSelector()).getOrThrow(10, TimeUnit.SECONDS)

    @Test
    fun configIsFetchedAndParsedIntoProvidersWithColoursAndBadEntriesAreReported() {
        // One banner with three mediation entries: a full rb_server provider, an empty object and
        // a carousel. The day title_color is not a colour, while the nightmode block gives valid
        // night colours.
        body = """{"segment": "seg-7", "ttl": 600, "contents": [{"type": "banners", "banners": [{
            "can_be_closed": true,
            "mediations_list": [
              {"name": "rb_server", "timeout": 3, "placementId": "12",
               "call-to-action": {"title": "Go", "color": "#ff0000"},
               "nightmode": {"call-to-action": {"color": "#00ff00"}, "title_color": "#0000ff"},
               "title_color": "not a colour",
               "extras": {"title": "Sale", "content_bg_color": "#ffffff",
                          "statistics": [{"url": "https://stat.example.org/c", "type": "click"}]}},
              {},
              {"name": "rb_server_carousel", "timeout": 1, "extras": {"title": "Few", "cards": [{"cardID": 1}]}}
            ]}]}]}"""

        val status = execute()

        assertTrue(status is CommandStatus.OK)
        // The request goes to this path with a query, under the stored address.
        assertTrue(requested.startsWith("/mobile/default?"))
        val config = status.data as AdsConfiguration
        // Only the rb_server provider survives; the empty entry and the carousel are dropped and
        // reported.
        val banner = (config.contents.single() as BannersContent).banners.single()
        assertTrue(banner.canBeClosed())
        val provider = banner.adsProviders.single()
        assertEquals(AdsProvider.Type.RB_SERVER, provider.type)
        assertEquals("12", provider.placementId)
        assertEquals("Sale", provider.title)
        assertEquals("Go", provider.ctaTitle)
        assertEquals("#ff0000", provider.ctaColor)
        // The night call-to-action colour comes from the nightmode block, beside the day one from
        // the top-level call-to-action.
        assertEquals("#00ff00", provider.ctaColorNight)
        assertEquals("#ffffff", provider.bgColor)
        // The invalid day title colour is dropped to null, while the valid night one is kept.
        assertEquals(null, provider.subjectTextColor)
        assertEquals("#0000ff", provider.subjectTextColorNight)
        assertEquals(AdsStatistic.ActionType.CLICK, provider.statistics.single().actionType)
        // The segment from the response is also stored in the default preferences.
        assertEquals("seg-7", PreferenceManager.getDefaultSharedPreferences(context).getString("segment", null))
        // Analytics events are read back from the log lines ShadowLog kept under this tag.
        val events = ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }
        assertTrue(events.any { it.startsWith("Ad_Rb_Error") && it.contains("error=empty_provider") })
        assertTrue(events.any { it.startsWith("Ad_Rb_Error") && it.contains("error=carousel_unsupported") })
        assertTrue(events.any { it.startsWith("Ad_Rb_Loaded") && it.contains("segment=seg-7") })
    }

    @Test
    fun emptyOrBrokenBodiesAndEmptyBannersGiveTheirStatuses() {
        body = ""
        // An empty body and unparsable JSON both give ADS_POST_EXECUTE_ERROR; an empty banners
        // list gives BANNERS_NOT_FOUND.
        assertTrue(execute() is MailCommandStatus.ADS_POST_EXECUTE_ERROR<*>)
        body = "{not json"
        assertTrue(execute() is MailCommandStatus.ADS_POST_EXECUTE_ERROR<*>)
        body = """{"segment": "s", "contents": [{"type": "banners", "banners": []}]}"""
        assertTrue(execute() is MailCommandStatus.BANNERS_NOT_FOUND<*>)
        val errors = ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("Ad_Rb_Error") }
        // The error names follow the order of the three calls; each is the text after "error=" up
        // to the next comma.
        assertEquals(listOf("empty_json", "invalid_json", "no_banners"), errors.map { it.substringAfter("error=").substringBefore(",") })
    }
}
