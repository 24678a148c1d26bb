/*
 * Sends a change-transport remote command through the data manager and checks that the active
 * profile switches from HTTP to IMAP for the same login. The order of set-up matters. The server
 * is loaded with one account, the app is pointed at it, and the account is added. Only then are
 * the data services registered and the data manager started, so the active profile belongs to that
 * account. use closes the server when the test ends.
 */
package ru.pelraro.util.push.remote_exec

import android.content.Intent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.startDataManager
import standin.mailserver.MailServerStandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChangeTransportRemoteCommandTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    @Test
    fun theServersChangeTransportCommandSwitchesTheAccountsTransport() {
        MailServerStandIn.start().use { server ->
            server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "pw"}]}"""))
            server.pointAppAt(app)
            server.addAppAccount(app, "alice@example.org")
            DataCoreServices.register(app)
            val dataManager = startDataManager(app)
            // HTTP is the starting transport, so the IMAP check later shows a real change.
            assertEquals(MailboxProfile.TransportType.HTTP, dataManager.activeContext.profile!!.transportType)

            // The command name and its arguments travel as intent extras; the test waits up to 10
            // seconds for the result.
            dataManager.executeRemoteCommand(Intent().putExtra(RemoteExecution.EXTRA_COMMAND, RemoteExecution.COMMAND_CHANGE_TRANSPORT)
                .putExtra("account", "alice@example.org").putExtra("transport", "IMAP")).getOrThrow(10, TimeUnit.SECONDS)

            assertEquals(MailboxProfile.TransportType.IMAP, dataManager.activeContext.profile!!.transportType)
            // The login is checked too, so the switch keeps the same account.
            assertEquals("alice@example.org", dataManager.activeContext.profile!!.login)
        }
    }
}
