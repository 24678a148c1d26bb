/*
 * Shows a promotional bottom sheet whose title, subtitle, logo, background and button colors come
 * from Marusia promo resources, and reports to analytics when it is shown, confirmed or dismissed.
 * On confirm it records the confirmation, runs the base confirm handling, then hands a fixed event
 * URI to the portal router. The promoConfirmed flag links the confirm path to onDismiss, so that a
 * dismissal after a confirm is not also reported as a dismissal.
 */
package ru.pelraro.ui.promosheet.marusia

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.my.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet
import ru.pelraro.ui.promosheet.PromoSheet

class MarusiaPromoSheet : BottomDrawerPromoSheet(), PromoSheet {

    /**
     * Becomes true only in onConfirmClick and is never reset, so each sheet instance reports at
     * most one of confirmed or dismissed, apart from repeated confirm clicks.
     */
    private var promoConfirmed = false
    private val eventUri = Uri.parse("portal://Marusia/intent/event?event=mail_promo2022")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTitleTextView().applyTextColor(R.color.marusia_promo_popup_text_color)
        getSubtitleTextView().applyTextColor(R.color.marusia_promo_popup_text_color)
        MailAppDependencies.analytics(context).onMarusiaPromoShown()
    }

    override fun onConfirmClick() {
        // Set before anything else so that onDismiss, whenever it runs after this point, already
        // sees the flag and skips the dismissed event.
        promoConfirmed = true
        super.onConfirmClick()
        Portal.router().navigate(eventUri)
        MailAppDependencies.analytics(context).onMarusiaPromoConfirmClicked()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Closing the sheet without confirming logs the dismissed event; closing it after a
        // confirm logs nothing more, because the confirm event was already sent.
        if (!promoConfirmed) {
            MailAppDependencies.analytics(context).onMarusiaPromoDismissed()
        }
    }

    override fun getTitle(): Spannable = SpannableString(getString(R.string.marusia_promo_popup_title))

    override fun getSubtitle(): Spannable = SpannableString(getString(R.string.marusia_promo_popup_subtitle))

    override fun getBackgroundColor(): Int = ContextCompat.getColor(requireContext(), R.color.marusia_promo_popup_container_background)

    override fun inflateLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(getLogoLayoutId(), logoContainer, true)
    }

    private fun getLogoLayoutId() = R.layout.marusia_promo_popup_logo_container

    override fun getButtonTextId(): Int = R.string.marusia_promo_popup_button_text

    override fun getButtonColor(): Int = ContextCompat.getColor(requireContext(), R.color.marusia_promo_popup_button_color)

    /**
     * Resolves the color resource through the TextView's own context, so it needs no fragment
     * context and works on any text view the base sheet returns.
     */
    private fun TextView.applyTextColor(@ColorRes id: Int) {
        setTextColor(ContextCompat.getColor(context, id))
    }

}
