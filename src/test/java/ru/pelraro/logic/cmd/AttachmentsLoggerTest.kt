/*
 * Checks the event AttachmentsLogger reports when an attachment is downloaded a second time. A
 * server is loaded with one message holding two small text attachments, the app is pointed at it
 * and given the account, and matching message rows are stored. Both attachments are then
 * downloaded through AttachRequestCompositeCommand, so the message is partly cached when the
 * second one is reported on. Logs are cleared, and the logger is run on the second command with a
 * status that says two requests and one download.
 */
package ru.pelraro.logic.cmd

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.data.cmd.fs.AttachRequestCompositeCommand
import ru.pelraro.data.cmd.server.AttachRequestCommand
import ru.pelraro.data.entities.Attach
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.content.AttachStatus
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.pointAppAt
import standin.mailserver.MailServerStandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AttachmentsLoggerTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    @Test
    fun anAttachmentDownloadedAgainIsReportedWithHowMuchOfItsMessageWasCachedBefore() {
        // use closes the server when the block ends, even if an assertion fails.
        MailServerStandIn.start().use { server ->
            server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "pw",
                "messages": [{"id": "1", "folder": 500000, "attachments": [
                    {"name": "a.txt", "content_type": "text/plain", "content": "A"},
                    {"name": "b.txt", "content_type": "text/plain", "content": "BB"}]}]}]}"""))
            server.pointAppAt(app)
            server.addAppAccount(app, "alice@example.org")
            DataCoreServices.register(app)
            val helper = SqliteHelper.from(app)
            helper.getDao(MailMessage::class.java).create(MailMessage("1", "alice@example.org", 500000L))
            // The content row says the message has two attachments, which the logger compares with
            // those already stored.
            helper.getDao(MailMessageContent::class.java).create(MailMessageContent("1", "alice@example.org").apply { attachCount = 2 })
            val message = server.account("alice@example.org").messages["1"]!!
            // Each attachment gets a stored row whose two sizes are both its content length, and
            // is downloaded through the composite command, waiting at most ten seconds.
            fun download(attachment: MailServerStandIn.Attachment): AttachRequestCompositeCommand {
                val size = attachment.content.size.toLong()
                val attach = Attach(attachment.name, attachment.contentType, size, size, server.attachUri(message, attachment))
                helper.getDao(Attach::class.java).create(attach)
                val command = AttachRequestCompositeCommand(app, AttachRequestCommand.Params("alice@example.org", "1", "inbox", attach))
                command.execute(ExecutorSelectors.defaultSelector()).getOrThrow(10, TimeUnit.SECONDS)
                return command
            }
            download(message.attachments[0])
            // By now the first attachment is in the database, so "more in db" is expected for the
            // second.
            val second = download(message.attachments[1])
            // Clearing drops the events of both downloads, leaving only what the logger sends.
            ShadowLog.clear()

            AttachmentsLogger(second, object : AttachStatus {
                override fun getTimesRequested() = 2
                override fun getTimesDownloaded() = 1
                override fun getIdColumn() = "_id"
            }).reportErrors()

            // The one-byte file gives "<1" for size_mb, and requested 2 against downloaded 1 comes
            // out as duplicate_download.
            assertEquals(listOf("Attach_Download_Error {prefetched=more in db, folder_id=500000, extension=text/plain, size_mb=<1, " +
                "requested=2, downloaded=1, error=duplicate_download}"), ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("Attach") })
        }
    }
}
