/*
 * Exercises AdRepository end to end over a real AdDatabase and a fake AdConfigProvider that always
 * answers with one fixed server config and counts its calls. Each load builds a fresh repository
 * and collects folderBanners on the main scope while loadConfig runs. It returns every emitted
 * list. A config stored just now is served from the database with no request. A config stored an
 * hour earlier makes the repository ask the server, emit the cached banners and then the parsed
 * server banners, and save the new config.
 */
package ru.pelraro.ads.model.source

import android.os.Looper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.di.AdModule
import ru.pelraro.ads.model.AdDatabase
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.AdProvider
import ru.pelraro.ads.model.data.ErrorSettings
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.FolderBannerFilter
import ru.pelraro.ads.model.source.local.AdLocalSource
import ru.pelraro.ads.model.source.remote.AdConfigProvider
import ru.pelraro.ads.model.source.remote.AdRemoteSource
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.testing.awaitMain
import ru.pelraro.util.log.Logger

@RunWith(RobolectricTestRunner::class)
class AdRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val configuration = AdConfiguration(60, emptyList(), 30, AdConfiguration.MtConfig(false, false))
    private val logger = Logger("test")
    private val db = AdDatabase(context)
    /**
     * Counts calls to the provider; it is the only way the tests see whether the server was asked.
     */
    private var requests = 0

    /**
     * Fixed server answer: the list location starts at position 2 with step 5 and holds three
     * banners, and the third banner's provider type is not a known one.
     */
    private val serverConfig = """{"id": "cfg-2", "segment": "s", "targeting": {"version": "4", "locations": {"list": {"type": "folder", "excludeFolders": [5]}}},
        "contents": [{"location": "list", "content": {"settings": {"startPosition": 2, "step": 5}, "banners": [
          {"providers": [{"type": "rb_server", "priority": 1, "extras": {"type": "native", "title": "Hi", "bannerId": 78}}]},
          {"providers": [{"type": "my_target", "placementId": "111"}]},
          {"providers": [{"type": "nope"}]}]}}]}"""

    private val provider = object : AdConfigProvider {
        override fun loadBannersForParams(callback: AdConfigProvider.OnAdLoadedCallback, params: AdConfigProvider.BannersParams, availableBannerFileIds: List<Long>) {
            requests++
            callback.onAdLoaded(serverConfig)
        }
    }

    private fun repository(): AdRepository {
        val analytics = AdAnalytics(MailAppDependencies.analytics(context))
        val remote = AdRemoteSource(provider, AdModule().provideMoshi(), AdAnalyticSender(analytics), configuration, logger)
        return AdRepository(AdLocalSource(db, configuration, logger), remote, configuration, logger)
    }

    /**
     * A cached config with one MY_TARGET banner at position 4; the timestamp sets its age and so
     * whether loadConfig treats it as fresh.
     */
    private fun storedConfig(timestamp: Long) = AdConfig("cfg-1", "s", "4", timestamp, false, listOf(
        FolderBanner(listOf(AdProvider(AdProviderType.MY_TARGET, "9", null, null)), emptyList(), ErrorSettings(0),
            FolderBannerFilter.create(emptyList(), emptyList()), 0L, 4)))

    /**
     * Runs loadConfig on the main thread as the app does, and gives what folderBanners emitted.
     */
    private fun load(repository: AdRepository): List<List<FolderBanner>> {
        val emitted = ArrayList<List<FolderBanner>>()
        val scope = MainScope()
        // The collector is launched before loadConfig so that it sees every emission from the
        // start.
        scope.launch { repository.folderBanners.collect { emitted += it } }
        val job: Job = scope.launch { repository.loadConfig(false) }
        // Blocks the test until the load job reports completion.
        awaitMain { job.isCompleted }
        // An empty coroutine followed by idling lets the collector take in emissions still queued
        // after the load job ended.
        scope.launch { }.also { shadowOf(Looper.getMainLooper()).idle() }
        return emitted
    }

    @Test
    fun freshCacheIsServedAloneAndAnExpiredOneIsRefreshedFromTheServer() {
        db.configDao().saveConfigRelation(storedConfig(System.currentTimeMillis()), db.bannerDao(), db.providerDao(), db.statisticDao())

        val fromCache = load(repository())

        assertEquals(0, requests)
        // A fresh cache gives one emission: the cached banner at position 4, without placeholders.
        assertEquals(listOf(listOf(4 to false)), fromCache.map { list -> list.map { it.position to it.showPlaceholders } })

        // Overwrites the cache with a config stored 3,600,000 ms, an hour, ago.
        db.configDao().saveConfigRelation(storedConfig(System.currentTimeMillis() - 3_600_000), db.bannerDao(), db.providerDao(), db.statisticDao())

        val refreshed = load(repository())

        assertEquals(1, requests)
        // With an expired cache the first emission is the cached banner with showPlaceholders set,
        // shown while the server answers.
        assertEquals(listOf(4 to true), refreshed.first().map { it.position to it.showPlaceholders })
        // The server banners take positions 2 and 7 from startPosition 2 and step 5. The
        // unsupported third, which would take 12, is dropped. The emitted order puts the MY_TARGET
        // banner first.
        assertEquals(listOf(7 to AdProviderType.MY_TARGET, 2 to AdProviderType.RB_SERVER), refreshed.last().map { it.position to it.provider.type })
        assertEquals(78L, refreshed.last()[1].provider.extras?.bannerId)
        assertEquals("cfg-2", db.configDao().loadConfigRelation()?.config?.id)
        // The dropped provider is reported with position 12, so positions are counted with it
        // before it is removed.
        assertTrue(ShadowLog.getLogsForTag("MailAppAnalytics").any { it.msg.contains("UnsupportedProvider(position=12, type=nope)") })
    }
}
