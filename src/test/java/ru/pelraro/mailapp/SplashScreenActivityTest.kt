package ru.pelraro.mailapp

import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.sampleData
import ru.pelraro.testing.signIn
import ru.pelraro.testing.startToSignIn
import ru.pelraro.testing.texts
import ru.pelraro.ui.portal.MailPortalActivity
import standin.mailserver.MailServerStandIn

/**
 * The app's start, as the start command takes it: the launcher, with no account the sign-in
 * screen, then the portal with the account's mail.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    private val server = MailServerStandIn.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun startSignsInAndShowsTheInbox() {
        server.load(sampleData())
        val portal = startToSignIn(server).signIn("alice@example.org", "alice-password", MailPortalActivity::class.java)
        val list = portal.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { list.texts().containsAll(listOf("bob@example.org", "shop@example.org", "carol@example.org")) }
        // the component injected the screen
        listOf(portal.sslCertificatesManager, portal.accessibilityViewManager, portal.appMetricsTrackerProvider,
            portal.authOperationExecutor, portal.consentManager).forEach { assertNotNull(it) }
    }
}
