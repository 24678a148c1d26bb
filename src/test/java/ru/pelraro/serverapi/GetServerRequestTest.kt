/*
 * Runs a real GET request command against a JDK HttpServer on loopback and checks both the request
 * it sends and the status it ends with. LoadMessages describes the request through annotations: a
 * path template with a placeholder, a query param and a header. Its post-execute step turns the
 * body into the result, and its traffic listener records the bytes received. The server logs each
 * request under /folders/ and answers by path, and the app is pointed at it through the
 * new_mail_api preference.
 */
package ru.pelraro.serverapi

import android.content.Context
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
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.network.NetworkTrafficListener
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.testing.DataCoreServices
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GetServerRequestTest {

    @UrlPath(pathSegments = ["folders", "{folder}", "messages"])
    private class LoadMessages(context: Context, params: Params) : GetServerRequest<LoadMessages.Params, String>(context, params, null) {
        var received = -1L

        class Params(
            @field:Param(name = "folder", method = HttpMethod.PATH) val folder: String,
            @field:Param(name = "limit", method = HttpMethod.GET) val limit: Int,
            @field:Param(name = "If-None-Match", method = HttpMethod.HEADER_SET) val etag: String?
        ) : ServerCommandBaseParams(AccountInfo("user@example.org"), FolderState(0))

        /**
         * A null or empty body becomes a PostExecuteException, which the command ends with as an
         * ERROR status carrying that exception.
         */
        override fun onPostExecuteRequest(response: NetworkCommand.Response): String =
            response.responseString?.takeIf { it.isNotEmpty() } ?: throw NetworkCommand.PostExecuteException("empty body")

        override fun getTrafficListener() = object : NetworkTrafficListener {
            override fun onBytesSent(bytes: Long) {}
            override fun onBytesReceived(bytes: Long) { received = bytes }
        }

        override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor = selector.getExecutor("NETWORK")
    }

    private val context = RuntimeEnvironment.getApplication() as MailApplication
    private val requests = ArrayList<String>()
    private lateinit var server: HttpServer
    private var serverRunning = false

    @Before
    fun startServer() {
        DataCoreServices.register(context)
        // Port 0 lets the system pick a free port, which is read back below for the preference.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // the folders' paths only: the app's own start may ask the mail API for other things
        server.createContext("/folders/") { exchange ->
            synchronized(requests) {
                requests += exchange.requestURI.toString() + " etag=" + exchange.requestHeaders.getFirst("If-None-Match") +
                        " agent=" + (exchange.requestHeaders.getFirst("User-Agent") != null)
            }
            // inbox and empty answer 200, locked answers 401, and any other folder, such as
            // missing, answers 500.
            val (code, body) = when (exchange.requestURI.path) {
                "/folders/inbox/messages" -> 200 to "hello"
                "/folders/empty/messages" -> 200 to ""
                "/folders/locked/messages" -> 401 to "no"
                else -> 500 to "oops"
            }
            // For HttpServer a length of -1 means no response body at all. The bodies are ASCII,
            // so their character count equals their byte count.
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        // This flag lets stopServer be called inside a test and again in @After without stopping
        // the server twice.
        serverRunning = true
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("new_mail_api", "http://127.0.0.1:" + server.address.port).commit()
    }

    @After
    fun stopServer() {
        if (serverRunning) server.stop(0)
        serverRunning = false
    }

    private fun run(folder: String, etag: String? = null): Pair<LoadMessages, CommandStatus<*>> {
        val command = LoadMessages(context, LoadMessages.Params(folder, 20, etag))
        // The first 20 is the limit query param, while the 20 seconds bound the wait for the
        // command.
        return command to command.execute(ExecutorSelectors.defaultSelector()).getOrThrow(20, TimeUnit.SECONDS)
    }

    @Test
    fun requestGoesToTheConfiguredHostWithItsParamsAndBodyBecomesOk() {
        val (command, status) = run("inbox", "etag-1")

        assertTrue(NetworkCommand.statusOK(status))
        assertEquals("hello", status.data)
        // hello is 5 bytes, which is what the traffic listener is told it received.
        assertEquals(5L, command.received)
        val request = requests.single()
        // The path placeholder is filled with the folder, limit goes into the query, and the
        // request itself adds platform=android.
        assertTrue(request, request.startsWith("/folders/inbox/messages?limit=20&platform=android"))
        // The etag arrives as the If-None-Match header, and a User-Agent header is sent as well.
        assertTrue(request, request.endsWith("etag=etag-1 agent=true"))
    }

    @Test
    fun failedResponsesAndUnreachableServerGiveTheirStatuses() {
        assertTrue(run("locked").second is NetworkCommandStatus.NO_AUTH<*>)
        val error = run("missing").second
        assertTrue(error is CommandStatus.ERROR<*>)
        // A 500 ends as ERROR, with the status code as its data.
        assertEquals(500, error.data)
        val empty = run("empty").second
        assertTrue(empty is CommandStatus.ERROR<*> && empty.data is NetworkCommand.PostExecuteException)

        stopServer()
        val unreachable = run("inbox").second
        assertTrue(unreachable is NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED<*>)
        assertTrue(unreachable.data is IOException)
        // Each of the three answered requests reached the server once, so none was retried, and
        // the unreachable run logged nothing.
        assertEquals(3, requests.size)
    }
}
