/*
 * Runs two DatabaseCommandBase subclasses on the default executor selector against the app's
 * SqliteHelper database and checks the CommonResponse each returns. The checks cover notes saved,
 * the same rows read back in order with their generated ids, and a failed response for an entity
 * whose table does not exist. Only the "notes" table is created before the commands run.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.j256.ormlite.table.TableUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DatabaseCommandTest {

    @DatabaseTable(tableName = "notes")
    class Note(@DatabaseField var text: String? = null) {
        /**
         * Generated by the database on create and written back into the object by ORMLite, so
         * saved notes carry their ids.
         */
        @DatabaseField(generatedId = true)
        var id: Int = 0
    }

    @DatabaseTable(tableName = "never_created")
    class Orphan {
        @DatabaseField(generatedId = true)
        var id: Int = 0
    }

    /**
     * Creates one Note per text, in the order of params, and returns the created notes with their
     * ids.
     */
    private class SaveNotes(context: Context, texts: List<String>) :
        DatabaseCommandBase<List<String>, Note, Int>(context, Note::class.java, texts) {
        override fun request(dao: Dao<Note, Int>): AsyncDbHandler.CommonResponse<Note, Int> =
            AsyncDbHandler.CommonResponse(params.map { Note(it) }.onEach { dao.create(it) })
    }

    /**
     * Generic over the entity type with null params; returns every row of that type's table.
     */
    private class LoadAll<T>(context: Context, type: Class<T>) : DatabaseCommandBase<Void?, T, Int>(context, type, null) {
        override fun request(dao: Dao<T, Int>): AsyncDbHandler.CommonResponse<T, Int> =
            AsyncDbHandler.CommonResponse(dao.queryForAll())
    }

    @Test
    fun commandsWriteAndReadThroughTheAppDatabaseAndReportSqlFailures() {
        val context = RuntimeEnvironment.getApplication()
        TableUtils.createTableIfNotExists(SqliteHelper.from(context).connectionSource, Note::class.java)
        val selector = ExecutorSelectors.defaultSelector()

        // Each command is awaited before the next one starts, so the load sees both saved rows.
        val saved = SaveNotes(context, listOf("first", "second")).execute(selector).getOrThrow(5, TimeUnit.SECONDS)
        val loaded = LoadAll(context, Note::class.java).execute(selector).getOrThrow(5, TimeUnit.SECONDS)
        val failed = LoadAll(context, Orphan::class.java).execute(selector).getOrThrow(5, TimeUnit.SECONDS)

        assertTrue(DatabaseCommandBase.statusOK(saved))
        assertEquals(2, saved.count)
        assertEquals(listOf("first", "second"), loaded.itemList!!.map { it.text })
        // Equal ids show that the loaded notes are the very rows just created.
        assertEquals(saved.itemList!!.map { it.id }, loaded.itemList!!.map { it.id })
        // item gives the first note of the list, "first".
        assertEquals("first", loaded.item!!.text)
        // The SQL error comes back as a failed response rather than a thrown exception, and
        // statusOK rejects it.
        assertTrue(failed.isFailed)
        assertFalse(DatabaseCommandBase.statusOK(failed))
    }
}
