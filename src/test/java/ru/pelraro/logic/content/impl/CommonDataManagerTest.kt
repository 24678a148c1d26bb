/*
 * Checks how the CommonDataManager instance the app creates queues work before initialization and
 * runs it after, and that clearCaches empties every cache. The first test registers services
 * without waiting for start, so tasks can be queued while the manager is still uninitialized. The
 * second loads folders for one account from a server so that the mail and object caches hold
 * entries before they are cleared.
 */
package ru.pelraro.logic.content.impl

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.startDataManager
import standin.mailserver.MailServerStandIn

/**
 * The rules the data manager's jobs rest on, on the data manager as the app creates it.
 */
@RunWith(RobolectricTestRunner::class)
class CommonDataManagerTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    @Test
    fun tasksQueuedBeforeTheInitRunOnceEachInOrderAfterItAndLaterOnesRunAtOnce() {
        // Not waiting for start keeps the manager uninitialized while the tasks are queued.
        DataCoreServices.register(app, awaitStart = false)
        val dataManager = CommonDataManager.getInstance(app)
        val ran = mutableListOf<String>()
        val first = Runnable { ran.add("first") }
        val second = Runnable { ran.add("second") }

        dataManager.runOnDataThread(first)
        dataManager.runOnDataThread(second)
        // The first task is queued a second time, but it runs only once after the init, so a
        // repeated task is dropped.
        dataManager.runOnDataThread(first)
        assertFalse(dataManager.isInitialized)
        assertEquals(emptyList<String>(), ran)
        awaitMain { dataManager.isInitialized }
        assertEquals(listOf("first", "second"), ran)
        dataManager.runOnDataThread { ran.add("third") }
        // No wait comes before this assertion, so after initialization a task runs within the call
        // itself.
        assertEquals(listOf("first", "second", "third"), ran)
    }

    @Test
    fun clearingTheCachesEmptiesTheMailAndObjectCaches() {
        MailServerStandIn.start().use { server ->
            server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "pw",
                "folders": [{"id": 0, "name": "Inbox"}, {"id": 500000, "name": "Sent"}]}]}"""))
            server.pointAppAt(app)
            server.addAppAccount(app, "alice@example.org")
            DataCoreServices.register(app)
            val dataManager = startDataManager(app)
            // Both holder arguments are null; the load fills the caches as it runs.
            dataManager.getFolders(AccessCallBackHolder(null, null))
            // The server defines two folders, so two cached folders show the load has finished.
            awaitMain { dataManager.mailCache.foldersCache.all.size == 2 }
            // Profiles may be cached in either place, so the sum only needs to be above zero
            // before clearing.
            assertTrue(dataManager.objectCache.size(MailboxProfile::class.java) + dataManager.mailCache.profilesCache.all.size > 0)

            dataManager.clearCaches()

            assertEquals(0, dataManager.mailCache.foldersCache.all.size)
            assertEquals(0, dataManager.mailCache.profilesCache.all.size)
            assertEquals(0, dataManager.objectCache.sizeAll())
        }
    }
}
