/*
 * Starts the app from its launcher activity under Robolectric and follows the screens it opens,
 * with a mail server started for each test that the app is pointed at. The tests check which
 * activity comes next, depending on whether the agreement was accepted, whether an account is
 * signed in and whether the portal id is set. They also check that the agreement holds back every
 * start until it is accepted.
 */
package ru.pelraro.mailapp

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelraro.MailApplication
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.testing.accept
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.agreement
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.launchNext
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.sampleData
import ru.pelraro.testing.signIn
import ru.pelraro.testing.startToSignIn
import ru.pelraro.testing.texts
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.auth.MailRuLoginActivity
import ru.pelraro.ui.portal.MailPortalActivity
import standin.mailserver.MailServerStandIn

/**
 * The app's start, as the start command takes it: the launcher, at the first start the privacy
 * agreement, with no account the sign-in screen, then the portal with the account's mail.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a field initializer, so each test's own instance starts its own server, which
     * tearDown closes.
     */
    private val server = MailServerStandIn.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun startSignsInAndShowsTheInbox() {
        server.load(sampleData())
        val portal = startToSignIn(server).signIn("alice@example.org", "alice-password", MailPortalActivity::class.java)
        val list = portal.findViewById<RecyclerView>(R.id.recycler_view)
        // Messages load after the portal opens, so the test waits until the list shows the senders
        // from the sample data.
        awaitMain { list.texts().containsAll(listOf("bob@example.org", "shop@example.org", "carol@example.org")) }
        // the component injected the screen
        listOf(portal.sslCertificatesManager, portal.accessibilityViewManager, portal.appMetricsTrackerProvider,
            portal.authOperationExecutor, portal.consentManager).forEach { assertNotNull(it) }
    }

    @Test
    fun firstStartAsksTheAgreementBeforeSignInUntilItIsAccepted() {
        server.load(sampleData())
        server.pointAppAt(app)
        val agreement = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get().agreement()
        // Until accept, the launcher has started no activity at all.
        assertNull("nothing opens before the agreement is accepted", shadowOf(app).nextStartedActivity)
        agreement.accept()
        launchNext(MailRuLoginActivity::class.java)
        // started again, the start goes straight on to sign-in
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        launchNext(MailRuLoginActivity::class.java)
    }

    @Test
    fun cancellingTheAgreementFinishesTheTask() {
        val start = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        start.agreement().requireView().findViewById<View>(R.id.cancel_btn).performClick()
        assertTrue(start.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun withThePortalOffTheStartOpensTheTwoPanelHost() {
        server.load(sampleData())
        server.pointAppAt(app)
        server.addAppAccount(app, "alice@example.org")
        // The portal id is cleared only for this test and put back from resources in finally,
        // because it is set outside the test's app instance and would otherwise carry into later
        // tests.
        PortalKit.setPortalId(null)
        try {
            Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get().agreement().accept()
            // With an account signed in and no portal id, the start is expected to open the
            // two-panel host instead of the portal.
            launchNext(SlideStackActivity::class.java)
        } finally {
            PortalKit.setPortalId(app.getString(R.string.portal_id))
        }
    }

    @Test
    @Config(application = NewProcessApplication::class)
    fun aStartWithTheAccountSignedInOpensThePortal() {
        server.load(sampleData())
        server.pointAppAt(app)
        server.addAppAccount(app, "alice@example.org")
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get().agreement().accept()
        launchNext(MailPortalActivity::class.java)
    }

    /** The application as a new process creates it: no portal id before the application's start. */
    class NewProcessApplication : MailApplication() {
        /**
         * Clearing the id before super.onCreate means the test below only reaches the portal if
         * the application's own start sets the id again.
         */
        override fun onCreate() {
            PortalKit.setPortalId(null)
            super.onCreate()
        }
    }
}
