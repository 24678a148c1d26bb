/*
 * Before each test, installs FakeContactsProvider with one email mapped to a contact id whose
 * photo is four bytes. It runs LoadAvatarFromLocalAdressbookCommand for an email and checks the
 * bytes written to the output stream and the expiry in the result. It also checks the error status
 * for an unknown or malformed email.
 */
package ru.pelraro.imageloader

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.imageloader.cmd.LoadAvatarFromLocalAdressbookCommand
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.testing.FakeContactsProvider
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class LoadAvatarFromLocalAdressbookCommandTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun contacts() {
        FakeContactsProvider.install()
        // This id links the email to its entry in the photo map.
        FakeContactsProvider.emails["ann@example.org"] = 7
        FakeContactsProvider.photos[7] = byteArrayOf(1, 2, 3, 4)
    }

    private fun load(email: String, output: ByteArrayOutputStream): CommandStatus<*> {
        // Only the email changes between calls; the url and size stay fixed.
        val parameters = ImageParameters("https://example.org/avatar", 64).apply { setEmail(email) }
        return LoadAvatarFromLocalAdressbookCommand(output, app, parameters).execute(ExecutorSelectors.defaultSelector()).getOrThrow()
    }

    @Test
    fun contactPhotoIsCopiedAndExpiresInADay() {
        val output = ByteArrayOutputStream()
        val status = load("ann@example.org", output)

        assertTrue(status is CommandStatus.OK)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), output.toByteArray())
        // The expiry must be about a day ahead: 86,400,000 ms is 24 hours, and the lower bound of
        // 86,000,000 allows 400 seconds between the command and this check.
        val expiresIn = (status.data as LoadAvatarFromLocalAdressbookCommand.Result).date.time - System.currentTimeMillis()
        assertTrue(expiresIn in 86_000_000L..86_400_000L)
    }

    @Test
    fun unknownOrInvalidEmailIsAnError() {
        val output = ByteArrayOutputStream()
        assertTrue(load("bob@example.org", output) is CommandStatus.ERROR)
        assertTrue(load("not an email", output) is CommandStatus.ERROR)
        // The same stream serves both failing calls, so a size of 0 shows that neither wrote any
        // bytes.
        assertEquals(0, output.size())
    }
}
