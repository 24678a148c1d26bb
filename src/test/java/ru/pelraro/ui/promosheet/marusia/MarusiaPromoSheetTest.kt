/*
 * Shows MarusiaPromoSheet in a bare host and presses its button. It checks that the portal router
 * receives the promo event link, the sheet dismisses itself, and the shown and confirm analytics
 * lines are logged in that order. A route handler collecting links is attached for the test and
 * detached in finally, so the router is left without it even when an assertion fails.
 */
package ru.pelraro.ui.promosheet.marusia

import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class MarusiaPromoSheetTest {

    @Test
    fun confirmingOpensMarusiasPromoEventInThePortalAndClosesTheSheet() {
        val links = ArrayList<Uri>()
        val portalHost = Portal.RouteHandler { links.add(it) }
        Portal.router().attach(portalHost)
        try {
            val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
            MarusiaPromoSheet().show(host.supportFragmentManager, "marusia_promo")
            // show() commits the sheet asynchronously, so its view is awaited before it is read.
            awaitMain { host.supportFragmentManager.findFragmentByTag("marusia_promo")?.view != null }
            val sheet = host.supportFragmentManager.findFragmentByTag("marusia_promo")!!.requireView()
            assertEquals(host.getString(R.string.marusia_promo_popup_title),
                sheet.findViewById<TextView>(R.id.promo_sheet_title).text.toString())

            sheet.findViewById<Button>(R.id.promo_sheet_button).performClick()
            // The confirm click must remove the sheet from the fragment manager, not just hide it.
            awaitMain { host.supportFragmentManager.findFragmentByTag("marusia_promo") == null }

            assertEquals(listOf(Uri.parse("portal://Marusia/intent/event?event=mail_promo2022")), links)
            assertEquals(listOf("Marusia_Promo_Shown {}", "Marusia_Promo_Confirm_Clicked {}"),
                ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("Marusia") })
        } finally {
            Portal.router().detach(portalHost)
        }
    }
}
