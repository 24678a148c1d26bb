/*
 * Checks how AttachFileReceiver writes a downloaded attachment to a file, reports progress and
 * judges the file against the length stored in the database. Each test stores a fresh Attach row,
 * pins its content_length to 12, and builds a receiver for one account and message. One test feeds
 * the full 12-byte body and then a 7-byte one; the other feeds a stream that fails partway
 * through.
 */
package ru.pelraro.logic.cmd

import com.j256.ormlite.dao.Dao
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.data.cmd.AttachRequest
import ru.pelraro.data.entities.Attach
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.mailbox.cmd.ProgressListener
import ru.pelraro.testing.DataCoreServices
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class AttachFileReceiverTest {

    private val app = RuntimeEnvironment.getApplication() as MailApplication
    /**
     * Twelve bytes valued 0 to 11, which match the length pinned in the stored row.
     */
    private val body = ByteArray(12) { it.toByte() }

    /** The directories' repository as the app's set-ups register it. */
    @Before
    fun setUp() = DataCoreServices.register(app)

    /** An attachment the request says is 10 bytes long, whose stored row says 12. */
    private fun receiver(): AttachFileReceiver {
        val attach = Attach("report.pdf", "application/pdf", 12, 10, "https://example.org/attach/1")
        val dao: Dao<Attach, Int> = SqliteHelper.from(app).getDao(Attach::class.java)
        dao.create(attach)
        // Rewriting the column after create sets the stored length directly, whatever value the
        // constructor put there.
        dao.updateRaw("UPDATE attach SET content_length = ? WHERE _id = ?", "12", attach.generatedId.toString())
        val params = object : AttachRequest.Params {
            override fun getAttach() = attach
            override fun getMsgId() = "m1"
            override fun getFrom() = "inbox"
        }
        return AttachFileReceiver(app, "ann@example.org", params)
    }

    @Test
    fun attachmentIsWrittenToItsFileWithProgressAndCheckedAgainstTheStoredLength() {
        val receiver = receiver()
        val progress = ArrayList<Long>()
        // Records the running total of each progress event.
        receiver.addObserver(ProgressListener { progress += it.total })

        receiver.receive(ByteArrayInputStream(body))

        assertTrue(receiver.hasDownloadedFile())
        assertArrayEquals(body, receiver.file.readBytes())
        assertEquals("report.pdf", receiver.file.name)
        // The last total equals the full 12 bytes written.
        assertEquals(12L, progress.last())
        assertFalse(receiver.isFileCorrupted())

        // A second receive on the same receiver writes only 7 bytes, short of the stored 12, so
        // the file now reads as corrupted.
        receiver.receive(ByteArrayInputStream(body.copyOf(7)))
        assertTrue(receiver.isFileCorrupted())
    }

    @Test
    fun aBrokenDownloadLeavesNoFile() {
        val receiver = receiver()
        val failing = object : InputStream() {
            // Five bytes are read, and then the sixth read throws.
            var left = 5
            override fun read() = if (left-- > 0) 1 else throw IOException("connection reset")
        }

        try {
            receiver.receive(failing)
            fail()
        } catch (e: IOException) {
            assertEquals("connection reset", e.message)
        }
        // The partly written file is removed, so no five-byte file is left that would look like a
        // finished download.
        assertFalse(receiver.file.exists())
    }
}
