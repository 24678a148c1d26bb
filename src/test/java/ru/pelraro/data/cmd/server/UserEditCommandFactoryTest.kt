/*
 * Builds each user-edit command from UserEditCommandFactory for the signed-in account and runs it
 * through the app's RequestArbiter against a local MailServerStandIn. It then reads the server's
 * record of the account to check the fields each edit changed. The server is opened with use, so
 * it closes even when an assertion fails.
 */
package ru.pelraro.data.cmd.server

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.startDataManager
import ru.pelraro.utils.Locator
import standin.mailserver.MailServerStandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UserEditCommandFactoryTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    @Test
    fun eachKindOfEditChangesItsOwnFieldsOfTheUserOnTheServer() {
        MailServerStandIn.start().use { server ->
            server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "pw"}]}"""))
            server.pointAppAt(app)
            server.addAppAccount(app, "alice@example.org")
            DataCoreServices.register(app)
            // The factory works on the active context of the started data manager, which holds the
            // account added above.
            val factory = UserEditCommandFactory(app, startDataManager(app).activeContext)
            val arbiter = Locator.locate(app, RequestArbiter::class.java)

            // Commands run one at a time; each is awaited for up to 10 seconds and must end in
            // CommandStatus.OK before the next starts.
            for (command in listOf(factory.createPrivacyPolicyCommand(true), factory.createReceiveNewslettersCommand(true),
                    factory.createNameCommand("Alice", "Example"), factory.createMailCheckCommand(true),
                    factory.createMetaThreadsCommand(true))) {
                assertTrue(command.execute(arbiter).getOrThrow(10, TimeUnit.SECONDS) is CommandStatus.OK<*>)
            }

            val account = server.account("alice@example.org")
            assertTrue(account.privacyPolicyAccepted)
            assertTrue(account.newsletters)
            // The name command's two parts land in separate first and last name fields on the
            // server.
            assertEquals("Alice Example", account.firstName + " " + account.lastName)
            // createMailCheckCommand(true) leaves mailCheck false on the server, while every other
            // true argument sets its field to true.
            assertFalse(account.mailCheck)
            assertTrue(account.metaThreads)
        }
    }
}
