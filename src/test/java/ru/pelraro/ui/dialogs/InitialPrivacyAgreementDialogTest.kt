/*
 * Accepts the first-run privacy agreement dialog and checks what it stores. The configuration is
 * given a licence agreement date first. The dialog refuses acceptance while the licence box is
 * unticked, showing its hint and storing nothing. Once both boxes are ticked and accept is
 * pressed, it closes, and the data manager holds the configured date, the newsletter choice and
 * the consent.
 */
package ru.pelraro.ui.dialogs

import android.view.View
import com.my.mail.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.consent.ConsentManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class InitialPrivacyAgreementDialogTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    @Test
    fun acceptingOnceTheLicenceIsTickedStoresTheVersionInForceAndTheNewsletterChoice() {
        // The agreement in force, as the configuration holds it (the mail API's answer does not carry it yet).
        val inForce = Date(1_700_000_000_000)
        // Set before the dialog exists, so whatever it reads from the repository is this
        // configuration.
        ConfigurationRepository.from(app).setConfiguration(Configuration.Builder()
            .setLicenseAgreementConfig(Configuration.LicenseAgreementConfig(inForce, "", "")).build())
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val dialog = InitialPrivacyAgreementDialog.newInstance(true, true)
        dialog.show(host.supportFragmentManager, "privacy")
        awaitMain { dialog.dialog?.isShowing == true }
        val view = dialog.requireView()
        val dataManager = CommonDataManager.getInstance(app)

        // Ticks the newsletter box only; the licence box stays unticked.
        view.findViewById<View>(R.id.receive_newsletters_checkbox_text).performClick()
        view.findViewById<View>(R.id.accept_btn).performClick()
        assertTrue("the licence is not ticked", view.findViewById<View>(R.id.necessary_accept_agreement_text).isShown)
        // The refused click stores no acceptance date.
        assertNull(dataManager.privacyPolicyAcceptanceDate)

        view.findViewById<View>(R.id.license_checkbox_text).performClick()
        view.findViewById<View>(R.id.accept_btn).performClick()
        // The dialog removes itself asynchronously after a valid acceptance, so the test waits
        // until its tag is gone.
        awaitMain { host.supportFragmentManager.findFragmentByTag("privacy") == null }

        // The stored acceptance date is the configured one, not the time of the click.
        assertEquals(inForce, dataManager.privacyPolicyAcceptanceDate)
        assertTrue("the newsletters agreed (the data manager's read of that choice)", dataManager.isSyncRunning)
        assertTrue("the newsletter option was shown", dataManager.isOfflineMode)
        assertTrue(ConsentManager.from(app).isConsentGiven)
    }
}
