/*
 * Checks that AuthLocalDataSource gives back a saved cloud token only while the lifetime it was
 * saved with has not run out, and gives none before any save.
 */
package ru.pelraro.search.metasearch

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.search.metasearch.data.datasource.AuthLocalDataSource
import ru.pelraro.search.metasearch.data.model.TokenData

@RunWith(RobolectricTestRunner::class)
class AuthLocalDataSourceTest {

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("metasearch", Context.MODE_PRIVATE)

    @Test
    fun tokenIsGivenUntilItsLifetimeFromTheSaveHasPassed() {
        val dataSource = AuthLocalDataSource(preferences)
        assertNull(dataSource.getCloudToken())

        dataSource.saveCloudToken(TokenData("fresh", 60_000))
        assertEquals("fresh", dataSource.getCloudToken())

        // A negative lifetime has run out at once, and this save replaces the fresh token, so no
        // token is given.
        dataSource.saveCloudToken(TokenData("stale", -1))
        assertNull(dataSource.getCloudToken())
    }
}
