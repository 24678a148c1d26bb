/*
 * Checks Locator, the app-wide service registry. Objects registered on Locator.from(app) are found
 * from an activity of the same app. A lazy registration runs its factory only at the first lookup
 * and returns that same object afterwards. Looking up a type that was never registered throws
 * IllegalStateException naming the class.
 */
package ru.pelraro.utils

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.config.ConfigurationRepository

@RunWith(RobolectricTestRunner::class)
class LocatorTest {

    @Test
    fun servicesAreFoundFromAnyContextOfTheAppAndLazyOnesAreBuiltOnceOnFirstLookup() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        val repository = ConfigurationRepository()
        var builds = 0
        Locator.from(app).register(ConfigurationRepository::class.java, repository)
        // The factory counts its runs in builds.
        Locator.from(app).registerLazy(StringBuilder::class.java) { builds++; StringBuilder("built") }

        assertSame(repository, ConfigurationRepository.from(activity))
        // Registering lazily builds nothing yet.
        assertEquals(0, builds)
        val first = Locator.locate(activity, StringBuilder::class.java)
        // The static lookup through an activity and the instance lookup give the same object,
        // built once.
        assertSame(first, Locator.from(app).locate(StringBuilder::class.java))
        assertEquals("built", first.toString())
        assertEquals(1, builds)
        try {
            // Context was never registered, so this lookup must throw.
            Locator.from(app).locate(Context::class.java)
            fail("found an unregistered service")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("android.content.Context"))
        }
    }
}
