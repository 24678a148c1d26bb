/*
 * Checks MessageLabel and ThreadLabel on four points. Parcel round trips bring back the owning
 * message or thread representation with all its labels. Equality and hashing ignore the owner
 * except for its account, and ordering goes by id. Labels are stored through the ORMLite DAOs of
 * SqliteHelper. parcelled writes one value to a fresh Parcel and reads it back, always recycling
 * the Parcel.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.dao.Dao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.data.sqlitehelper.SqliteHelper

@RunWith(RobolectricTestRunner::class)
class LabelsTest {

    private fun <T : Parcelable> parcelled(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Rewinds to the start of the written data; without it the creator would read from
            // past the end.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun messageLabelIsParcelledWithItsMessageAndTheMessageKeepsAllItsLabels() {
        val message = MailMessage("m1", "ann@example.org", 5L)
        // Ids are set because the order test below shows that labels compare by id.
        val work = MessageLabel("work", message).also { it.id = 3 }
        message.labels += work
        message.labels += MessageLabel("home", message).also { it.id = 4 }

        val copy = parcelled(work, MessageLabel.CREATOR)

        assertEquals(work, copy)
        assertEquals(work.hashCode(), copy.hashCode())
        assertEquals("m1", copy.message!!.id)
        // The copied message holds both labels: "home" then "work", though "work" was added first.
        // The parcelled copy itself takes the last place rather than a separate duplicate.
        assertEquals(listOf("home", "work"), copy.message!!.labels.map { it.label })
        assertSame(copy, copy.message!!.labels.last())
    }

    @Test
    fun threadLabelIsParcelledWithItsRepresentationAndThread() {
        val representation = MailThreadRepresentation(MailThread("t1", "ann@example.org"), 0, "m9")
        val label = ThreadLabel("trips", representation)
        representation.labels += label

        val copy = parcelled(label, ThreadLabel.CREATOR)

        assertEquals(label, copy)
        assertEquals(label.hashCode(), copy.hashCode())
        assertEquals("ann@example.org", copy.threadRepresentation!!.mailThread.accountName)
        // After the round trip, the representation's labels hold exactly the copy and nothing
        // else.
        assertEquals(listOf(copy), copy.threadRepresentation!!.labels.toList())
    }

    @Test
    fun equalLabelsHashAlikeAndAccountsTellThemApart() {
        val inAnn = MessageLabel("work", MailMessage("m1", "ann@example.org", 0L))
        val inAnnToo = MessageLabel("work", MailMessage("m2", "ann@example.org", 0L))
        val inBob = MessageLabel("work", MailMessage("m1", "bob@example.org", 0L))

        // Labels with the same text in the same account are equal and hash alike even on different
        // messages; a different account makes them unequal.
        assertEquals(inAnn, inAnnToo)
        assertEquals(inAnn.hashCode(), inAnnToo.hashCode())
        assertNotEquals(inAnn, inBob)
        // A null message counts the same as an empty MailMessage, for equality and hashing alike.
        assertEquals(MessageLabel("work", null), MessageLabel("work", MailMessage()))
        assertEquals(MessageLabel("work", null).hashCode(), MessageLabel("work", MailMessage()).hashCode())
        // Sorting orders labels by id, descending: ids 3, 5, 1 sort to 5, 3, 1.
        assertEquals(listOf(5, 3, 1), listOf(3, 5, 1).map { id -> MessageLabel("x").also { it.id = id } }.sorted().map { it.id })
    }

    @Test
    fun labelsAreStoredPerMessage() {
        val helper = SqliteHelper.from(RuntimeEnvironment.getApplication())
        val message = MailMessage("m1", "ann@example.org", 5L)
        val messages: Dao<MailMessage, String> = helper.getDao(MailMessage::class.java)
        messages.create(message)
        helper.getDao(MessageLabel::class.java).create(MessageLabel("work", message))

        // read from its row: the app's start may meanwhile give the DAO its object cache, which
        // would hand back the message as created, without the label stored after it
        val stored = messages.queryForId("m1").also { messages.refresh(it) }
        assertEquals(listOf("work"), stored.labels.map { it.label })
    }
}
