/*
 * Builds a thread with four representations in different folders. It then checks that mapping the
 * inbox representation gives a model with that representation's account, thread id and folder. The
 * last message id is chosen across all the thread's representations.
 */
package ru.pelraro.data.entities

import org.junit.Assert.assertEquals
import org.junit.Test

class RepresentationToThreadModelMapperTest {

    @Test
    fun theThreadsLastMessageIsTheLatestOutsideTrashSpamAndTheVirtualFolder() {
        val thread = MailThread("t1", "alice@example.org")
        val inbox = MailThreadRepresentation(thread, 0L, "m5")
        thread.mailThreadRepresentations.addAll(listOf(inbox,
            MailThreadRepresentation(thread, 500000L, "m7"),
            MailThreadRepresentation(thread, MailBoxFolder.trashFolderId(), "m9"),
            MailThreadRepresentation(thread, 950L, "m8")))

        val model = RepresentationToThreadModelMapper.mapToThreadModel(inbox, "alice@example.org")

        assertEquals("alice@example.org", model.accountName)
        assertEquals("t1", model.threadId)
        assertEquals(0L, model.actualFolder)
        // "m7" is chosen over "m9" in the trash folder, "m8" in folder 950 and the inbox's own
        // "m5".
        assertEquals("m7", model.lastMessageId)
    }
}
