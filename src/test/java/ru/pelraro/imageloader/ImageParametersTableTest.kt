/*
 * Stores ImageParameters rows for three accounts directly through the DAO. It then checks that
 * LoadParamsDbCommand finds a row by key and that CleanupKeepingImageParamsForAccountsRemain
 * deletes the rows of accounts outside its list, returning how many it deleted.
 */
package ru.pelraro.imageloader

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.imageloader.cmd.CleanupKeepingImageParamsForAccountsRemain
import ru.pelraro.imageloader.cmd.LoadParamsDbCommand
import ru.pelraro.mailbox.cmd.ExecutorSelectors

@RunWith(RobolectricTestRunner::class)
class ImageParametersTableTest {

    private val app = RuntimeEnvironment.getApplication()
    private val selector = ExecutorSelectors.defaultSelector()

    private fun store(url: String, account: String) {
        // The key looked up below is the url followed by "_32" for size 32.
        val parameters = ImageParameters(url, 32).apply { setAccount(account); setEtag("e") }
        SqliteHelper.from(app).getDao(ImageParameters::class.java).create(parameters)
    }

    @Test
    fun storedParametersAreLoadedByKeyAndRowsOfRemovedAccountsPurged() {
        store("https://example.org/a", "ann@example.org")
        store("https://example.org/b", "bob@example.org")
        store("https://example.org/c", "cat@example.org")

        assertEquals("https://example.org/b_32", LoadParamsDbCommand(app, "https://example.org/b_32").execute(selector).getOrThrow().key)
        // An unknown key still gives a result rather than an error, only with a null key.
        assertNull(LoadParamsDbCommand(app, "https://example.org/x_32").execute(selector).getOrThrow().key)

        val deleted = CleanupKeepingImageParamsForAccountsRemain(app, listOf("bob@example.org", "cat@example.org")).execute(selector).getOrThrow()
        // Keeping the second and third accounts deletes only the first account's row: 1 deleted, 2
        // left.
        assertEquals(1, deleted)
        assertEquals(2, ImageParametersTable.getInstance(app).query(null, null, null, null).use { it.count })
        // An empty list keeps no account, so both remaining rows are deleted.
        assertEquals(2, CleanupKeepingImageParamsForAccountsRemain(app, emptyList()).execute(selector).getOrThrow())
    }
}
