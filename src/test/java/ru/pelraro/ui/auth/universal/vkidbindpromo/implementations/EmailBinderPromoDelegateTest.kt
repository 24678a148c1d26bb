/*
 * Builds a test portal activity that is both the promo's email-binder holder and its snackbar
 * target, opens it, and checks which VK ID bind promo appears and what its button does. The
 * portal's view-model map builds VKIDBindEmailPromoViewModel over the companion's VkId, so each
 * test must set vkId before openPortal. The default promo's button opens the VK fast-login sheet.
 * The personal promo's button binds at once, shows a success snackbar and closes the promo.
 * Analytics events are read back from the "MailAppAnalytics" log tag.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import com.my.mail.R
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import ru.pelraro.march.viewmodel.createViewModelObtainer
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.awaitMain
import ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.EmailBinder
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.BindResult
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.Promo
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo

/**
 * The VK ID bind promo in its host as the portal builds it: the delegate is the host's e-mail
 * binder and gets its view model from the host's view model store.
 */
@RunWith(RobolectricTestRunner::class)
class EmailBinderPromoDelegateTest {

    /**
     * The VK ID side of the promo (which promo is due, the binding): the VK ID service is not
     * rebuilt and the tree has no interactor over it yet, so the test says what it answers.
     */
    class VkId(private val promo: Promo) : VKIDBindEmailPromoInteractor {
        /**
         * Flipped by setPromoShown; the default-promo test reads it to see that the promo was
         * marked as shown.
         */
        var shown = false
        /**
         * Counts completed bindEmail calls; the personal-promo test expects exactly 1.
         */
        var binds = 0
        override fun isPromoShown() = shown
        override fun setPromoShown(shown: Boolean) {
            this.shown = shown
        }
        override suspend fun requestPromo(): Promo = promo
        /** The binding answers later, as a call to the service does. */
        override suspend fun bindEmail(): BindResult {
            // Suspends once before counting, so the result arrives after other queued work rather
            // than inside the click.
            yield()
            binds++
            return BindResult.Success(true)
        }
        override fun signInBindResults(): Flow<BindResult> = emptyFlow()
    }

    class Portal : HiltHostActivity(), VKIDBindPromo.EmailBinderHolder, SnackbarUpdater {
        private lateinit var emailBinder: EmailBinderPromoDelegate
        val snackbars = ArrayList<SnackbarParams>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The root frame carries the id bottom_sheet_container, which gives fragments placed
            // into that id a view to attach to.
            setContentView(FrameLayout(this).apply { id = R.id.bottom_sheet_container })
            // Created in onCreate, after the content view exists, and handed out by
            // getEmailBinder.
            emailBinder = EmailBinderPromoDelegate(this, createViewModelObtainer(this))
        }

        /**
         * The factory reads the companion's vkId when it runs, not when the map is built.
         */
        override fun viewModels(): Map<Class<*>, () -> ViewModel> =
            mapOf(VKIDBindEmailPromoViewModel::class.java to { VKIDBindEmailPromoViewModel(vkId) })

        override fun getEmailBinder(): EmailBinder = emailBinder

        /**
         * ArrayList.add always returns true, so every snackbar counts as shown.
         */
        override fun showSnackbar(params: SnackbarParams): Boolean = snackbars.add(params)
    }

    private fun promoEvents() = ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("VKID") }

    /** The portal opened, once its promo is on screen. */
    private fun openPortal(): Pair<Portal, VKIDBindPromo> {
        val portal = Robolectric.buildActivity(Portal::class.java).setup().get()
        awaitMain { (portal.supportFragmentManager.findFragmentByTag("VKIDBindPromo") as? VKIDBindPromo)?.view != null }
        return portal to portal.supportFragmentManager.findFragmentByTag("VKIDBindPromo") as VKIDBindPromo
    }

    @Test
    fun theDefaultPromosButtonOpensVkSignIn() {
        vkId = VkId(Promo.Default)
        val (portal, promo) = openPortal()
        assertTrue(promo is VKIDBindDefaultPromo)
        assertTrue("not asked for again", vkId.shown)

        promo.requireView().findViewById<View>(R.id.bind_email_to_vkid_button_default).performClick()
        // The sign-in sheet is added under "VKIDSignInTag" only after the click, so the test waits
        // for it.
        awaitMain { portal.supportFragmentManager.findFragmentByTag("VKIDSignInTag") != null }

        assertTrue(portal.supportFragmentManager.findFragmentByTag("VKIDSignInTag") is VkFastLoginBottomSheetFragment)
        // The default promo reports its click with value=yes, and no bind event follows.
        assertEquals(listOf("VKID_Bind_Promo_Shown {}", "VKID_Bind_Promo_Button_Click {value=yes}"), promoEvents())
    }

    @Test
    fun thePersonalPromosButtonBindsAtOnceAndReportsTheBinding() {
        vkId = VkId(Promo.Personal("file:///avatars/alice.png"))
        val (portal, promo) = openPortal()
        assertTrue(promo is VKIDBindPersonalPromo)

        promo.requireView().findViewById<View>(R.id.bind_email_to_vkid_button_personal).performClick()
        // The snackbar comes only after bindEmail resumes from its yield, so the test waits for
        // it.
        awaitMain { portal.snackbars.isNotEmpty() }

        assertEquals(1, vkId.binds)
        assertEquals(portal.getString(R.string.promo_vkid_bind_email_successful), portal.snackbars.single().message)
        // After a successful bind the promo fragment is removed and its dialog no longer shows.
        assertFalse(promo.isAdded)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The personal promo reports its click with value=no and then the bind with
        // personalized=yes.
        assertEquals(listOf("VKID_Bind_Promo_Shown {}", "VKID_Bind_Promo_Button_Click {value=no}",
            "VKID_Bind_Promo_Success_Bind {personalized=yes}"), promoEvents())
    }

    companion object {
        /**
         * Static, so that the Portal, which Robolectric constructs itself, can reach the
         * interactor the test chose. It is lateinit, so reading it before a test assigns it
         * throws.
         */
        private lateinit var vkId: VkId
    }
}
