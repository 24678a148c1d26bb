/*
 * Fills the shared promo sheet layout once its view exists. When the concrete sheet also
 * implements PromoSheet, its texts, colours, logo and button style go into the views. In every
 * case the button ends in onConfirmClick.
 */
package ru.pelraro.ui.promosheet

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.my.mail.R
import ru.pelraro.ui.bottomsheet.BaseBottomSheetDialog

/**
 * A promo shown as a bottom sheet: title, subtitle, logo and a confirm button, filled from the
 * [PromoSheet] the subclass is. Confirming closes the sheet.
 */
abstract class BottomDrawerPromoSheet : BaseBottomSheetDialog() {

    override val layoutId: Int
        get() = R.layout.bottom_drawer_promo_sheet

    /**
     * requireView throws IllegalStateException before the view is created or after it is
     * destroyed, so call these two only while the view exists.
     */
    fun getTitleTextView(): TextView = requireView().findViewById(R.id.promo_sheet_title)

    fun getSubtitleTextView(): TextView = requireView().findViewById(R.id.promo_sheet_subtitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<Button>(R.id.promo_sheet_button)
        (this as? PromoSheet)?.let { promo ->
            view.setBackgroundColor(promo.getBackgroundColor())
            getTitleTextView().text = promo.getTitle()
            getSubtitleTextView().text = promo.getSubtitle()
            // The subclass inflates its own logo into the container.
            promo.inflateLogo(view.findViewById<ViewGroup>(R.id.promo_sheet_logo_container))
            button.setText(promo.getButtonTextId())
            // One colour is used for every button state, pressed and disabled included.
            button.backgroundTintList = ColorStateList.valueOf(promo.getButtonColor())
        }
        // The listener is set outside the PromoSheet branch, so a sheet that is not a PromoSheet
        // keeps the layout's defaults while its button still confirms.
        button.setOnClickListener { onConfirmClick() }
    }

    /**
     * The confirm button was pressed: the sheet closes.
     */
    open fun onConfirmClick() {
        // An override that does not call super leaves the sheet open.
        dismissDialog()
    }
}
