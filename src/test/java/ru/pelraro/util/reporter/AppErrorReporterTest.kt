package ru.pelraro.util.reporter

import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.util.sound.Sounds

@RunWith(RobolectricTestRunner::class)
class AppErrorReporterTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun errorIsShownAsSnackbarByTheUpdaterWithTheErrorSound() {
        val shown = ArrayList<SnackbarParams>()
        AbstractErrorReporter.from(app).newBuilder()
            .setUpdater { shown += it; true }
            .setMessage("Cannot send")
            .setLongPeriod()
            .show()

        assertEquals("Cannot send", shown.single().message)
        assertEquals(Snackbar.LENGTH_LONG, shown.single().duration)
        assertNull(ShadowToast.getLatestToast())
        assertEquals(listOf(Sounds.error()), ShadowToneGenerator.getPlayedTones().map { it.type() })
        assertTrue(ShadowLog.getLogsForTag("MailAppAnalytics").any { it.msg.startsWith("User_App_Report") })
    }

    @Test
    fun withoutAnUpdaterOrTopActivityTheErrorIsAToast() {
        AbstractErrorReporter.from(app).newBuilder().withoutSound().setMessage("Offline").show()

        assertEquals("Offline", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty())
    }

    @Test
    fun forceToastsEvenWithAnUpdaterAndSuppressToastsNothing() {
        AbstractErrorReporter.from(app).newBuilder().suppress().setMessage("hidden").show()
        assertNull(ShadowToast.getLatestToast())

        var updaterAsked = false
        AbstractErrorReporter.from(app).newBuilder()
            .setUpdater { updaterAsked = true; true }
            .force()
            .setMessage("forced")
            .show()
        assertEquals("forced", ShadowToast.getTextOfLatestToast())
        assertEquals(false, updaterAsked)
    }
}
