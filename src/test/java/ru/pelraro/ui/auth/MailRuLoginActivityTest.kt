package ru.pelraro.ui.auth

import android.view.View
import android.widget.TextView
import com.my.mail.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.sampleData
import ru.pelraro.testing.startToSignIn
import ru.pelraro.testing.typeIn
import standin.mailserver.MailServerStandIn

@RunWith(RobolectricTestRunner::class)
class MailRuLoginActivityTest {
    private val server = MailServerStandIn.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun wrongPasswordStaysWithTheError() {
        server.load(sampleData())
        val screen = startToSignIn(server)
        screen.typeIn("alice@example.org", "not-her-password")
        val error = screen.findViewById<TextView>(R.id.sign_in_error)
        awaitMain { error.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.sign_in_wrong_password), error.text.toString())
        // Only routes starting with "auth" are compared, so other requests the screen makes do not
        // count; a single "auth/login" and nothing more is expected.
        assertEquals(listOf("auth/login"), server.requests().map { it.route }.filter { it.startsWith("auth") })
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
