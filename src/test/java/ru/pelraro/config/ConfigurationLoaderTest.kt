/*
 * Runs the app against a local MailServerStandIn loaded with one account and a configuration. It
 * checks that the configuration comes from a config request, that its feature flags are read, and
 * that a copy is kept for the next start. It also checks that a diff tree is built against a
 * configuration kept earlier. setUp loads the server, points the app at it and adds the account
 * before each test registers DataCoreServices and waits on the main thread. tearDown closes the
 * server after every test.
 */
package ru.pelraro.config

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.flexsettings.field.StrictObjectField
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.pointAppAt
import standin.mailserver.MailServerStandIn

/**
 * The configuration the app runs with, loaded at its start from the kept copy and the mail API
 * (the stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationLoaderTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    private lateinit var server: MailServerStandIn

    @Before
    fun setUp() {
        server = MailServerStandIn.start()
        // This configuration is config_v "2" with the notification filter on and the flag awaited
        // below enabled; the second test compares it with a kept version "1".
        server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "pw"}],
            "configuration": {"segment": "default", "config_v": "2",
                "config": {"notification_filter_enabled": true, "marusia": {"marusia_enabled": true}}}}"""))
        server.pointAppAt(app)
        server.addAppAccount(app, "alice@example.org")
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theConfigurationIsLoadedFromTheMailApiAndItsFeatureFlagsRead() {
        DataCoreServices.register(app)
        // Read through a lambda, so each poll fetches the current active context rather than one
        // captured before loading ends.
        val activeContext = { CommonDataManager.getInstance(app).activeContext }

        // Blocks until the MARUSIA feature reads as enabled, which the server's configuration
        // turns on.
        awaitMain { activeContext().isFeatureEnabled(MailFeature.MARUSIA, app) }
        assertTrue(ConfigurationRepository.from(app).configuration.A0())
        // The fetch must carry platform "android" and no session.
        val request = server.awaitRequest("config", 0)!!
        assertEquals("android", request.param("platform"))
        assertEquals(null, request.session)

        // the next start runs with the copy kept of it
        val next = ConfigurationRepository()
        // A fresh repository filled only from the stored copy shows what the fetch above left
        // behind; the flag being enabled proves the copy was written.
        ConfigurationLoader(app, next).loadStoredCopy()
        assertTrue(next.configuration.marusiaConfig.isEnabled)
    }

    @Test
    fun aNewConfigurationLeavesTheSettingsTreeOfWhatChanged() {
        // Leaves version "1" as if an earlier run had fetched it: filter off, plus
        // user_data_refresh_enabled, a key the server's version "2" lacks.
        keepConfiguration(app, JSONObject("""{"segment": "default", "config_v": "1",
            "config": {"notification_filter_enabled": false, "user_data_refresh_enabled": true}}"""))

        DataCoreServices.register(app)
        val repository = ConfigurationRepository.from(app)
        // configurationDiff stays null until loading sets it, so this waits for the comparison
        // with the kept copy.
        awaitMain { repository.configurationDiff != null }

        // The diff tree follows the JSON layout: the "config" node is a StrictObjectField whose
        // children hold the kept values and whether the new configuration still has each key.
        val config = repository.configurationDiff!!.E("config") as StrictObjectField
        assertTrue(config.isPresent)
        // a key the new configuration has: the value it had, and present
        val filters = config.E("notification_filter_enabled")
        assertEquals(false, filters.a().value)
        assertTrue(filters.isPresent)
        // a key the new configuration dropped: the value it had, and no longer present
        val refresh = config.E("user_data_refresh_enabled")
        assertEquals(true, refresh.a().value)
        assertFalse(refresh.isPresent)
        // config_v keeps the old "1" and stays present, since the new configuration also has that
        // key.
        val version = repository.configurationDiff!!.E("config_v")
        assertEquals("1", version.h().value)
        assertTrue(version.isPresent)
        assertTrue(repository.configuration.A0())
    }
}
