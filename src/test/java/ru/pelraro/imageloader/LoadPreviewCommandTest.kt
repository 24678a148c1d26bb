/*
 * Serves a 3000-byte image from a loopback HttpServer with an ETag and Cache-Control headers, then
 * checks LoadPreviewCommand's result. A fresh load must give the bytes, etag, max-age, avatar flag
 * and expiry. Sending the known ETag must give NOT_MODIFIED with the max age passed in.
 * DataCoreServices is registered and the server started before each test, and the server is
 * stopped after it.
 */
package ru.pelraro.imageloader

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.imageloader.cmd.LoadPreviewCommand
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.testing.DataCoreServices
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LoadPreviewCommandTest {

    private val app = RuntimeEnvironment.getApplication() as MailApplication
    /**
     * Bytes 0 to 2999 wrap every 256 when cast, so the content varies and a truncated or shifted
     * copy fails the comparison.
     */
    private val image = ByteArray(3000) { it.toByte() }
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        DataCoreServices.register(app)
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/preview.png") { exchange ->
            exchange.responseHeaders.add("ETag", "\"v1\"")
            if (exchange.requestHeaders.getFirst("If-None-Match") == "\"v1\"") {
                exchange.sendResponseHeaders(304, -1)
            } else {
                // A max-age of 600 seconds, which becomes the result's maxAge and an expiry
                // 600,000 ms ahead.
                exchange.responseHeaders.add("Cache-Control", "public, max-age=600")
                exchange.responseHeaders.add("X-Icon_Type", "avatar")
                exchange.sendResponseHeaders(200, image.size.toLong())
                exchange.responseBody.write(image)
            }
            // Closing ends the exchange, so the response is complete after the body is written.
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun load(etag: String?, maxAge: Long): CommandStatus<*> {
        val url = "http://127.0.0.1:${server.address.port}/preview.png"
        val params = LoadPreviewCommand.Params(url, etag, maxAge, AccountInfo("user@example.org"), null)
        return LoadPreviewCommand(app, params, 0).execute(ExecutorSelectors.defaultSelector()).getOrThrow()
    }

    @Test
    fun previewIsDownloadedWithItsExpiryEtagAndMaxAge() {
        val before = System.currentTimeMillis()
        val status = load(null, 0)

        assertTrue(status is CommandStatus.OK)
        val result = status.data as LoadPreviewCommand.Result
        assertArrayEquals(image, result.stream!!.toByteArray())
        assertEquals("\"v1\"", result.etag)
        assertEquals(600L, result.maxAge)
        assertTrue(result.isAvatar)
        // Measured from before the call, so the range allows 600 seconds plus up to 10 seconds for
        // the request.
        val expiresIn = result.expiredDate.time - before
        assertTrue("expires in $expiresIn ms", expiresIn in 600_000L..610_000L)
    }

    @Test
    fun aKnownEtagIsNotModifiedAndKeepsTheLargerMaxAgeAsked() {
        // The 304 carries no max-age, so the result keeps the 900000 passed in.
        val status = load("\"v1\"", 900_000)

        assertTrue(status is CommandStatus.NOT_MODIFIED)
        val result = status.data as LoadPreviewCommand.Result
        assertEquals("\"v1\"", result.etag)
        assertEquals(900_000L, result.maxAge)
        // No X-Icon_Type header comes with the 304, so the result is not marked as an avatar.
        assertEquals(false, result.isAvatar)
    }
}
