/*
 * Runs the application's start under Robolectric and checks what it leaves behind. The first test
 * requires the set-up list from SetUpFactory to have a fixed size with no class repeated. It then
 * reruns the set-ups through DataCoreServices.register and looks up, through Locator and the
 * static from/getInstance accessors, the services the app's jobs depend on. The second test first
 * seeds an account on MailServerStandIn, points the app at it and stores a configuration, so that
 * the notification channels the set-ups create follow that configuration's flags.
 */
package ru.pelraro.setup

import android.app.NotificationManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.keepConfiguration
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl
import ru.pelraro.logic.content.impl.InitializedDataManager
import ru.pelraro.network.NetworkServiceFactory
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.pointAppAt
import ru.pelraro.util.NetworkServiceFactoryImpl
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.reporter.AppErrorReporter
import ru.pelraro.utils.Locator
import standin.mailserver.MailServerStandIn

/**
 * The application's start: the set-ups of [SetUpFactory.createSetUps] run on the application.
 */
@RunWith(RobolectricTestRunner::class)
class SetUpFactoryTest {
    /**
     * The current test's Robolectric application; register runs the set-ups again on this same
     * instance, because the application's own start ran before the test could prepare anything.
     */
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    @Test
    fun theSetUpsRegisterTheServicesTheJobsLocate() {
        val setUps = SetUpFactory().createSetUps()
        // The count is pinned, so adding or dropping a set-up fails here; the next line requires
        // the set of their classes to be the same size, so no set-up class may appear twice.
        assertEquals(137, setUps.size)
        assertEquals(setUps.size, setUps.map { it.javaClass }.toSet().size)

        // Reruns every set-up and blocks until the data manager has initialised, so the lookups
        // below see this application's services.
        DataCoreServices.register(app)

        val networkServices = Locator.locate(app, NetworkServiceFactory::class.java)
        assertTrue(networkServices is NetworkServiceFactoryImpl)
        assertTrue(networkServices.createService() != null)
        assertTrue(ConfigurationRepository.from(app).configuration != null)
        val dataManager = CommonDataManager.getInstance(app)
        assertTrue(dataManager is DefaultDataManagerImpl)
        // the holder gives it once it has initialised
        awaitMain { dataManager.isInitialized }
        // The holder must hand back the very instance CommonDataManager gives, not a second data
        // manager.
        assertSame(dataManager, InitializedDataManager.from(app).dataManager)
        assertTrue(AbstractErrorReporter.from(app) is AppErrorReporter)
    }

    @Test
    fun theOptionalNotificationChannelsAreMadeOnceTheConfigurationIsReady() {
        // use closes the server when the block ends, also when an assertion throws.
        MailServerStandIn.start().use { server ->
            server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "pw"}]}"""))
            server.pointAppAt(app)
            server.addAppAccount(app, "alice@example.org")
            // Caller identification and marusia notifications are switched on and
            // calls.p2p_enabled off; this is stored before register so the set-ups read it when
            // they create channels.
            keepConfiguration(app, JSONObject("""{"config": {"caller_identification": {"notification_enabled": true},
                "marusia": {"marusia_enabled": true}, "calls": {"p2p_enabled": false}}}"""))

            DataCoreServices.register(app)

            // Channel ids come from the platform NotificationManager; the list is also passed as
            // the assertion message, so a failure shows which channels exist.
            val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
            assertTrue(channels.toString(), channels.containsAll(listOf("sending_channel_id", "info_channel_id")))
            assertTrue(channels.toString(), channels.containsAll(listOf("caller_info_channel_id", "marusia_channel_id")))
            // With calls.p2p_enabled false, the videocall ringing channel must not be created.
            assertTrue(channels.toString(), "videocall_ringing_channel_id" !in channels)
        }
    }
}
