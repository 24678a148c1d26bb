/*
 * Checks that AdRepository delivers both the ad configuration already in the database and a fresh
 * one from the ad server, and that the server's configuration then replaces the stored one. The
 * test stores a banner whose provider has placement "stored", loads a configuration with placement
 * "fresh" on the server, and points the ad command preference at it. A data manager is started and
 * the repository is built from a local source and a remote source that share it. After loadAds,
 * the listener must receive both placements, the server must get two slot requests, and only the
 * fresh configuration must remain stored.
 */
package ru.pelraro.logic.content.ad.impl

import androidx.preference.PreferenceManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo
import ru.pelraro.data.entities.ad.AdLocation
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.data.entities.ad.AdvertisingContent
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.content.ad.AdsManager
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.startDataManager
import standin.mailserver.MailServerStandIn

@RunWith(RobolectricTestRunner::class)
class AdRepositoryTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    /**
     * A new server is started for each test instance and closed after the test.
     */
    private val server = MailServerStandIn.start()

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theStoredAdConfigurationAndTheAdServersAreBothDeliveredThroughTheDataManager() {
        val helper = SqliteHelper.from(app)
        val content = BannersContent()
        helper.getDao(BannersContent::class.java).create(content)
        val banner = AdvertisingBanner().apply { bannersContent = content }
        helper.getDao(AdvertisingBanner::class.java).create(banner)
        helper.getDao(AdsProvider::class.java).create(AdsProvider().apply {
            this.banner = banner; setProvider(AdsProvider.Type.RB_SERVER); placementId = "stored"
        })
        server.adConfigs["default"] = JSONObject("""{"segment": "s1", "contents": [{"type": "banners", "banners": [
            {"mediations_list": [{"name": "rb_server", "placementId": "fresh", "timeout": 3, "extras": {"title": "Sale"}}]}]}]}""")
        // commit writes synchronously, so the address is in place before the data manager starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pubnative_cmd", server.baseUrl).commit()
        DataCoreServices.register(app)
        val dataManager = startDataManager(app)
        // The local and remote sources share this one data manager with the repository.
        val localSource = AdLocalSource(dataManager, 5, -1)
        val repository = AdRepository(localSource, AdRemoteSource(localSource, dataManager), dataManager)
        val loaded = mutableListOf<String>()
        val listener = object : AdsManager.AdsLoadListener {
            override fun onAdsLoaded(content: AdvertisingContent) {
                // Each delivery is expected to hold exactly one banner with exactly one provider;
                // anything else fails single().
                loaded.add((content as BannersContent).banners.single().adsProviders.single().placementId)
            }
            // Any error ends the test at once instead of leaving it waiting for the second load.
            override fun onError() = throw AssertionError("no ads")
        }

        repository.loadAds(BannersAdvertisingContentInfo(AdLocation.withType(AdLocation.Type.MESSAGE)), listener)
        // Two deliveries are expected: one built from the stored rows and one from the server.
        awaitMain { loaded.size == 2 }

        // Sorting makes the check independent of which source answers first.
        assertEquals(listOf("fresh", "stored"), loaded.sorted())
        // banners that may not reload in the foreground are fetched once more, quietly, for the cache
        assertNotNull(server.awaitRequest("mobile/{slot}", 10_000))
        assertNotNull(server.awaitRequest("mobile/{slot}", 10_000))
        // the server's configuration is stored in place of the one stored before
        awaitMain { helper.getDao(AdsProvider::class.java).queryForAll().map { it.placementId } == listOf("fresh") }
        // Only one content row remains, so the new configuration took the place of the old one
        // instead of being added beside it.
        assertEquals(1L, helper.getDao(BannersContent::class.java).countOf())
    }
}
