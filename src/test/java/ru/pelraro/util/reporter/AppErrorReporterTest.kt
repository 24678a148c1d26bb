/*
 * Checks where AbstractErrorReporter shows an error. A builder updater that accepts the snackbar
 * comes first. Without one, the top activity is used if it is a SnackbarUpdater. With neither, the
 * error becomes a toast. force always toasts without asking the updater, and suppress shows no
 * toast. By default an error tone plays and an analytics event is logged, and withoutSound turns
 * the tone off.
 */
package ru.pelraro.util.reporter

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import ru.pelraro.MailApplication
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.util.sound.Sounds

@RunWith(RobolectricTestRunner::class)
class AppErrorReporterTest {

    private val app = RuntimeEnvironment.getApplication() as MailApplication

    /** The reporter as the app's set-ups register it. */
    @Before
    fun setUp() = DataCoreServices.register(app)

    @Test
    fun errorIsShownAsSnackbarByTheUpdaterWithTheErrorSound() {
        val shown = ArrayList<SnackbarParams>()
        // The updater records the params and returns true, and no toast is expected after that.
        AbstractErrorReporter.from(app).newBuilder()
            .setUpdater { shown += it; true }
            .setMessage("Cannot send")
            .setLongPeriod()
            .show()

        assertEquals("Cannot send", shown.single().message)
        // setLongPeriod comes out as Snackbar.LENGTH_LONG.
        assertEquals(Snackbar.LENGTH_LONG, shown.single().duration)
        assertNull(ShadowToast.getLatestToast())
        // Exactly one tone is played, of the type Sounds.error() gives.
        assertEquals(listOf(Sounds.error()), ShadowToneGenerator.getPlayedTones().map { it.type() })
        assertTrue(ShadowLog.getLogsForTag("MailAppAnalytics").any { it.msg.startsWith("User_App_Report") })
    }

    /**
     * An activity that is also a SnackbarUpdater; add on a list returns true, so each snackbar
     * counts as shown.
     */
    class SnackbarActivity : Activity(), SnackbarUpdater {
        val shown = ArrayList<String>()
        override fun showSnackbar(params: SnackbarParams): Boolean = shown.add(params.message)
    }

    @Test
    fun withoutAnUpdaterTheTopActivityShowsTheSnackbar() {
        // setup() takes the activity through create, start and resume, so it is the top activity
        // when the error is shown.
        val activity = Robolectric.buildActivity(SnackbarActivity::class.java).setup().get()

        // No updater is set, so the message, read from a string resource, goes to the top
        // activity.
        AbstractErrorReporter.from(app).newBuilder().setMessageRes(R.string.app_name).show()

        assertEquals(listOf(app.getString(R.string.app_name)), activity.shown)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun withoutAnUpdaterOrTopActivityTheErrorIsAToast() {
        // No activity is started and no updater is set, so the error falls back to a toast;
        // withoutSound leaves the tone list empty.
        AbstractErrorReporter.from(app).newBuilder().withoutSound().setMessage("Offline").show()

        assertEquals("Offline", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty())
    }

    @Test
    fun forceToastsEvenWithAnUpdaterAndSuppressToastsNothing() {
        // A suppressed error gives no toast.
        AbstractErrorReporter.from(app).newBuilder().suppress().setMessage("hidden").show()
        assertNull(ShadowToast.getLatestToast())

        var updaterAsked = false
        AbstractErrorReporter.from(app).newBuilder()
            .setUpdater { updaterAsked = true; true }
            .force()
            .setMessage("forced")
            .show()
        assertEquals("forced", ShadowToast.getTextOfLatestToast())
        // force bypasses the updater: it is never called, and the message is toasted instead.
        assertEquals(false, updaterAsked)
    }
}
